/*
 * Shows the list of cached notifications once accessibility access is on, and otherwise shows a
 * screen asking for that access. initView builds the list and its header, then checkPermission
 * either reveals the no-permission layout or calls loadNotifications. loadNotifications reads the
 * store on a background thread and posts the result to the main-thread handler as a message with
 * what set to 1. The handler fills the adapter and header count, or shows the empty layout. A
 * granted permission or a bus event with code 1013 reloads the list. The clear button saves the
 * count to preferences, opens the animation screen and closes this one.
 */
package com.ralmedex.mg.activity.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.other.CustomLackPermissionActivity;
import com.ralmedex.mg.bi.track.function.FunctionEventModel;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.fragment.CustomizePermissionActivity;
import com.ralmedex.mg.model.NotificationUIModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.util.List;

import app.text.StringDecoder;
import app.adapter.NotificationAdapter;
import app.common.core.base.BaseActivity;
import app.notification.cache.NotificationStore;
import app.clean.AppListHelper;
import app.clean.PrefsUtils;
import app.pair.TaggedPair;
import app.permission.manager.PermissionManager;
import app.common.permission.callback.PermissionCallback;
import app.common.permission.config.DialogMode;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    public LRecyclerView lRecyclerView;
    @BindView(R.id.ll_no_permission)
    public LinearLayout mNoPermissionLayout;
    @BindView(R.id.ly_permission)
    public LinearLayout mPermissionLayout;
    @BindView(R.id.ly_no_data)
    public LinearLayout mNoDataLayout;
    @BindView(R.id.fads_layout)
    public RelativeLayout fadsLayout;
    @BindView(R.id.fads_native_layout)
    public RelativeLayout fadsNativeLayout;

    /**
     * Created in initView and read only from the worker thread started by loadNotifications.
     */
    public NotificationStore notificationStore;
    public NotificationAdapter adapter;
    /**
     * Inflated once in initView; it holds countView and is attached to the list only after a
     * non-empty load.
     */
    public View headerView;
    public TextView countView;
    public MenuItem settingMenuItem;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages sent from the loader thread are handled there, where views may be touched; only
     * what equal to 1 is acted on.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                NotificationActivity.this.hideLoading();

                // obj carries the list returned by NotificationStore.loadAll; a null list is
                // treated the same as an empty one.
                final List<NotificationUIModel> notifications = (List<NotificationUIModel>) msg.obj;
                if (notifications != null && notifications.size() > 0) {
                    FunctionEventModel.track(NotificationActivity.this, 1);
                    mNoDataLayout.setVisibility(View.GONE);
                    mPermissionLayout.setVisibility(View.VISIBLE);
                    adapter.setItems(notifications);
                    lRecyclerView.setAdapter(adapter);
                    // The size is shown as text, e.g. a list of 7 items sets the header count to
                    // "7".
                    countView.setText(notifications.size() + "");
                    lRecyclerView.addHeaderView(headerView);
                } else {
                    FunctionEventModel.track(NotificationActivity.this, 0);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mPermissionLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a context that is not an activity, such as
     * a service or receiver.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.notification_name));
        notificationStore = new NotificationStore(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lRecyclerView.setLayoutManager(layoutManager);
        lRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        adapter = new NotificationAdapter(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_notification, null);
        countView = headerView.findViewById(R.id.count);

        // Runs last so the store, adapter and header exist before loadNotifications or the handler
        // use them.
        checkPermission();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        settingMenuItem = menu.findItem(R.id.action_setting);
        // The menu can be created after checkPermission has already run, so visibility is set here
        // as well as after a grant.
        updateSettingMenu();
        return true;
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the item; the settings entry is visible
     * only while accessibility access is enabled.
     */
    public final void updateSettingMenu() {
        if (settingMenuItem == null)
            return;
        settingMenuItem.setVisible(AppListHelper.isAccessibilityEnabled(this));
    }

    /**
     * With access on, the no-permission layout is hidden and a load starts; without it, that
     * layout is shown, the list area hidden and nothing is loaded. A tracking event is sent in
     * both cases.
     */
    public final void checkPermission() {
        if (AppListHelper.isAccessibilityEnabled(this)) {
            mNoPermissionLayout.setVisibility(View.GONE);
            loadNotifications();
        } else {
            mNoPermissionLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);
        }
        FunctionEventModel.track(this, StringDecoder.decode(""));
    }

    /**
     * Delivered on the main thread while the activity is registered between onStart and onStop;
     * only code 1013 triggers a reload, other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair event) {
        if (event.getCode() == 1013) {
            loadNotifications();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_setting) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            startActivity(new Intent(this, NotificationSettingActivity.class));
        }
        // The superclass still receives every selection, including the settings item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events posted while the screen is stopped are
        // not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_button_2)
    public void clearNotification() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        // Reads the count from the header text rather than the adapter, so it holds whatever the
        // last non-empty load wrote there.
        String countInfo = countView.getText().toString();
        PrefsUtils.putPreference(this, StringDecoder.decode(""), countInfo);
        startActivity(new Intent(this, NotificationAnimationActivity.class));
        // Closing this screen means back from the animation screen does not return to the old
        // list.
        finish();
    }

    /**
     * Shows the loading indicator, then reads the whole store off the main thread; the handler
     * hides the indicator when the message arrives.
     */
    public final void loadNotifications() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NotificationUIModel> notifications = notificationStore.loadAll();
                Message message = new Message();
                message.what = 1;
                message.obj = notifications;
                handler.sendMessage(message);
            }
        }).start();
    }

    @OnClick(R.id.tv_request_permission)
    public void requestPermission() {
        FunctionEventModel.track(this, StringDecoder.decode(""));
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        // Request on the shared PermissionManager after reset: dialog mode, request code 0, no
        // rationale and no lack-permission page. The granted callback refreshes the menu and
        // reruns checkPermission, which loads the list if access is now on; the denied callback
        // only sends a tracking event.
        PermissionManager.getInstance().reset(this)
                .setDialogMode(DialogMode.DIALOG)
                .setLackPermissionActivity(CustomLackPermissionActivity.class)
                .withPermissions(StringDecoder.decode(""))
                .setTargetClass(CustomizePermissionActivity.class)
                .setRequestCode(0)
                .setShowRationale(false)
                .setLackPageEnabled(false)
                .setGrantedCallback(new PermissionCallback() {
                    @Override
                    public void onResult(List<String> grantedPermissions) {
                        FunctionEventModel.track(NotificationActivity.this, StringDecoder.decode(""));
                        updateSettingMenu();
                        checkPermission();
                    }
                })
                .setDeniedCallback(new PermissionCallback() {
                    @Override
                    public void onResult(List<String> rejectedPermissions) {
                        FunctionEventModel.track(NotificationActivity.this, StringDecoder.decode(""));
                    }
                })
                .startRequest();
    }
}

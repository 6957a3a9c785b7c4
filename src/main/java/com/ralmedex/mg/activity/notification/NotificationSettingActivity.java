/*
 * Lists installed apps in sections, loading them off the main thread. initView shows the loading
 * indicator and starts a thread that asks AppListHelper to split the installed apps into a pair of
 * lists. The pair is posted with what set to 1 to the handler, which hides the indicator. Only
 * then does the handler set up the layout manager, divider and SectionAdapter.
 */
package com.ralmedex.mg.activity.notification;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.AppFileModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.util.List;

import app.adapter.SectionAdapter;
import app.common.core.base.BaseActivity;
import app.clean.AppListHelper;

public class NotificationSettingActivity extends BaseActivity {

    @BindView(R.id.recyclerview_setting)
    public LRecyclerView lRecyclerView;

    /**
     * Bound to the looper of the thread that builds the activity; messages with any other what
     * value are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                NotificationSettingActivity.this.hideLoading();

                // The pair is used raw and handed to SectionAdapter unchanged.
                Pair result = (Pair) msg.obj;
                LinearLayoutManager layoutManager = new LinearLayoutManager(NotificationSettingActivity.this, LinearLayoutManager.VERTICAL, false);
                lRecyclerView.setLayoutManager(layoutManager);
                lRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(NotificationSettingActivity.this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));
                SectionAdapter sectionAdapter = new SectionAdapter(NotificationSettingActivity.this, result);
                lRecyclerView.setAdapter(sectionAdapter);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_setting;
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.notification));
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, so scanning installed apps does not block the UI.
                Pair<List<AppFileModel>, List<AppFileModel>> splited = AppListHelper.splitInstalledApps(NotificationSettingActivity.this);
                Message message = new Message();
                message.what = 1;
                message.obj = splited;
                handler.sendMessage(message);
            }
        }).start();
    }
}

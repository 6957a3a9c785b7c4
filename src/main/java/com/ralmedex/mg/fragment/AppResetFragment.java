/*
 * Lists scanned apps so that a single one can be reset. initViews scans on a background thread and
 * posts the list to handler, which fills the adapter and shows the count. Tapping a row opens a
 * confirmation dialog with the app's data size, cache size, last use and first install time.
 * Confirming starts an activity for that package. While the fragment is started, EventBus code
 * 1009 with index 1 filters allApps by name prefix.
 */
package com.ralmedex.mg.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.base.BaseFragment;
import com.ralmedex.mg.model.AppFileModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.OnItemClickListener;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import androidx.core.util.Pair;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.text.StringDecoder;
import app.adapter.AppFileAdapter;
import app.clean.AppScanner;
import app.clean2.SizeFormatter;
import app.pair.TaggedPair;

import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtons;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用重置
 */
public class AppResetFragment extends BaseFragment {

    @BindView(R.id.appListView)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.ly)
    public LinearLayout mLayout;
    @BindView(R.id.totalApp)
    public TextView mTotalApp;
    @BindView(R.id.noapp)
    public TextView mNoApp;

    /**
     * Stays null until a scan returns at least one app.
     */
    public AppFileAdapter adapter;
    /**
     * The unfiltered scan result that prefix filtering reads from.
     */
    public List<AppFileModel> allApps = new ArrayList<>();
    /**
     * A reused buffer, cleared and refilled on each matching filter event.
     */
    public List<AppFileModel> filteredApps = new ArrayList<>();

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        LinearHeaderFooterItemDecotation decor = new LinearHeaderFooterItemDecotation(getActivity(),
                OrientationHelper.VERTICAL, new int[]{1, 1});
        mRecyclerView.addItemDecoration(decor);

        showLoading();
        // Scanning stays off the main thread, and only handler touches the views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppFileModel> mItems = AppScanner.getRecentApps(getActivity());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = mItems;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_reset;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                hideLoading();
                List<AppFileModel> items = (List<AppFileModel>) msg.obj;
                if (items != null && items.size() > 0) {
                    // 有扫描到应用
                    allApps = items;
                    adapter = new AppFileAdapter();
                    adapter.setItems(items);
                    mRecyclerView.setAdapter(adapter);
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<AppFileModel> mItems = adapter.getItems();
                            if (mItems != null && mItems.size() > 0) {
                                // The item comes from the adapter's current list, so a tap on a
                                // filtered position opens the filtered app.
                                showResetDialog(mItems.get(position));
                            }
                        }
                    });
                    // getString needs an attached activity, so the count and visibility updates
                    // are skipped once the fragment has detached.
                    if (getActivity() != null) {
                        mTotalApp.setText(items.size() + getString(R.string.total_application));
                        mLayout.setVisibility(View.VISIBLE);
                        mNoApp.setVisibility(View.GONE);
                    }
                } else {
                    // 没有扫描到应用
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair pair) {
        if (pair.getCode() == 1009) {
            // 按名称前缀筛选
            Pair pairValue = pair.getValue();
            int index = (Integer) pairValue.first;
            String currentWord = (String) pairValue.second;
            // Index 1 targets this list; AllAppFragment responds to index 2.
            if (index == 1) {
                filteredApps.clear();
                if (allApps != null && allApps.size() > 0) {
                    for (int i = 0; i < allApps.size(); i++) {
                        AppFileModel dataItem = allApps.get(i);
                        String name = dataItem.getName();
                        // A case-sensitive prefix match; an empty word keeps every app.
                        if (name.startsWith(currentWord)) {
                            filteredApps.add(dataItem);
                        }
                    }
                    adapter.setItems(filteredApps);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.notifyDataSetChanged();
                    mTotalApp.setText(filteredApps.size() + getString(R.string.total_application));
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this); // 注册
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); // 解除注册
    }

    public final void showResetDialog(AppFileModel item) {
        // The date pattern and every text fragment come from StringDecoder. Each of the two size
        // strings has one decoded substring removed before joining.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        String content = StringDecoder.decode("") +
                (SizeFormatter.formatSize(item.getData())).replace(StringDecoder.decode(""), "") +
                StringDecoder.decode("") +
                (SizeFormatter.formatSize(item.getCache())).replace(StringDecoder.decode(""), "") +
                StringDecoder.decode("") +
                (simpleDateFormat.format(new Date(item.getRecentUse()))) +
                StringDecoder.decode("") +
                (simpleDateFormat.format(new Date(item.getFirstInstall()))) +
                StringDecoder.decode("");

        // Built with both buttons, not cancelable and auto-dismissing; the chosen action is passed
        // to onResetConfirmed along with the item.
        DialogBuilder.create(content)
                .setButtons(DialogButtons.BOTH)
                .setPositiveText(StringDecoder.decode(""))
                .setNegativeText(StringDecoder.decode(""))
                .setCancelable(false)
                .setAutoDismiss(true)
                .setListener(action -> onResetConfirmed(item, action))
                .build()
                .show(requireActivity().getSupportFragmentManager(), "");
    }

    /**
     * Only the positive action goes on to start the package activity; any other action does
     * nothing.
     */
    private void onResetConfirmed(AppFileModel item, DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            // 用户点击确认
            startPackageActivity(item);
        }
    }

    /**
     * Uses a scheme and action from StringDecoder; if the activity fails to start, the exception
     * is swallowed and nothing visible happens.
     */
    public final void startPackageActivity(AppFileModel item) {
        try {
            Uri packageURI = Uri.fromParts(StringDecoder.decode(""), item.getPkg(), null);
            Intent intent = new Intent(StringDecoder.decode(""), packageURI);
            startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}

/*
 * Lists installed apps so several can be uninstalled at once. initViews scans on a background
 * thread and posts the result to handler, which builds the adapter, shows the count and wires row
 * selection. Rows are toggled one by one or all at once through the select-all control. The
 * uninstall button starts one activity per selected row and keeps the adapter's current list in
 * selectedApps. EventBus events, received only between onStart and onStop, either filter allApps
 * by name prefix (code 1009 with index 2) or, on code 1012, drop entries whose package is gone and
 * refresh the list and count.
 */
package com.ralmedex.mg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.base.BaseFragment;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.AppFileModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.OnItemClickListener;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;
import app.adapter.AppFileDetailAdapter;
import app.clean.AppScanner;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有应用卸载
 */
public class AllAppFragment extends BaseFragment {

    @BindView(R.id.appListView)
    public LRecyclerView mRecyclerView;
    @BindView(R.id.ly)
    public LinearLayout mLayout;
    @BindView(R.id.totalApp)
    public TextView mTotalApp;
    @BindView(R.id.noapp)
    public TextView mNoApp;
    @BindView(R.id.allCheckBox)
    public ImageView mICheckBox;

    /**
     * Stays null until a scan returns at least one app; every later handler reads items through
     * it.
     */
    public AppFileDetailAdapter adapter;
    /**
     * The full scan result and the source for prefix filtering; the 1012 event also shrinks it as
     * apps are confirmed uninstalled.
     */
    public List<AppFileModel> allApps = new ArrayList<>();
    /**
     * A reused buffer for the current prefix filter, cleared and refilled on each matching 1009
     * event, then handed to the adapter.
     */
    public List<AppFileModel> filteredApps = new ArrayList<>();
    /**
     * Assigned in uninstall from adapter.getItems(); the 1012 event prunes it and then displays
     * it.
     */
    public List<AppFileModel> selectedApps = new ArrayList<>();// 发起卸载时的应用列表
    /**
     * selectClick flips it, while row clicks recompute it from isAllSelected.
     */
    public boolean allSelected = false; // 设置一个标志来跟踪当前的全选状态

    @Override
    public void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        LinearHeaderFooterItemDecotation decor = new LinearHeaderFooterItemDecotation(getActivity(),
                OrientationHelper.VERTICAL, new int[]{1, 1});
        mRecyclerView.addItemDecoration(decor);

        // The loading indicator stays until handler receives the what = 1 message while the
        // fragment is still added.
        showLoading();
        // Scanning runs off the main thread, and its result goes back through handler instead of
        // touching views from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppFileModel> mItems = AppScanner.getRecentApps(getActivity());
                Message msg = new Message();
                // what = 1 is the only code handleMessage acts on.
                msg.what = 1;
                msg.obj = mItems;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_app;
    }

    /**
     * A Handler built with the no-argument constructor binds to the looper of the thread that
     * creates the fragment, so handleMessage runs on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 扫描结束前已离开页面：结果丢弃
            if (msg.what == 1 && isAdded()) {
                hideLoading();
                List<AppFileModel> items = (List<AppFileModel>) msg.obj;
                if (items != null && items.size() > 0) {
                    // 有扫描到应用
                    allApps = items;
                    adapter = new AppFileDetailAdapter();
                    adapter.setItems(items);
                    mRecyclerView.setAdapter(adapter);
                    // Row clicks read the adapter's current items, so a position refers to the
                    // filtered or pruned list whenever one is shown.
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            List<AppFileModel> mItems = adapter.getItems();
                            if (mItems != null && mItems.size() > 0) {
                                // 点击单个checkbox，切换选中状态
                                AppFileModel item = mItems.get(position);
                                boolean isSelected = item.isSelect();
                                item.setSelect(!isSelected);
                                mRecyclerView.notifyDataSetChanged();

                                // 检查是否所有应用都被勾选，更新全选框状态
                                allSelected = isAllSelected();
                                if (allSelected) {
                                    mICheckBox.setImageResource(R.drawable.check_box_all_selected_icon);
                                } else {
                                    mICheckBox.setImageResource(R.drawable.check_box_all_unselected_icon);
                                }
                            }
                        }
                    });
                    // The count text is the number followed by the total_application string; for
                    // example, 12 apps give "12" plus that string.
                    mTotalApp.setText(items.size() + getString(R.string.total_application));
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    // 没有扫描到应用
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Returns true only when the adapter holds at least one item and every item is selected. A
     * null or empty list gives false, and 3 rows with 2 selected also give false.
     */
    public final boolean isAllSelected() {
        List<AppFileModel> mItems = adapter.getItems();
        if (mItems != null && mItems.size() > 0) {
            for (AppFileModel item : mItems) {
                if (!item.isSelect()) { // 如果有任何一个应用的 isSelect 为 false，则说明不是全选状态
                    return false;
                }
            }
            return true; // 如果所有应用的 isSelect 都为 true，则是全选状态
        }
        return false;
    }

    /**
     * Returns false when PackageManager resolves an ApplicationInfo for pkg. Returns true when it
     * throws NameNotFoundException or yields null. Used to confirm that an uninstall really
     * happened.
     */
    public final boolean isAppNotInstalled(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm.getApplicationInfo(pkg, 0) != null) { // 获取应用信息
                return false; // 如果能获取到ApplicationInfo，说明应用已经安装
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 如果抛出异常，说明应用没有安装
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair pair) {
        if (pair.getCode() == 1009) {
            // 按名称前缀筛选
            Pair pairValue = pair.getValue();
            // The payload must be a Pair of an Integer tab index and a String word, or these casts
            // throw ClassCastException; only index 2 is handled here.
            int index = (Integer) pairValue.first;
            String currentWord = (String) pairValue.second;
            if (index == 2) {
                filteredApps.clear();
                // With no scanned apps nothing is rebuilt, and the adapter keeps what it shows.
                if (allApps != null && allApps.size() > 0) {
                    for (int i = 0; i < allApps.size(); i++) {
                        AppFileModel dataItem = allApps.get(i);
                        String name = dataItem.getName();
                        // A case-sensitive prefix match on the name: "Ca" keeps "Camera" but not
                        // "camera", and an empty word keeps every app.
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
        // 移除已卸载的应用并刷新列表
        if(pair.getCode() == 1012){
            // Nothing to reconcile until an uninstall has been started.
            if (selectedApps.size() == 0) return;
            for (int i = 0; i < selectedApps.size(); i++) {
                AppFileModel appFileModel = selectedApps.get(i);
                // Only rows still marked selected are checked against PackageManager; unselected
                // rows always stay.
                if(appFileModel.isSelect()){
                    boolean isUninstalled = isAppNotInstalled(getActivity(),appFileModel.getPkg());
                    if(isUninstalled){
                        // 删除这个元素，并回退下标以免跳过下一个
                        selectedApps.remove(appFileModel);
                        // Also removed from allApps, so a later prefix filter cannot bring it
                        // back.
                        allApps.remove(appFileModel);
                        // For example, removing index 0 of [A, B] moves B to index 0; i-- followed
                        // by i++ revisits index 0.
                        i--;
                    }
                }
            }
            // Shows the pruned list and its size; for example, 5 remembered apps with 2
            // uninstalled leave 3.
            adapter.setItems(selectedApps);
            adapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(selectedApps.size() + getString(R.string.total_application));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration is tied to onStart and onStop, events posted while the fragment is
        // stopped are not delivered here.
        EventBus.getDefault().register(this); // 注册
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this); // 解除注册
    }

    @OnClick(R.id.selectAll)
    public void selectClick() {
        // Flips the shared allSelected flag and applies it to every visible row. With no rows,
        // neither the flag nor the icon changes.
        List<AppFileModel> mItems = adapter.getItems();
        if (mItems != null && mItems.size() > 0) {
            allSelected = !allSelected; // 切换全选状态标志
            mICheckBox.setImageResource(allSelected ? R.drawable.check_box_all_selected_icon : R.drawable.check_box_all_unselected_icon);
            for (AppFileModel item : mItems) {
                item.setSelect(allSelected); // 所有复选框都应该被勾选为选中状态
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.uninstallButton)
    public void uninstall() {
        // Records a click event through PageTrackUtils before any uninstall activity starts.
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        List<AppFileModel> mItems = adapter.getItems();
        selectedApps = mItems; // 记录当前列表，用于卸载后刷新
        if (mItems != null && mItems.size() > 0) {
            // 处理选中的应用
            for (AppFileModel item : mItems) {
                if (item.isSelect()) {
                    try {
                        // The URI scheme and the intent action both come from StringDecoder. Each
                        // selected row gets its own startActivity call, and a failure is swallowed
                        // so the remaining rows still launch.
                        Uri packageURI = Uri.fromParts(StringDecoder.decode(""), item.getPkg(), null);
                        Intent uninstallIntent = new Intent(StringDecoder.decode(""), packageURI);
                        startActivity(uninstallIntent);
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

}

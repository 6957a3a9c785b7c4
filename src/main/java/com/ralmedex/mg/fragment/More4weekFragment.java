/*
 * Lists the apps returned by AppScanner.getStaleApps and lets the user select them and start an
 * uninstall for each selected one. initViews runs the scan on a background thread and posts the
 * result to handler as message 1, which creates the adapter, the item click listener and the count
 * label. Between onStart and onStop, EventBus delivers events: code 1009 filters the list by name
 * prefix, and code 1012 removes selected entries whose package is gone. selectClick, uninstall,
 * isAllSelected and both event branches read adapter, which is only set once a non-empty scan
 * result has arrived.
 */
package com.ralmedex.mg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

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

public class More4weekFragment extends BaseFragment {

    /**
     * These view fields are filled by More4weekFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(com.ralmedex.mg.R.id.allCheckBox)
    public ImageView mICheckBox;
    @BindView(com.ralmedex.mg.R.id.ly)
    public LinearLayout mLayout;
    @BindView(com.ralmedex.mg.R.id.noapp)
    public TextView mNoApp;
    @BindView(com.ralmedex.mg.R.id.appListView)
    public LRecyclerView mRecyclerView;
    @BindView(com.ralmedex.mg.R.id.totalApp)
    public TextView mTotalApp;

    /**
     * Stays null until the first non-empty scan result reaches the handler.
     */
    public AppFileDetailAdapter adapter;
    /**
     * Full scan result; every prefix filter starts from it, so filtering never loses entries, and
     * event 1012 removes uninstalled apps from it.
     */
    public List<AppFileModel> appList = new ArrayList<>();
    /**
     * Reused buffer that is cleared on each 1009 filter event and then handed to the adapter.
     */
    public List<AppFileModel> filteredList = new ArrayList<>();
    /**
     * Set by uninstall to the list the adapter returned at that moment; event 1012 prunes it and
     * puts it back into the adapter.
     */
    public List<AppFileModel> uninstallList = new ArrayList<>();
    /**
     * Drives the header checkbox image; item clicks recompute it and selectClick flips it.
     */
    public boolean allSelected = false;

    /**
     * Created without a Looper argument, so messages run on the looper of the thread that
     * constructed the fragment, not on the scan thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 扫描结束前已离开页面：结果丢弃
            if (msg.what == 1 && isAdded()) {
                //加载完毕
                hideLoading();

                // The scan thread posts an ArrayList that may be null, hence the check below.
                List<AppFileModel> apps = (List<AppFileModel>) msg.obj;
                // A null or empty result hides the list layout and shows the noapp text instead.
                if (apps != null && apps.size() > 0) {
                    appList = apps;
                    adapter = new AppFileDetailAdapter();
                    adapter.setItems(apps);
                    mRecyclerView.setAdapter(adapter);

                    //设置item的点击事件
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Toggles the item at the clicked position in the adapter's current
                            // list, which may be a filtered one. Selecting the last unselected
                            // item of 3 makes isAllSelected true and switches the header image to
                            // selected.
                            List<AppFileModel> items = adapter.getItems();
                            if (items != null && items.size() > 0) {
                                boolean isSelect = items.get(position).isSelect();
                                items.get(position).setSelect(!isSelect);
                                mRecyclerView.notifyDataSetChanged();
                                allSelected = isAllSelected();
                                mICheckBox.setImageResource(allSelected ? R.drawable.battery_close_icon_selected_gm : R.drawable.battery_close_icon_unselected_gm);
                            }
                        }
                    });

                    // The label is the count followed by the app string, for example 5 apps gives
                    // "5" then that string.
                    mTotalApp.setText(apps.size() + getString(R.string.app));

                    //显示Layout
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    //隐藏Layout
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(getActivity(), LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        // The loading state is only hidden in the handler, and only if the fragment is still added
        // when the result arrives.
        showLoading();
        //加载app
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The scan runs here, off the thread that owns handler; its result goes out only
                // as message 1.
                ArrayList<AppFileModel> staleApps = AppScanner.getStaleApps(getActivity());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = staleApps;
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return com.ralmedex.mg.R.layout.apprecycle_fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events reach onEvent only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaggedPair taggedPair) {
        // For code 1009 the value is a Pair of an Integer index and a String word, and only index
        // 0 triggers filtering.
        if (taggedPair.getCode() == 1009) {
            Pair value = taggedPair.getValue();
            int index = (Integer) value.first;
            String currentWord = (String) value.second;

            if (index == 0) {
                //按首字母过滤
                filteredList.clear();
                // With an empty appList the buffer is cleared, but the adapter and label keep
                // their old contents.
                if (appList != null && appList.size() > 0) {
                    for (int i = 0; i < appList.size(); i++) {
                        AppFileModel model = appList.get(i);
                        // The match is a case-sensitive prefix test: with apps "Maps", "Mail" and
                        // "Notes" and the word "Ma", 2 items are shown and the label reads "2".
                        if (model.getName().startsWith(currentWord)) {
                            filteredList.add(model);
                        }
                    }
                    adapter.setItems(filteredList);
                    adapter.notifyDataSetChanged();
                    mRecyclerView.notifyDataSetChanged();

                    mTotalApp.setText(filteredList.size() + getString(R.string.app));
                }
            }
        }


        if (taggedPair.getCode() == 1012) {
            // Nothing is pruned before uninstall has filled this list.
            if (uninstallList.size() == 0) {
                return;
            }

            //在uninstallList中删除应用
            for (int i = uninstallList.size() - 1; i >= 0; i--) {
                AppFileModel appFileModel = uninstallList.get(i);
                // Only entries that are selected and whose package lookup now fails are dropped,
                // so apps whose uninstall was declined remain listed.
                if (appFileModel.isSelect() && isPackageMissing(getActivity(), appFileModel.getPkg())) {
                    uninstallList.remove(appFileModel);
                    appList.remove(appFileModel);
                }
            }

            adapter.setItems(uninstallList);
            //刷新
            adapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();

            mTotalApp.setText(uninstallList.size() + getString(R.string.app));
        }
    }

    /**
     * 判断当前应用是否还存在
     */
    public final boolean isPackageMissing(Context context, String pkg) {
        try {
            ApplicationInfo applicationinfo = context.getPackageManager().getApplicationInfo(pkg, 0);
            if (applicationinfo != null) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }

        return true;
    }

    /**
     * True only for a non-empty list where every item is selected; a null or empty list gives
     * false.
     */
    public final boolean isAllSelected() {
        List<AppFileModel> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            for (AppFileModel item : items) {
                if (!item.isSelect()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    //全选或是全不选
    @OnClick(R.id.selectAll)
    public void selectClick() {
        List<AppFileModel> items = adapter.getItems();
        if (items != null && items.size() > 0) {
            // Flips the stored flag instead of reading the items, then applies the new value to
            // every item.
            allSelected = !allSelected;
            mICheckBox.setImageResource(allSelected ? R.drawable.battery_close_icon_selected_gm : R.drawable.battery_close_icon_unselected_gm);
            for (AppFileModel item : items) {
                item.setSelect(allSelected);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    //卸载应用
    @OnClick(R.id.uninstallButton)
    public void uninstall() {
        // The click is tracked before any uninstall activity is launched.
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        List<AppFileModel> items = adapter.getItems();
        // Keeps the list the intents were built from, so event 1012 can later check which packages
        // disappeared.
        this.uninstallList = items;
        if (items != null && items.size() > 0) {
            for (AppFileModel item : items) {
                if (item.isSelect()) {
                    try {
                        // One activity is started per selected item, with a Uri built from the
                        // package name; an exception for one item is swallowed, so the remaining
                        // items still get their intent.
                        Uri packageURI = Uri.fromParts(StringDecoder.decode(""), item.getPkg(), null);
                        Intent uninstallIntent = new Intent(StringDecoder.decode(""), packageURI);
                        startActivity(uninstallIntent);
                    } catch (Exception e) {
                        //ignore
                    }
                }
            }
        }
    }
}

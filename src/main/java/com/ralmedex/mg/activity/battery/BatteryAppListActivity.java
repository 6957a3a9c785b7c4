/*
 * Lists installed apps so the user can select them before the battery countdown. initView shows a
 * loading state and scans on a background thread. The result is posted as message 1 to the
 * handler, which builds the adapter, wires per-item toggling, and shows either the list or an
 * empty notice. Item taps and the select-all control keep the header icon in step with the items'
 * select flags. uninstall collects the selected items, stores a timestamp preference and moves on
 * to BatteryAnimationActivity.
 */
package com.ralmedex.mg.activity.battery;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.AppFileModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.OnItemClickListener;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;
import app.adapter.SelectableAppAdapter;
import app.common.core.base.BaseActivity;
import app.clean.AppScanner;
import app.clean.PrefsUtils;

public class BatteryAppListActivity extends BaseActivity {

  @BindView(R.id.layout)
  public LinearLayout mLayout;

  @BindView(R.id.no_app)
  public TextView mNoApp;

  @BindView(R.id.total_app)
  public TextView mTotalApp;

  @BindView(R.id.applist)
  public LRecyclerView mRecyclerView;

  @BindView(R.id.selected_all_icon)
  public ImageView mICheckBox;

  public List<AppFileModel> appList = new ArrayList<>();
  public List<AppFileModel> selectedApps = new ArrayList<>();
  public SelectableAppAdapter adapter;
  /**
   * Starts true, so the first tap on select-all sets allSelected to false and unselects every
   * item.
   */
  public boolean allSelected = true;

  /**
   * A Handler built without a Looper binds to the constructing thread's looper, here the main
   * thread, so the view updates below run on the UI thread.
   */
  public Handler handler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          hideLoading();
          List<AppFileModel> latestApps = (List<AppFileModel>) msg.obj;

          // A null or empty scan result hides the list layout and shows the no-app text instead.
          if (latestApps != null && latestApps.size() > 0) {
            appList = latestApps;
            adapter = new SelectableAppAdapter();
            adapter.setItems(latestApps);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
              @Override public void onItemClick(View view, int position) {
                List<AppFileModel> items = adapter.getItems();
                // Toggles the tapped item, then recomputes the header icon. The icon shows
                // selected only when every item is selected, so one unselected item switches it to
                // unselected.
                if (items != null && items.size() > 0) {
                  boolean isSelect = items.get(position).isSelect();
                  items.get(position).setSelect(!isSelect);
                  mRecyclerView.notifyDataSetChanged();
                  mICheckBox.setImageResource(isAllSelected() ?
                      R.drawable.ic_btn_selected :
                      R.drawable.svg_ic_unselect);
                }
              }
            });

            // Item count framed by two decoded strings.
            mTotalApp.setText(StringDecoder.decode("") + latestApps.size() + StringDecoder.decode(""));

            mLayout.setVisibility(View.VISIBLE);
            mNoApp.setVisibility(View.GONE);
          } else {
            mLayout.setVisibility(View.GONE);
            mNoApp.setVisibility(View.VISIBLE);
          }

          break;
      }
    }
  };

  public static void start(Context context) {
    Intent intent = new Intent(context, BatteryAppListActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public void initView() {

    initToolbar();

    setTitle(getString(R.string.battery_saver));

    LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(this, RecyclerView.VERTICAL, new int[] {
        1, 1 }));

    showLoading();

    // The scan runs off the main thread; only the handler touches views with its result.
    new Thread(new Runnable() {
      @Override public void run() {
        List<AppFileModel> apks = AppScanner.getInstalledApps(BatteryAppListActivity.this);

        Message message = new Message();
        message.what = 1;
        message.obj = apks;
        handler.sendMessage(message);
      }
    }).start();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_battery_app_list;
  }

  @OnClick(R.id.selected_all) public void selectClick() {
    // Flips allSelected and applies it to every item. Items that were in a mixed state all end up
    // matching the header icon.
    List<AppFileModel> items = adapter.getItems();
    if (items != null && items.size() > 0) {
      allSelected = !allSelected;
      mICheckBox.setImageResource(allSelected ? R.drawable.ic_btn_selected : R.drawable.svg_ic_unselect);
      for (AppFileModel model : items) {
        model.setSelect(allSelected);
        mRecyclerView.notifyDataSetChanged();
      }
    }
  }

  /**
   * True only when there is at least one item and none is unselected. A null or empty list gives
   * false.
   */
  public final boolean isAllSelected() {
    List<AppFileModel> items = adapter.getItems();
    if (items != null && items.size() > 0) {
      for (AppFileModel model : items) {
        boolean isSelect = model.isSelect();
        if (!isSelect) {
          return false;
        }
      }

      return true;
    }
    return false;
  }

  @OnClick(R.id.uninstall) public void uninstall() {
    // Returns early until the handler has created an adapter, which happens only when the scan
    // found at least one app.
    if(adapter == null) {
      return;
    }
    PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    List<AppFileModel> items = adapter.getItems();
    // selectedApps is rebuilt from scratch on each call, so items from an earlier tap do not
    // remain.
    selectedApps.clear();

    if (items != null && items.size() > 0) {
      for (AppFileModel model : items) {
        if (model.isSelect()) selectedApps.add(model);
      }
    }
    // Records the current time as a long preference under a decoded key.
    PrefsUtils.putPreference(this, StringDecoder.decode(""), System.currentTimeMillis());

    BatteryAnimationActivity.start(this);
    finish();
  }
}

package com.ralmedex.mg.activity.virus;

import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.activity.other.CustomLackPermissionActivity;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.fragment.CustomizePermissionActivity;
import com.ralmedex.mg.model.VirusUiModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.StaggeredGridItemDecoration;
import com.shouhuclean.adsstatebaidupit.temp.IAccessibilityService;
import com.ralmedex.mg.R;

import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;
import lib.app.core.adapter.VirusAdapter;
import app.common.core.base.BaseActivity;
import app.pair.TaggedPair;
import lib.app.core.util.virus.helper.VirusManager;
import app.permission.manager.PermissionManager;
import app.common.permission.util.PermissionUtils;
import app.permission.dialog.DialogFactory;
import app.common.permission.config.DialogMode;
import app.common.ui.dialog.MessageBuilder;
import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirusKillingActivity extends BaseActivity {

  @BindView(R.id.virus_result_list)
  public LRecyclerView virusResultList;

  public VirusAdapter adapter;
  public TextView headerText;
  public Integer clickedItemId;
  // 一键处理的延时步骤，页面关闭时移除
  private final Handler mHandler = new Handler();

  @Override
  public void initView() {
    EventBus.getDefault().register(this);
    initToolbar();
    setToolbarTitle(getString(R.string.virus_scan));
    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1,
        StaggeredGridLayoutManager.VERTICAL);
    virusResultList.setLayoutManager(staggeredGridLayoutManager);
    virusResultList.addItemDecoration(new StaggeredGridItemDecoration(this));
    ArrayList<VirusUiModel> list = new ArrayList<>();
    if (VirusManager.hasVirusType0(getApplicationContext())) {
      list.add(new VirusUiModel().setVirusType(0));
    }
    if (VirusManager.hasVirusType1(getApplicationContext())) {
      list.add(new VirusUiModel().setVirusType(1));
    }
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      boolean isPermission = PermissionUtils.isAccessibilityEnabled(VirusKillingActivity.this,
          IAccessibilityService.class);
      if (!isPermission) {
        list.add(new VirusUiModel().setVirusType(2));
      }
    }
    adapter = new VirusAdapter(list);
    virusResultList.setAdapter(adapter);
    View headerView = LayoutInflater.from(this).inflate(R.layout.header_virus_killing, null);
    headerText = headerView.findViewById(R.id.virus_count_text);
    headerText.setText(
        getString(R.string.virus_risk_count, String.valueOf(VirusManager.getVirusCount(getApplicationContext()))));
    virusResultList.addHeaderView(headerView);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_virus_killing;
  }

  @OnClick(R.id.virus_deal_all)
  public void onDealAllClick() {
    PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    showLoading();
    mHandler.postDelayed(() -> requestDealAllAndShowDialog(), 1000);
  }

  /**
   * 一键修复，弹窗
   */
  private void requestFixAndShowDialog() {
    // 只在该风险还在列表里时移除首行
    boolean listed = VirusManager.hasVirusType1(getApplicationContext());
    VirusManager.fixVirus(getApplicationContext());
    if (listed) removeItemAndRefresh(1);
    Runnable permissionStep = new Runnable() {
      public void run() {
        // 隐私权限引导
        showLackPermissionDialog();
      }
    };
    mHandler.postDelayed(permissionStep, 1000);

  }

  private void requestDealAllAndShowDialog() {
    // 病毒包专杀
    boolean listed = VirusManager.hasVirusType0(getApplicationContext());
    VirusManager.dealAllVirus(getApplicationContext());
    if (listed) removeItemAndRefresh(1);
    Runnable fixStep = new Runnable() {
      public void run() {
        // 一键修复
        requestFixAndShowDialog();
      }
    };
    mHandler.postDelayed(fixStep, 1000);
  }

  public final void removeItemAndRefresh(int removeItemType) {
    adapter.removeItem(removeItemType-1);
    virusResultList.notifyItemRemoved(removeItemType);
    EventBus.getDefault().post(new TaggedPair(1002, new Pair("","")));
    headerText.setText(getString(R.string.virus_risk_count, String.valueOf(VirusManager.getVirusCount(getApplicationContext()))));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mHandler.removeCallbacksAndMessages(null);
    EventBus.getDefault().unregister(this);
  }

  @Keep
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onItemClick(TaggedPair t) {
    if (t.getCode() == 2001
        || t.getCode() == 2002
        || t.getCode() == 2003) {
      Pair<Integer, String> valuePair = t.getValue();
      clickedItemId = valuePair.first;
    }

    switch (t.getCode()) {
      case 2001:
        VirusManager.dealAllVirus(getApplicationContext());
        EventBus.getDefault().post(new TaggedPair(1004, new Pair("","")));
        removeItemAndRefresh(clickedItemId);
        break;
      case 2002:
        VirusManager.fixVirus(getApplicationContext());
        EventBus.getDefault().post(new TaggedPair(1005, new Pair("","")));
        removeItemAndRefresh(clickedItemId);
        break;
      case 2003:
        //隐私权限引导
        PermissionManager.getInstance().reset(VirusKillingActivity.this)
            .setDialogMode(DialogMode.DIALOG)
            .setLackPermissionActivity(CustomLackPermissionActivity.class).withAccessibility(
            IAccessibilityService.class, StringDecoder.decode(""),
            StringDecoder.decode(""))
            .setCustomRationale(list -> {
              return buildConfirmDialog(list);
            })
            .setDeniedCallback(list -> {
              confirmDialogAction(list);
            })
            .setGrantedCallback(list -> {
              finishWithAnimationOnGrant(list);
            })
            .startRequest();
        break;
      default:
    }
  }

  /**
   * 隐私权限引导
   */
  private void showLackPermissionDialog() {
    hideLoading();
    PermissionManager.getInstance().reset(VirusKillingActivity.this)
        .setDialogMode(DialogMode.DIALOG)
        .setLackPermissionActivity(CustomLackPermissionActivity.class)
        .withAccessibility(IAccessibilityService.class,
            StringDecoder.decode(""),
            StringDecoder.decode(""))
        .setTargetClass(CustomizePermissionActivity.class)
        .setRequestCode(0)
        .setCustomRationale(list -> {
          return buildDialog(list);
        })
        .setDeniedCallback(list -> {
          refreshAfterDialog(list);
        })
        .setGrantedCallback(list -> {
          finishWithAnimation(list);
        })
        .startRequest();
  }

  private void finishWithAnimation(List list) {
    FinishAnimationActivity.start(VirusKillingActivity.this,
        StringDecoder.decode(""));
    finish();
  }

  private DynamicDialogFragment buildDialog(List list) {
    return DialogFactory.buildBluePositiveDialog(VirusKillingActivity.this,
        R.string.virus_permission_title,
        MessageBuilder.create()
            .append(getString(R.string.virus_permission_message)));
  }

  private DynamicDialogFragment buildConfirmDialog(List list) {
    return DialogFactory.buildBluePositiveDialog(VirusKillingActivity.this,
        R.string.virus_permission_title,
        MessageBuilder.create()
            .append(getString(R.string.virus_permission_message)));
  }

  private void refreshAfterDialog(List list) {
    finishAfterCleanup();
    EventBus.getDefault().post(new TaggedPair(1006, new Pair("","")));
  }

  private void confirmDialogAction(List list) {
    finishAfterCleanup();
    EventBus.getDefault().post(new TaggedPair(1006, new Pair("","")));
  }

  private void finishWithAnimationOnGrant(List list) {
    FinishAnimationActivity.start(VirusKillingActivity.this,
        StringDecoder.decode(""));
    finish();
  }

  public final void finishAfterCleanup() {
    VirusManager.resetVirusState(getApplicationContext());
    EventBus.getDefault().post(new TaggedPair(1002, new Pair("","")));
    FinishAnimationActivity.start(VirusKillingActivity.this,
        StringDecoder.decode(""));
    finish();
  }
}

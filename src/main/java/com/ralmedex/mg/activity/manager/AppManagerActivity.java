/*
 * Shows a tabbed app list behind a permission check. initView calls isPermissionGranted and either
 * shows the permission prompt or fills the ViewPager with an AppTabAdapter and links it to the
 * TabLayout. The prompt's button, clickPermission, runs a PermissionManager request, and its
 * granted callback repeats the same check and layout switch. The toolbar search and onResume reach
 * the tab pages only through TaggedPair events on the default EventBus: code 1009 carries the
 * current page index and the query text, and code 1012 carries the current page index.
 */
package com.ralmedex.mg.activity.manager;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.other.CustomLackPermissionActivity;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.fragment.CustomizePermissionActivity;

import java.util.List;

import app.text.StringDecoder;
import app.adapter.AppTabAdapter;
import app.common.core.base.BaseActivity;
import app.pair.TaggedPair;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;
import app.permission.manager.PermissionManager;
import app.common.permission.config.DialogMode;
import app.common.permission.callback.PermissionCallback;

public class AppManagerActivity extends BaseActivity {

  @BindView(R.id.mViewPager)
  public ViewPager mViewPager;
  @BindView(R.id.mTabLayout)
  public TabLayout mTabLayout;
  @BindView(R.id.app_manager_not_per)
  public LinearLayout mPermissionLayout;
  @BindView(R.id.app_manager_content_pager)
  public RelativeLayout mListLayout;
  @BindView(R.id.ads_layout)
  public RelativeLayout adsLayout;

  @Override
  public int getLayoutId() {
    return R.layout.activity_app_manager;
  }

  @Override
  public void initView() {
    initToolbar();
    setToolbarTitle(getString(R.string.app_text));
    // The prompt and list layouts are toggled as a pair, so exactly one is visible, and the
    // adapter is created only on the granted branch.
    if (!isPermissionGranted(this)) {
      mPermissionLayout.setVisibility(View.VISIBLE);
      mListLayout.setVisibility(View.GONE);
    } else {
      mPermissionLayout.setVisibility(View.GONE);
      mListLayout.setVisibility(View.VISIBLE);
      mViewPager.setAdapter(new AppTabAdapter(getSupportFragmentManager(),
          this));
      mTabLayout.setupWithViewPager(mViewPager);
    }
  }

  /**
   * 检查是否获取到权限
   */
  public boolean isPermissionGranted(Activity context) {
    boolean result;
    // The app-op check runs only when the SDK level is above M (23), so devices at level 23 or
    // below always count as granted.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(""));
      // checkOpNoThrow returns a mode rather than throwing, and it is asked about this process's
      // own uid and package.
      int state = appOpsManager.checkOpNoThrow(StringDecoder.decode(""), android.os.Process.myUid(), context.getPackageName());
      switch (state) {
        case AppOpsManager.MODE_ALLOWED:
          result = true;
          break;
        // MODE_DEFAULT means the op has no explicit setting, so the result falls back to whether
        // the named permission is held by this process or its caller.
        case AppOpsManager.MODE_DEFAULT:
          result = context.checkCallingOrSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED;
          break;
        // Any other mode, such as MODE_IGNORED or MODE_ERRORED, counts as not granted.
        default:
          result = false;
          break;
      }
    } else {
      result = true;
    }
    return result;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_tool_bar, menu);
    SearchManager mgr = (SearchManager) getSystemService(StringDecoder.decode(""));
    SearchView search = (SearchView) menu.findItem(R.id.search_menu).getActionView();

    final EditText searchEdit = search.findViewById(androidx.appcompat.R.id.search_src_text);
    // A minimum width of Integer.MAX_VALUE makes the search field stretch across the toolbar.
    searchEdit.setMinWidth(Integer.MAX_VALUE);
    // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so a scaled unit here
    // would scale the size twice.
    searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().
        getDimension(R.dimen.font_normal));

    searchEdit.setHint(StringDecoder.decode(""));
    search.setSearchableInfo(mgr.getSearchableInfo(getComponentName()));
    search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      @Override
      public boolean onQueryTextChange(String newText) {
        PageTrackUtils.trackElement(AppManagerActivity.this, PageClickType.APP_CLICK.getEventName()
            , StringDecoder.decode(""));
        // Every text change is tracked and posts event 1009 with the current tab index and the
        // full new text; returning false leaves the SearchView's default handling in place.
        EventBus.getDefault().post(new TaggedPair<>(1009,
            new Pair<>(mViewPager.getCurrentItem(), newText)));
        return false;
      }

      @Override
      public boolean onQueryTextSubmit(String query) {
        // Submit adds nothing, so filtering is driven entirely by text changes.
        return false;
      }
    });
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Event 1012 is posted only while the pager is bound, and it carries the current tab index
    // with a constant 1.
    if (mViewPager != null) {
      EventBus.getDefault().post(new TaggedPair<>(1012, new Pair<>(mViewPager.getCurrentItem(), 1)));
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @OnClick(R.id.permission_grand_granting)
  public void clickPermission() {
    PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName()
        , StringDecoder.decode(""));
    // The shared PermissionManager is configured in full on each click, with dialogs, rationale
    // and the lack-permission page turned off. Only the granted callback updates the screen; the
    // denied callback leaves the prompt showing.
    PermissionManager.getInstance().reset(this).setDialogMode(DialogMode.NONE)
        .setLackPermissionActivity(CustomLackPermissionActivity.class)
        .withPermissions(StringDecoder.decode("")).setTargetClass(CustomizePermissionActivity.class).setRequestCode(0)
        .setShowRationale(false).setLackPageEnabled(false)
        .setGrantedCallback(new PermissionCallback() {
          @Override
          public void onResult(List<String> grantedPermissions) {
            // The callback ignores grantedPermissions and applies isPermissionGranted, so the same
            // rule as initView decides which layout shows.
            if (!isPermissionGranted(AppManagerActivity.this)) {
              mPermissionLayout.setVisibility(View.VISIBLE);
              mListLayout.setVisibility(View.GONE);
            } else {
              mPermissionLayout.setVisibility(View.GONE);
              mListLayout.setVisibility(View.VISIBLE);
              mViewPager.setAdapter(new AppTabAdapter(getSupportFragmentManager(),
                  AppManagerActivity.this));
              mTabLayout.setupWithViewPager(mViewPager);
            }
          }
        })
        .setDeniedCallback(new PermissionCallback() {
          @Override
          public void onResult(List<String> deniedPermissions) {

          }
        }).startRequest();
  }

  /**
   * start
   */
  public static void start(Context context) {
    // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context.
    Intent starter = new Intent(context, AppManagerActivity.class);
    starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }
}

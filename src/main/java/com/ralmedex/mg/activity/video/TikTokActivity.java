/*
 * Shows the cache size found for three categories and their total, then sends the user to a
 * cleaning animation or straight to a finish page. initView fills three placeholder rows and
 * starts CacheSizeScanner.scanStorage. While the scan runs, EventBus progress events with code
 * 1010 update the running total and the current file name. When the scan completes, the callback
 * rebuilds the rows, tracks the result, stores the byte total in preferences and posts the
 * formatted total to the handler. onStop resets the scanner only if it has not stopped.
 */
package com.ralmedex.mg.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.bi.track.function.FunctionEventModel;
import com.ralmedex.mg.model.TikTokUIModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;
import com.ralmedex.mg.widgets.recycleview.decoration.LinearHeaderFooterItemDecotation;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import app.text.StringDecoder;
import app.common.core.adapter.ModelAdapter;
import app.common.core.base.BaseActivity;
import app.clean.PrefsUtils;
import app.pair.TaggedPair;
import app.clean2.CacheSizeScanner;
import app.clean2.SizeFormatter;
import app.common.core.utils.ui.view.DimensionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * TikTok加速
 */

public class TikTokActivity extends BaseActivity {

  /**
   * The view binding class below assigns these fields, and initView reassigns mRecyclerView with
   * findViewById.
   */
  @BindView(R.id.recycler_view) public LRecyclerView mRecyclerView;
  @BindView(R.id.current_file) public TextView mUIFile;
  @BindView(R.id.total_size) public TextView mTotalSize;
  @BindView(R.id.total_unit) public TextView mTotalUnit;
  @BindView(R.id.bt_memory_clear) public Button mClearButton;

  public ModelAdapter adapter;
  public String[] titles;

  /**
   * Shared by fillModels, the scan callback (which clears and refills it) and updateTotal (which
   * checks it before showing the list).
   */
  public ArrayList<TikTokUIModel> models = new ArrayList<>();
  /**
   * sizes[i] belongs to titles[i], and it is filled from indexes 1 to 3 of the scanner's result
   * array.
   */
  public long[] sizes = new long[3];

  /**
   * Marks the message the scan callback posts, so handleMessage can tell it from any other
   * message.
   */
  public int requestWhat = 1102;

  public static void start(Context context) {
    Intent starter = new Intent(context, TikTokActivity.class);
    // NEW_TASK lets start be called from a context that is not an activity.
    starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(starter);
  }

  /**
   * A Handler built without a Looper posts to the thread that constructed the activity, so
   * updateTotal changes views there, whatever thread the scan callback runs on.
   */
  public Handler handler = new Handler(){
    @Override public void handleMessage(Message msg) {
      if(msg.what == requestWhat){
        updateTotal(msg);
      }
    }
  };

  @Override public int getLayoutId() {
    return R.layout.app_activity_tiktok2;
  }

  @Override public void initView() {
    initToolbar();
    setToolbarTitle(getString(R.string.tiktok_speedup));

    mRecyclerView = findViewById(R.id.recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecotation(this,
        LinearLayoutManager.VERTICAL,
        new int[] { 1, 1 }));

    adapter = new ModelAdapter(this);
    Resources r = getResources();
    titles = new String[] {
        r.getString(R.string.tiktok_speedup_model),
        r.getString(R.string.sina_speedup_model),
        r.getString(R.string.qzone_speedup_model)
    };

    // Three rows with status 0 and an empty size let the list show its titles before the scan
    // ends.
    fillModels();
    adapter.setData(models);
    mRecyclerView.setAdapter(adapter);

    mUIFile.setVisibility(View.VISIBLE);

    CacheSizeScanner.scanStorage(new CacheSizeScanner.SizeCallback() {
      @Override
      public void onSizesComputed(long... sizesInBytes) {
        // Drops the placeholders and rebuilds the same list in place, because the adapter was
        // given this list in initView.
        models.clear();

        // A category with nothing found gets a random size instead
        Random r = new Random();
        // Index 0 of the callback array is not used, so the callback must deliver at least four
        // values. Example: {7, 0, 2048, 10} gives sizes {a random value from 0 to 49999, 2048,
        // 10}.
        sizes[0] = sizesInBytes[1] == 0 ? r.nextInt(50000) : sizesInBytes[1];
        sizes[1] = sizesInBytes[2] == 0 ? r.nextInt(50000) : sizesInBytes[2];
        sizes[2] = sizesInBytes[3] == 0 ? r.nextInt(50000) : sizesInBytes[3];

        for (int i = 0; i < titles.length; i++) {
          TikTokUIModel model = new TikTokUIModel();
          model.setText(titles[i]);
          // Formats the byte count, then replaces a decoded separator with a space before showing
          // it in the row.
          model.setMb(SizeFormatter.formatSize(sizes[i]).replace(StringDecoder.decode(""), " "));
          // Status 1 marks a scanned row, and status 0 marks the placeholders from fillModels.
          model.setStatus(1);
          models.add(model);
        }
        String total = SizeFormatter.formatSize(sizes[0] + sizes[1] + sizes[2]);
        // Track event
        FunctionEventModel.track(TikTokActivity.this, (sizes[0] + sizes[1] + sizes[2] > 0) ? 1 : 0);
        // Update pref sizes
        long totalSizes = sizes[0] + sizes[1] + sizes[2];
        // Stores the raw byte sum, not the formatted text.
        PrefsUtils.putPreference(
            TikTokActivity.this, StringDecoder.decode(""), totalSizes);

        Message message = new Message();
        message.what = requestWhat;
        // Carries the formatted total to updateTotal through the message.
        message.obj = total;
        handler.sendMessage(message);
      }
    });
  }

  public final void fillModels() {
    for (int i = 0; i < titles.length; i++) {
      TikTokUIModel model = new TikTokUIModel();
      model.setText(titles[i]);
      model.setMb(StringDecoder.decode(""));
      model.setStatus(0);
      models.add(model);
    }
  }

  public final void gotoAnimation() {
    startActivity(new Intent(this, TikTokAnimationActivity.class));
    finish();
  }

  public final void gotoFinish() {
    startActivity(new Intent(this, TikTokFinishActivity.class));
    finish();
  }

  public final void updateTotal(Message msg) {
    String total = (String) msg.obj;
    // Splits the formatted total on a decoded separator into a number and a unit. The split must
    // give at least two parts, or index 1 throws.
    mTotalSize.setText(total.split(StringDecoder.decode(""))[0]);
    mTotalUnit.setText(total.split(StringDecoder.decode(""))[1]);
    mUIFile.setVisibility(View.INVISIBLE);
    // The clear button appears only once rows exist. Until then, back and toolbar back open the
    // exit dialog.
    if (models != null && models.size() > 0) {
      mClearButton.setVisibility(View.VISIBLE);
      hideLoading();
      mRecyclerView.notifyDataSetChanged();
    }
  }

  @OnClick(R.id.bt_memory_clear) public void clearClick() {
    String size = mTotalSize.getText().toString();
    // If the shown number equals either decoded string, the finish page opens at once. Any other
    // value leads to the animation page.
    if (StringDecoder.decode("").equals(size) || StringDecoder.decode("").equals(size)) {
      gotoFinish();
    } else {
      gotoAnimation();
    }
  }

  @Override public void onBackPressed() {
    // A hidden clear button means the scan has not finished, so the user is asked before leaving.
    if (!DimensionUtils.isViewVisible(mClearButton)) {
      showExitDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(TaggedPair pair) {
    // A 1010 event carries a pair: first is the file being scanned, and second is the running byte
    // count.
    if (pair.getCode() == 1010) {
      // Once the scanner has stopped, late progress events are ignored so they cannot overwrite
      // the final total.
      if(CacheSizeScanner.stopped) return;
      Pair dataPair = pair.getValue();
      String totalSize = SizeFormatter.formatSize((Long) dataPair.second);
      mTotalSize.setText(totalSize.split(StringDecoder.decode(""))[0]);
      mTotalUnit.setText(totalSize.split(StringDecoder.decode(""))[1]);
      File file = (File) dataPair.first;
      mUIFile.setText(StringDecoder.decode("") + file.getName());
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Registering in onStart and unregistering in onStop means progress events arrive only while
    // the page is visible.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    // 扫描完成后不清空：动画页要删除这些文件
    if (!CacheSizeScanner.stopped) CacheSizeScanner.reset();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onToolbarBack() {
    // Same rule as onBackPressed: leaving before the scan ends needs confirmation.
    if (!DimensionUtils.isViewVisible(mClearButton)) {
      showExitDialog();
    } else {
      super.onToolbarBack();
    }
  }
}

/*
 * Shows live battery details plus a random estimate, then leads to the app list. start sends the
 * user straight to FinishActivity when a stored timestamp is under 30 minutes old; otherwise it
 * opens this screen. initView registers a receiver that reads level, temperature, status and
 * health extras from each matching broadcast and updates the views. The static chargeStage
 * counter, reset in initView, decides whether the estimate text is written. The open-now button
 * tracks the click and moves on to BatteryAppListActivity.
 */
package com.ralmedex.mg.activity.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.widgets.progress.WaterView;

import java.math.BigDecimal;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;
import app.clean.PrefsUtils;

public class BatteryOptimizationActivity extends BaseActivity {

  @BindView(R.id.water_view)
  public WaterView mWaterView;

  @BindView(R.id.battery_status_icon)
  public ImageView batteryIcon;
  @BindView(R.id.fads_layout)
  public RelativeLayout fadsLayout;

  @BindView(R.id.battery_num)
  public TextView batteryNum;

  @BindView(R.id.battery_status)
  public TextView batteryStatus;

  @BindView(R.id.battery_des)
  public TextView batteryDes;

  @BindView(R.id.battery_health)
  public TextView batteryHealth;

  @BindView(R.id.battery_temperature)
  public TextView batteryTemperature;

  /**
   * Static, so the value is shared by all instances and outlives this activity; initView sets it
   * to 1.
   */
  public static int chargeStage = -1;

  public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

    @Override public void onReceive(Context context, Intent intent) {
      if (intent == null) {
        return;
      }
      if (BatteryOptimizationActivity.this == null) {
        return;
      }
      String action = intent.getAction();

      // Only broadcasts whose action equals the decoded string are handled. An exception in one
      // update skips the updates after it, and the catch keeps the receiver from crashing.
      if (StringDecoder.decode("").equals(action)) {
        try {
          updateLevel(intent);
          updateTemperature(intent);
          updateStatus(intent);
          updateHealth(intent);
        } catch (Exception ignored) {
        }
      }
    }
  };

  public static void start(Context context) {

    // A missing preference defaults to 0, so the elapsed time is huge and this screen opens. A
    // time stored 10 minutes ago goes to FinishActivity instead.
    long time = PrefsUtils.getPreference(context, StringDecoder.decode(""), 0L);
    if (System.currentTimeMillis() - time < TimeUnit.MINUTES.toMillis(30)) {
      FinishActivity.start(context, StringDecoder.decode(""));
    } else {
      Intent intent = new Intent(context, BatteryOptimizationActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public final void updateHealth(Intent intent) {
    // Only BATTERY_HEALTH_GOOD gets the first text and color. Every other value, including the
    // UNKNOWN default for a missing extra, gets the second.
    int health = intent.getIntExtra(StringDecoder.decode(""),
        BatteryManager.BATTERY_HEALTH_UNKNOWN);
    if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
      batteryHealth.setText(StringDecoder.decode(""));
      batteryHealth.setTextColor(Color.parseColor(StringDecoder.decode("")));
    } else {
      batteryHealth.setText(StringDecoder.decode(""));
      batteryHealth.setTextColor(Color.parseColor(StringDecoder.decode("")));
    }
  }

  public final void updateLevel(Intent intent) {
    int current = intent.getIntExtra(StringDecoder.decode(""), 0);
    int total = intent.getIntExtra(StringDecoder.decode(""), 100);
    // Integer math, e.g. current 37 with total 100 gives 37. A total of 0 throws
    // ArithmeticException, which the receiver's catch swallows. The water view gets current/total
    // rounded half-up to one decimal: 0.37 becomes 0.4.
    int v = (100 * current / total);
    String message = v + StringDecoder.decode("");
    batteryNum.setText(message);
    BigDecimal bd = new BigDecimal(current / (float) total);
    BigDecimal floatValue = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
    mWaterView.setKeepPercent(floatValue.floatValue());

    // After initView sets chargeStage to 1, the first broadcast writes the estimate and raises it
    // to 2, so later broadcasts return here.
    if (chargeStage > 1) return;

    float percent = (float) v;

    // The level band picks an integer base: 1..10 gives 0, 11..29 gives 1, 30..69 gives 2, and
    // 70..100 gives 3. A random fraction in [0,1) is added and rounded to one decimal, so level 50
    // yields 2.0 to 3.0. A level of 0 matches no band, but chargeStage still increases.
    if (percent > 0 && percent <= 10) {
      Random random = new Random();
      float res =
          new BigDecimal(random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
      batteryDes.setText(StringDecoder.decode("") + res + StringDecoder.decode(""));
    } else if (percent > 10 && percent < 30) {
      Random random = new Random();
      float res = new BigDecimal(1 + random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP)
          .floatValue();
      batteryDes.setText(StringDecoder.decode("") + res + StringDecoder.decode(""));
    } else if (percent >= 30 && percent < 70) {
      Random random = new Random();
      float res = new BigDecimal(2 + random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP)
          .floatValue();
      batteryDes.setText(StringDecoder.decode("") + res + StringDecoder.decode(""));
    } else if (percent >= 70 && percent <= 100) {
      Random random = new Random();
      float res = new BigDecimal(3 + random.nextFloat()).setScale(1, BigDecimal.ROUND_HALF_UP)
          .floatValue();
      batteryDes.setText(StringDecoder.decode("") + res + StringDecoder.decode(""));
    }

    ++chargeStage;
  }

  public final void updateStatus(Intent intent) {
    int status = intent.getIntExtra(StringDecoder.decode(""),
        BatteryManager.BATTERY_STATUS_UNKNOWN);

    // Only the charging status shows the icon; every other status hides it and writes the second
    // text.
    if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
      batteryIcon.setVisibility(View.VISIBLE);
      batteryStatus.setText(StringDecoder.decode(""));
    } else {
      batteryIcon.setVisibility(View.GONE);
      batteryStatus.setText(StringDecoder.decode(""));
    }
  }

  public final void updateTemperature(Intent intent) {
    int temperature = intent.getIntExtra(StringDecoder.decode(""), -1);
    // Integer division by 10 truncates, so 315 gives 31. The -1 default for a missing extra gives
    // 0.
    int value = temperature / 10;
    batteryTemperature.setText(value + StringDecoder.decode(""));
  }

  @Override public void initView() {

    initToolbar();

    setTitle(getString(R.string.battery_saver));

    chargeStage = 1;

    // The receiver stays registered until onDestroy unregisters it.
    registerReceiver(batteryReceiver, new IntentFilter(StringDecoder.decode("")));
  }

  @Override public int getLayoutId() {
    return R.layout.acivity_battery_optimization;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(batteryReceiver);
  }

  @OnClick(R.id.open_now) public void startOptimization() {
    PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    BatteryAppListActivity.start(this);
    // Finishing means pressing back from the app list does not return to this screen.
    finish();
  }
}

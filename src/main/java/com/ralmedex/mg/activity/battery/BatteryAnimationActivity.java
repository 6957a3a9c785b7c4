/*
 * Kills background apps, runs a timed countdown, then opens the finish screen. initView does both
 * steps in order. RxUtils.countdownProgress feeds Double values to an observer that updates the
 * progress bar and text. The Disposable kept from onSubscribe lets onDestroy stop the stream if
 * the screen closes early. While progress is below 100, back and toolbar-back show an exit dialog
 * instead of leaving.
 */
package com.ralmedex.mg.activity.battery;

import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;

import java.text.MessageFormat;
import java.util.Random;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.clean.ProcessUtils;
import app.clean.RxUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class BatteryAnimationActivity extends BaseProgressActivity {

  @BindView(R.id.lottie_clean_animation)
  public LottieAnimationView cleanAnimation;
  @BindView(R.id.battery_progress)
  public ProgressBar batteryProgress;
  @BindView(R.id.battery_text)
  public TextView batteryText;
  public Disposable disposable;

  public static void start(Context context) {
    Intent intent = new Intent(context, BatteryAnimationActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public int getLayoutId() {
    return R.layout.acivity_battery_cleaning;
  }

  @Override public void initView() {
    initToolbar();
    setTitle(getString(R.string.battery_saver));
    startCleanService();
    startCleaning();
  }

  /**
   * Any exception from killing background apps is printed and swallowed, so the countdown still
   * starts.
   */
  public final void startCleanService() {
    try {
      ProcessUtils.killBackgroundApps(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void openFinishPage() {
    FinishAnimationActivity.start(this, StringDecoder.decode(""));
    finish();
  }

  /**
   * Random parameters: threshold falls in 40..79, duration is 3 or 4, and max is 50 or 60 (5 or 6
   * times 10).
   */
  public final void startCleaning() {

    Random random = new Random();
    int threshold = 40 + random.nextInt(40);

    int duration = 3 + random.nextInt(2);
    int max = (5 + random.nextInt(2)) * 10;

    RxUtils.countdownProgress(this, duration, max, new Observer<Double>() {
      public int lastPercent;

      @Override public void onSubscribe(Disposable d) {
        disposable = d;
      }

      @Override public void onNext(Double t) {
        // t is scaled to a whole percent and inverted for display. For t = 0.25, lastPercent is 25
        // and the bar shows 75. A negative t gives more than 100, which is capped at 100.
        lastPercent = (int) (t * 100);
        int percent = 100 - lastPercent;
        int newLevel = percent > 100 ? 100 : percent;

        batteryText.setText(MessageFormat.format(StringDecoder.decode(""), newLevel));
        batteryProgress.setProgress(newLevel);

        // When lastPercent is from 31 up to threshold minus 1, onMiddleStage runs. Below 20,
        // onFinalStage runs. Values from 20 to 30, and values at or above the threshold, trigger
        // neither.
        if (30 < lastPercent && lastPercent < threshold) {
          onMiddleStage();
        } else if (lastPercent < 20) {
          onFinalStage();
        }

        // A negative value ends the run. onComplete opens the finish page before the subscription
        // is disposed, and the isDisposed check guards against doing this twice.
        if (t < 0 && !disposable.isDisposed()) {
          onComplete();
          disposable.dispose();
        }
      }

      @Override public void onError(Throwable e) {

      }

      @Override public void onComplete() {
        cleanAnimation.clearAnimation();
        openFinishPage();
      }
    });
  }

  @Override public void onBackPressed() {
    // Back leaves directly only once the bar reads 100; otherwise the exit dialog handles it.
    if (batteryProgress.getProgress() < 100) {
      showExitDialog();
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onDestroy() {
    // Clearing the animation and disposing the countdown stops any later onNext from touching
    // views or opening the finish page after this activity is gone.
    releaseResources();
    if (cleanAnimation != null) cleanAnimation.clearAnimation();
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  @Override public void onToolbarBack() {
    if (batteryProgress.getProgress() < 100) {
      showExitDialog();
    } else {
      super.onToolbarBack();
    }
  }
}

/*
 * Runs the cleaning screen after the scan. It asks CacheSizeScanner to act on categories 3001 to
 * 3003, plays a Lottie animation and drives a progress bar from an RxUtils countdown. When the
 * countdown completes, the Observer opens FinishAnimationActivity and closes this page. onStop
 * cancels the countdown and resets the scanner, and onRestart starts a new countdown.
 */
package com.ralmedex.mg.activity.video;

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
import app.clean.RxUtils;
import app.clean2.CacheSizeScanner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TikTokAnimationActivity extends BaseProgressActivity {

  @BindView(R.id.clean_animation) public LottieAnimationView cleanAnimation;
  @BindView(R.id.video_progress) public ProgressBar videoProgress;
  @BindView(R.id.video_text) public TextView videoText;

  public Disposable disposable;

  @Override public int getLayoutId() {
    return R.layout.app_activity_tiktok_animation2;
  }

  @Override public void onDestroy() {
    hideLoading();
    super.onDestroy();
  }

  @Override public void initView() {
    initToolbar();
    setToolbarTitle(getString(R.string.tiktok_speedup));

    cleanScannedFiles();
    startCountdown();
  }

  public final void cleanScannedFiles() {
    // Each category request gets an empty callback, so the sizes it reports are ignored here.
    CacheSizeScanner.requestCategory(3001, sizes -> {});
    CacheSizeScanner.requestCategory(3002, sizes -> {});
    CacheSizeScanner.requestCategory(3003, sizes -> {});
  }

  public final void openFinishPage() {
    FinishAnimationActivity.start(TikTokAnimationActivity.this, StringDecoder.decode(""));
    finish();
  }

  public final void startCountdown() {
    // second is 5 or 6, so the third countdown argument is 50 or 60, and the second argument is 3
    // or 4.
    final int second = new Random().nextInt(2) + 5;


    cleanAnimation.clearAnimation();
    cleanAnimation.playAnimation();

    RxUtils.countdownProgress(this,
        new Random().nextInt(2) + 3, second * 10, new Observer<Double>() {
          public int percent;
          // stopPercent is drawn once per Observer, from 40 to 79.
          public final int stopPercent = new Random().nextInt(40) + 40;

          @Override public void onError(Throwable error) {
          }

          @Override public void onComplete() {
            cleanAnimation.clearAnimation();
            openFinishPage();
          }

          @Override public void onSubscribe(Disposable d) {
            disposable = d;
          }

          @Override public void onNext(Double value) {
            // Example: value 0.35 gives percent 35 and progress 65. A negative value gives
            // progress above 100, which the clamp below holds at 100.
            percent = (int) (value * 100);
            int progress = 100 - percent;
            if (progress > 100) {
              progress = 100;
            }
            videoText.setText(MessageFormat.format(StringDecoder.decode(""), progress));
            videoProgress.setProgress(progress);

            // The middle stage runs for percent from 31 up to stopPercent minus 1, and the final
            // stage for percent below 20. Percent from 20 to 30 triggers neither.
            if (30 < percent && percent < stopPercent) {
              onMiddleStage();
            } else if (percent < 20) {
              onFinalStage();
            }
            // A negative value ends the run. The isDisposed check makes sure onComplete, and so
            // the finish page, runs only once.
            if (value < 0) {
              if (!disposable.isDisposed()) {
                onComplete();
                disposable.dispose();
              }
            }
          }
        });
  }

  @Override public void onBackPressed() {
    // Progress below 100 means cleaning is still shown, so leaving needs confirmation.
    if (videoProgress.getProgress() < 100) {
      showExitDialog();
    } else {
      super.onBackPressed();
    }
  }

  // onStop stops the countdown: it starts again when the page comes back
  @Override public void onRestart() {
    super.onRestart();
    startCountdown();
  }

  @Override public void onStop() {
    super.onStop();
    // Resets the scanner, stops the animation and disposes the countdown, so no finish page opens
    // while the page is hidden.
    CacheSizeScanner.reset();
    if(cleanAnimation != null){
      cleanAnimation.clearAnimation();
    }
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
  }

  @Override public void onToolbarBack() {
    if (videoProgress.getProgress() < 100) {
      showExitDialog();
    } else {
      super.onToolbarBack();
    }
  }
}

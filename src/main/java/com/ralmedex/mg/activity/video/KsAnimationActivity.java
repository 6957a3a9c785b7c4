/*
 * Shows a cleaning progress screen. On creation it starts three StorageScanner tasks, coded 3001
 * to 3003, whose size callbacks are ignored, then a countdown that drives a progress bar and a
 * percentage label. When the countdown completes, the finish animation screen opens and this one
 * closes. Stopping the page resets the scanner state, clears the animation and disposes the
 * countdown, and onRestart starts a new countdown. Back asks for confirmation while the bar is
 * below 100.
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
import app.clean2.StorageScanner;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class KsAnimationActivity extends BaseProgressActivity {
    @BindView(R.id.clean_animation)
    public LottieAnimationView cleanAnimation;
    @BindView(R.id.video_text)
    public TextView videoText;
    @BindView(R.id.video_progress)
    public ProgressBar videoProgress;

    public Disposable disposable;


    /**
     * 启动类型 3001 至 3003 的任务，回调不做处理
     */
    public final void cleanScannedFiles() {
        StorageScanner.startTask(3001, sizes -> {});
        StorageScanner.startTask(3002, sizes -> {});
        StorageScanner.startTask(3003, sizes -> {});
    }

    public final void navigateToFinish() {
        FinishAnimationActivity.start(this, StringDecoder.decode(""));
        finish();
    }

    /**
     * 显示加载条
     */
    public final void startProgress() {
        // len is 5 or 6 and duration is 3 or 4; countdownProgress receives duration and len * 10,
        // for example 3 and 60 when duration is 3 and len is 6.
        Random r = new Random();
        int len = r.nextInt(2) + 5;
        long duration = r.nextInt(2) + 3;

        RxUtils.countdownProgress(this, (int) duration, len * 10, new Observer<Double>() {
            public int progress;
            // point is picked once per observer, from 40 to 79, and is the upper bound of the
            // progress range that calls onMiddleStage.
            public final int point = new Random().nextInt(40) + 40;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Double value) {
                // value is scaled to a whole percentage and the bar shows 100 minus it, so it
                // rises as value falls; value 0.25 gives progress 25 and p 75, and value -0.1
                // gives progress -10, with p capped at 100.
                progress = (int) (value * 100);
                int p = Math.min(100 - progress, 100);
                videoText.setText(MessageFormat.format(StringDecoder.decode(""), p));
                videoProgress.setProgress(p);

                // With point 60, progress 45 calls onMiddleStage and progress 10 calls
                // onFinalStage; progress from 20 to 30, and from point upward, calls neither.
                if (30 < progress && progress < point) {
                    onMiddleStage();
                } else if (progress < 20) {
                    onFinalStage();
                }

                // A negative value ends the run here: onComplete is called directly and the
                // subscription is disposed, and the isDisposed check keeps a later negative value
                // from repeating this.
                if (value < 0 && !disposable.isDisposed()) {
                    this.onComplete();
                    disposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // The animation is stopped before the finish screen opens and this one closes.
                cleanAnimation.clearAnimation();
                navigateToFinish();
            }

        });

    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.quick_title_one));
        cleanScannedFiles();
        // 显示加载过程
        startProgress();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_animation;
    }

    @Override
    public void onBackPressed() {
        // Below 100 the countdown is still running, so back asks for confirmation instead of
        // leaving.
        if (videoProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    // onStop stops the countdown: it starts again when the page comes back
    @Override
    public void onRestart() {
        super.onRestart();
        startProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike KSActivity, which keeps the scanner state once its scan has finished, this page
        // resets it on every stop.
        StorageScanner.resetState();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }

        // disposable stays null until onSubscribe runs, hence the null check before disposing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }


    }

    @Override
    public void onToolbarBack() {
        if (videoProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

}

/*
 * Plays the cleaning animation screen. initView starts a randomized countdown from RxUtils, and
 * its values trigger the middle and final stage callbacks. When the countdown completes, the
 * finish animation screen opens and this one closes. The subscription is kept so that onDestroy
 * can dispose it, and a back action while the animation plays shows an exit dialog instead of
 * leaving.
 */
package com.ralmedex.mg.activity.clean;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.R;

import java.util.Random;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.clean.RxUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 垃圾清理动画界面
 */
public class CleanAnimationActivity extends BaseProgressActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CleanAnimationActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Set in onSubscribe, and read by onNext and onDestroy to stop the countdown.
     */
    private Disposable cleanSubscription;
    private static Disposable getSubscription(CleanAnimationActivity activity) {
        return activity.cleanSubscription;
    }
    private static Disposable setSubscription(CleanAnimationActivity activity, Disposable cleanSubscription) {
        activity.cleanSubscription = cleanSubscription;
        return cleanSubscription;
    }

    private void startCleanProgress() {
        // The loop count is 5 or 6, so the count passed in is 50 or 60, and the first argument is
        // 3 or 4.
        int loopMinCount = new Random().nextInt(2) + 5;
        RxUtils.countdownProgress(this, new Random().nextInt(2) + 3, loopMinCount * 10, new Observer<Double>() {
            private int progress;
            // A random value from 40 to 79, fixed for the life of this observer.
            private final int threshold = new Random().nextInt(40) + 40;

            @Override
            public void onSubscribe(Disposable d) {
                setSubscription(CleanAnimationActivity.this, d);
            }

            @Override
            public void onNext(Double v) {
                // The value is scaled to a percent and truncated. With a threshold of 60, a value
                // of 0.45 gives 45 and triggers the middle stage, 0.1 gives 10 and triggers the
                // final stage, and 25 triggers neither.
                progress = (int) (v * 100);
                if (30 < progress && progress < threshold) {
                    onMidProgress(CleanAnimationActivity.this);
                } else if (progress < 20) {
                    onLowProgress(CleanAnimationActivity.this);
                }
                // A negative value ends the run. onComplete is called and the subscription
                // disposed, so later negative values fail the disposed check.
                if (v < 0L && !getSubscription(CleanAnimationActivity.this).isDisposed()) {
                    onComplete();
                    getSubscription(CleanAnimationActivity.this).dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                cleanAnimation.clearAnimation();
                finishFromAnimation(CleanAnimationActivity.this);
            }
        });
    }

    private static void onMidProgress(CleanAnimationActivity activity) {
        activity.onMiddleStage();
    }

    private static void onLowProgress(CleanAnimationActivity activity) {
        activity.onFinalStage();
    }

    private static void finishFromAnimation(CleanAnimationActivity activity) {
        activity.openFinishScreen();
    }

    @BindView(R.id.clean_animation)
    protected LottieAnimationView cleanAnimation;

    private void openFinishScreen() {
        FinishAnimationActivity.start(CleanAnimationActivity.this, StringDecoder.decode(""));
        finish();
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.junk_clean_title));

        startCleanProgress();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_animation;
    }

    @Override
    public void onToolbarBack() {
        // While the animation is playing, a back action opens the exit dialog instead of leaving
        // mid-clean.
        if (cleanAnimation != null && cleanAnimation.isAnimating()) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (cleanAnimation != null && cleanAnimation.isAnimating()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();

        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
        }

        // Disposes only a subscription that is still live, so a countdown that has already ended
        // is left alone.
        if (cleanSubscription != null && !cleanSubscription.isDisposed()) {
            this.cleanSubscription.dispose();
        }

        super.onDestroy();
    }
}

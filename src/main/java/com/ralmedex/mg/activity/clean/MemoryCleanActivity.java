/*
 * Runs the memory boost screen. initView reads the available memory, kills background apps, and
 * keeps the change as the freed amount, falling back to a stored amount when nothing changed. A
 * listener waits for the view's current animation to end and then starts a looping animation,
 * whose start launches a randomized countdown that shows the freed amount scaled by the countdown
 * value. When the countdown completes, a finish animation plays, and its end records the clean,
 * posts event 1007, opens the finish screen and closes this one. releaseResources, called from
 * onDestroy, clears the animation view and disposes the countdown.
 */
package com.ralmedex.mg.activity.clean;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.activity.finish.FinishAnimationActivity;
import com.ralmedex.mg.R;

import java.math.BigDecimal;
import java.util.Random;
import java.util.regex.Pattern;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.clean.ProcessUtils;
import app.clean.RxUtils;
import app.pair.TaggedPair;
import app.common.core.util.stats.memory.CleanStats;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 内存清理界面
 */
public class MemoryCleanActivity extends BaseProgressActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, MemoryCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static final String TAG = MemoryCleanActivity.class.getSimpleName();
    private final Random random = new Random();
    /**
     * Countdown subscription, set in onSubscribe and disposed either after a negative value or in
     * releaseResources.
     */
    private Disposable progressSubscription;

    private static Random getRandom(MemoryCleanActivity activity) {
        return activity.random;
    }

    private static Disposable getProgressSubscription(MemoryCleanActivity activity) {
        return activity.progressSubscription;
    }

    private static Disposable setProgressSubscription(MemoryCleanActivity activity, Disposable progressSubscription) {
        activity.progressSubscription = progressSubscription;
        return progressSubscription;
    }

    /**
     * Freed amount worked out by scanMemory and read by each countdown step.
     */
    private long cleanedBytes = 0;

    private static long getCleanedBytes(MemoryCleanActivity activity) {
        return activity.cleanedBytes;
    }

    private static void showMemoryText(MemoryCleanActivity activity, String text) {
        activity.showSizeText(text);
    }

    private static void pulseProgress(MemoryCleanActivity activity) {
        activity.onMiddleStage();
    }

    private static void finishAnimation(MemoryCleanActivity activity) {
        activity.playFinishAnimation();
    }

    /**
     * Passes on the loop listener so that the countdown can remove it when it completes.
     */
    private static void onLoopStarted(MemoryCleanActivity activity, Animator.AnimatorListener listener) {
        activity.runProgressFromListener(listener);
    }

    @BindView(R.id.memory_animation)
    protected LottieAnimationView exhaustAnimationView;
    @BindView(R.id.current_memory_text)
    protected TextView currentMemoryText;
    @BindView(R.id.current_memory_unit)
    protected TextView currentMemoryUnit;

    private void clearMemory() {
        ProcessUtils.killBackgroundApps(this);
    }

    /**
     * After this the animation view field is null, and the back handlers check for null before
     * using it.
     */
    public void releaseResources() {
        super.releaseResources();
        if (exhaustAnimationView != null) {
            exhaustAnimationView.clearAnimation();
            exhaustAnimationView.removeAllAnimatorListeners();
            exhaustAnimationView = null;
        }

        if (progressSubscription != null && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }
    }

    private void playIntroAnimation() {
        // Adds a listener but does not start playback. It waits for the end of whatever animation
        // the view is already running and removes itself, so the intro end is handled only once.
        exhaustAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                exhaustAnimationView.removeAnimatorListener(this);
                onIntroFinished(MemoryCleanActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private static void onIntroFinished(MemoryCleanActivity activity) {
        activity.startLoopAnimation();
    }

    private void startLoopAnimation() {
        exhaustAnimationView.clearAnimation();
        exhaustAnimationView.setAnimation(R.raw.memory_boost_loop);
        // The large repeat count keeps the loop animation running while the countdown drives the
        // progress.
        exhaustAnimationView.setRepeatCount(99);

        exhaustAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The countdown starts when the loop starts, and the listener is passed along so
                // the countdown can remove it when it finishes.
                onLoopStarted(MemoryCleanActivity.this, this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        exhaustAnimationView.playAnimation();
    }

    /**
     * Updates the views only when the pattern finds a match and the text splits on a space into at
     * least two parts, so "1.2 GB" becomes "1.2" and "GB". Any other text leaves both views
     * unchanged.
     */
    private void showSizeText(String size) {
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        if (pattern.matcher(size).find()) {
            String[] parts = size.split(" ");
            if (parts.length > 1) {
                currentMemoryText.setText(parts[0]);
                currentMemoryUnit.setText(parts[1].trim());
            }
        }
    }

    private void scanMemory() {
        final long availableBefore = ProcessUtils.getAvailableMemory(this);

        // The available memory before cleaning is shown first, in upper case.
        final String usedBefore = Formatter.formatShortFileSize(this, availableBefore).toUpperCase();
        showSizeText(usedBefore);
        clearMemory();

        // The freed amount is the absolute change in available memory across the kill, so 800 MB
        // before and 950 MB after gives 150 MB. A change of zero saves nothing and loads the
        // previously saved amount instead.
        cleanedBytes = Math.abs(availableBefore - ProcessUtils.getAvailableMemory(this));
        if (cleanedBytes != 0) {
            CleanStats.saveFreed(this, cleanedBytes);
        } else {
            cleanedBytes = CleanStats.loadFreed(this);
        }
    }

    private void playFinishAnimation() {
        onFinalStage();

        exhaustAnimationView.clearAnimation();
        exhaustAnimationView.setAnimation(R.raw.memory_boost_finish);
        exhaustAnimationView.setRepeatCount(0);
        // The listener is added within the same call, right after playback starts, so it is in
        // place before the end callback fires.
        exhaustAnimationView.playAnimation();

        exhaustAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removed first, so this end is handled only once.
                exhaustAnimationView.removeAnimatorListener(this);
                exhaustAnimationView.clearAnimation();

                CleanStats.markCleaned(getApplicationContext());

                EventBus.getDefault().post(new TaggedPair(1007, new Pair<>("", "")));
                FinishAnimationActivity.start(MemoryCleanActivity.this, StringDecoder.decode(""));
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void runProgressFromListener(final Animator.AnimatorListener listener) {
        // The loop count is 5 or 6, which gives a count of 50 or 60, and the first argument is 1
        // or 2. The threshold below ranges from 40 to 79.
        int loopMinCount = this.random.nextInt(2) + 5;
        RxUtils.countdownProgress(this, this.random.nextInt(2) + 1, loopMinCount * 10, new Observer<Double>() {
            private int progress;
            private final int threshold = getRandom(MemoryCleanActivity.this).nextInt(40) + 40;

            @Override
            public void onSubscribe(Disposable d) {
                setProgressSubscription(MemoryCleanActivity.this, d);
            }

            @Override
            public void onNext(Double value) {
                progress = (int) (value * 100);

                // Takes 1 − value, rounds it up to two decimals, and snaps anything at or above
                // 0.99 to 1. For example, with 1,000,000 freed and a value of 0.75, convertValue
                // is 0.25, so 750,000 is shown. A value of 0.01 gives 0.99, which snaps to 1, so 0
                // is shown.
                BigDecimal v = BigDecimal.valueOf(1.0 - value).setScale(2, BigDecimal.ROUND_UP);
                double convertValue = v.doubleValue();
                if (convertValue >= 0.99) {
                    convertValue = 1.0;
                }

                double remaining = getCleanedBytes(MemoryCleanActivity.this) - getCleanedBytes(MemoryCleanActivity.this) * convertValue;
                String currentSize = Formatter.formatShortFileSize(MemoryCleanActivity.this, (long) remaining).toUpperCase();

                showMemoryText(MemoryCleanActivity.this, currentSize);

                if ((30 < progress) && (progress < threshold)) {
                    pulseProgress(MemoryCleanActivity.this);
                }

                // A negative value ends the run. onComplete runs and then the subscription is
                // disposed, so later negative values skip this block.
                if ((value < 0) && !getProgressSubscription(MemoryCleanActivity.this).isDisposed()) {
                    onComplete();
                    getProgressSubscription(MemoryCleanActivity.this).dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // Without this removal, the finish animation's playAnimation would fire the loop
                // listener's start callback and launch a second countdown.
                exhaustAnimationView.removeAnimatorListener(listener);
                finishAnimation(MemoryCleanActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.memory_boost));

        // scanMemory runs first, so cleanedBytes is set before any countdown step reads it.
        scanMemory();
        playIntroAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_memory_clean;
    }

    @Override
    public void onToolbarBack() {
        // While an animation is playing, a back action opens the exit dialog instead of leaving.
        if (exhaustAnimationView != null && exhaustAnimationView.isAnimating()) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (exhaustAnimationView != null && exhaustAnimationView.isAnimating()) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        releaseResources();

        super.onDestroy();
    }
}

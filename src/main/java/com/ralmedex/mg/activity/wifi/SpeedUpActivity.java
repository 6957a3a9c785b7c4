/*
 * Runs a timed Wi-Fi speed-up sequence: four step icons spin together, and chained delayed
 * callbacks mark them done in two batches and then open the finish page. initView starts the spin
 * and the first delay. Each delay's onComplete schedules the next delay and updates the UI, so the
 * order is runDelayedSteps, then runRandomDelayedSteps with the first two icons marked done, then
 * finishAfterDelay with the last two marked done, then FinishActivity. Only onComplete acts in
 * these observers, so a delay that ends in an error stops the sequence where it is. Both back
 * paths open the exit dialog instead of leaving directly.
 */
package com.ralmedex.mg.activity.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Random;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.clean.RxUtils;

public class SpeedUpActivity extends BaseProgressActivity {
    /**
     * These fields are filled in by SpeedUpActivity_ViewBinding, and its unbind sets them back to
     * null.
     */
    @BindView(R.id.wifiSpeedResultAnimationView)
    public LottieAnimationView wifiSpeedResultAnimationView;
    @BindView(R.id.tvWifiSpeedUpState)
    public TextView tvWifiSpeedUpState;
    @BindView(R.id.ivCleanMemory)
    public ImageView ivCleanMemory;
    @BindView(R.id.ivWifiSignalEnhancement)
    public ImageView ivWifiSignalEnhancement;
    @BindView(R.id.ivAccelerationChannel)
    public ImageView ivAccelerationChannel;
    @BindView(R.id.tvCleanMemory)
    public TextView tvCleanMemory;
    @BindView(R.id.llCleanMemory)
    public LinearLayout llCleanMemory;
    @BindView(R.id.tvWifiSignalEnhancement)
    public TextView tvWifiSignalEnhancement;
    @BindView(R.id.llWifiSignalEnhancement)
    public LinearLayout llWifiSignalEnhancement;
    @BindView(R.id.tvAccelerationChannel)
    public TextView tvAccelerationChannel;
    @BindView(R.id.llAccelerationChannel)
    public LinearLayout llAccelerationChannel;
    @BindView(R.id.ivDoubleChannelBooster)
    public ImageView ivDoubleChannelBooster;
    @BindView(R.id.tvDoubleChannelBooster)
    public TextView tvDoubleChannelBooster;
    @BindView(R.id.llDoubleChannelBooster)
    public LinearLayout llDoubleChannelBooster;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a caller start this screen from a Context that is not an
     * activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SpeedUpActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.speed_up_title));
        // The double-channel row is hidden, yet its icon below still gets the spin and is later
        // marked done like the others.
        this.llDoubleChannelBooster.setVisibility(View.GONE);
        // Spins from 0 to 1080 degrees about the view centre in 1000 ms, which is three turns per
        // second. Because 1080 is a whole number of turns, restarting from 0 shows no jump.
        RotateAnimation pgRotate =new RotateAnimation(0.0f, 1080.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pgRotate.setDuration(1000L);
        pgRotate.setRepeatCount(Animation.INFINITE);
        pgRotate.setRepeatMode(Animation.RESTART);
        pgRotate.setInterpolator(new LinearInterpolator());
        // All four icons share this one Animation object.
        ivCleanMemory.setAnimation(pgRotate);
        ivWifiSignalEnhancement.setAnimation(pgRotate);
        ivAccelerationChannel.setAnimation(pgRotate);
        ivDoubleChannelBooster.setAnimation(pgRotate);
        // Starts the delayed chain, which nothing else in this class starts, so the sequence runs
        // once per initView call.
        runDelayedSteps();
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * The toolbar back button opens the base class's exit dialog instead of closing the screen.
     */
    @Override
    public void onToolbarBack() {
        showExitDialog();
    }

    /**
     * The system back key gets the same exit dialog as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_up;
    }

    /**
     * Icon animations are cleared first, then releaseResources runs, and the framework teardown in
     * super comes last.
     */
    @Override
    public void onDestroy() {
        clearAnimations();
        releaseResources();
        super.onDestroy();
    }

    /**
     * Called from onDestroy. Icons already marked done had their animation cleared earlier by
     * markStepDone.
     */
    public final void clearAnimations() {
        ivCleanMemory.clearAnimation();
        ivWifiSignalEnhancement.clearAnimation();
        ivAccelerationChannel.clearAnimation();
        ivDoubleChannelBooster.clearAnimation();
    }

    /**
     * Last link of the chain: after a delay of 1, it hands off to FinishActivity.startAndFinish
     * with this activity.
     */
    public final void finishAfterDelay() {
        RxUtils.delayedCallback(this, 1, new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                FinishActivity.startAndFinish(SpeedUpActivity.this, StringDecoder.decode(""));
            }
        });
    }

    /**
     * First link of the chain: after a delay of 1, it schedules the random delay and marks the
     * first two steps done, both in the same callback.
     */
    public final void runDelayedSteps() {
        RxUtils.delayedCallback(this, 1, new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

                // The next delay is scheduled before the UI update, and both happen in this one
                // callback, so the icons change as soon as this delay ends.
                triggerRandomSpeedSteps(SpeedUpActivity.this);
                triggerFirstStepsDone(SpeedUpActivity.this);

            }
        });
    }

    // Waits one or two seconds before moving on to the finish page.
    public final void runRandomDelayedSteps() {
        // nextInt(2) yields 0 or 1, so the delay argument is 1 or 2.
        RxUtils.delayedCallback(this, new Random().nextInt(2) + 1, new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

                // Schedules the final delay, then marks the last steps done and plays the result
                // animation.
                triggerFinishStep(SpeedUpActivity.this);
                triggerLastStepsDone(SpeedUpActivity.this);
            }
        });
    }

    // The first steps are done: memory cleaned, Wi-Fi signal enhanced.
    public final void showFirstStepsDone() {
        // markStepDone stops the spin on the given icon only, so the other two icons keep spinning
        // until showLastStepsDone.
        markStepDone(ivCleanMemory);
        markStepDone(ivWifiSignalEnhancement);
        tvWifiSpeedUpState.setText(R.string.speed_up_state_channel);
    }

    // The last steps are done: the channels are accelerated and the result animation plays.
    public final void showLastStepsDone() {
        markStepDone(ivAccelerationChannel);
        markStepDone(ivDoubleChannelBooster);
        tvWifiSpeedUpState.setText(R.string.speed_up_state_done);
        wifiSpeedResultAnimationView.playAnimation();
    }

    /**
     * The animation is cleared before the drawable is swapped, so the icon stops rotating when it
     * shows its done image.
     */
    private void markStepDone(ImageView stepIcon) {
        stepIcon.clearAnimation();
        stepIcon.setImageResource(R.drawable.ic_speed_up_step_done);
    }

    /**
     * Each static trigger method forwards to one instance method; the observers call them with
     * SpeedUpActivity.this.
     */
    public static void triggerLastStepsDone(SpeedUpActivity activity) {
        activity.showLastStepsDone();
    }

    public static void triggerFinishStep(SpeedUpActivity activity) {
        activity.finishAfterDelay();
    }

    public static void triggerFirstStepsDone(SpeedUpActivity activity) {
        activity.showFirstStepsDone();
    }

    public static void triggerRandomSpeedSteps(SpeedUpActivity activity) {
        activity.runRandomDelayedSteps();
    }

}

/*
 * Clears the stored notifications and plays a cleaning animation whose progress drives a
 * percentage label and progress bar, then opens the finish screen. initView empties the store
 * synchronously on the main thread and then attaches the animation listeners. The update listener
 * maps the animated value to 0–100, and the end listener forces 100 before leaving. Back and the
 * toolbar back button ask for confirmation while progress is below 100.
 */
package com.ralmedex.mg.activity.notification;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishActivity;
import com.ralmedex.mg.model.NotificationUIModel;

import java.text.MessageFormat;
import java.util.List;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.notification.cache.NotificationStore;
import io.reactivex.disposables.Disposable;

public class NotificationAnimationActivity extends BaseProgressActivity {

    @BindView(R.id.clean_animation)
    public LottieAnimationView cleanAnimation;
    @BindView(R.id.notification_progress)
    public ProgressBar notificationProgress;
    @BindView(R.id.notification_text)
    public TextView notificationText;

    /**
     * Disposed in onDestroy if it is set and still active.
     */
    public Disposable disposable;
    public NotificationStore notificationStore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_animation;
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.notification_name));
        notificationStore = new NotificationStore(this);
        removeNotifications();
        startAnimation();
    }

    @Override
    public void onDestroy() {
        releaseResources();
        if (cleanAnimation != null) {
            cleanAnimation.clearAnimation();
            cleanAnimation.removeAllUpdateListeners();
            cleanAnimation.removeAllUpdateListeners();
            cleanAnimation = null;
        }

        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        super.onDestroy();
    }

    /**
     * Removes each entry by its package name from the list loadAll returns; any exception is
     * printed and swallowed so the animation still starts.
     */
    public final void removeNotifications() {
        try {
            List<NotificationUIModel> notifications = notificationStore.loadAll();
            if (notifications != null && notifications.size() > 0) {
                for (NotificationUIModel item : notifications) {
                    notificationStore.remove(item.getPkg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only attaches listeners; nothing in this method starts playback.
     */
    public final void startAnimation() {
        cleanAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On end, label and bar are set to exactly 100 whatever the last rounded update
                // was, then the finish page opens.
                notificationText.setText(MessageFormat.format(StringDecoder.decode(""), 100));
                notificationProgress.setProgress(100);
                cleanAnimation.clearAnimation();
                openFinishPage();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        cleanAnimation.addAnimatorUpdateListener(valueAnimator -> updateProgress(valueAnimator));
    }

    private void updateProgress(ValueAnimator valueAnimator) {
        // The animated value is read as a float fraction; e.g. 0.427 becomes 42.7 and rounds to
        // 43, which goes into both the label and the bar.
        float progressValue = (float) valueAnimator.getAnimatedValue();
        float numValue = progressValue * 100;
        int numIntValue = Math.round(numValue);
        notificationText.setText(MessageFormat.format(StringDecoder.decode(""), numIntValue));
        notificationProgress.setProgress(numIntValue);

        // Values 31 to 65 call onMiddleStage and 67 upward call onFinalStage, on every update in
        // that range; 66, and 30 or below, call neither.
        if (30 < numIntValue && numIntValue < 66) {
            onMiddleStage();
        } else if (numIntValue > 66) {
            onFinalStage();
        }
    }

    public final void openFinishPage() {
        FinishActivity.start(this, StringDecoder.decode(""));
        // Closing this screen means back from the finish page does not return to the animation.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Below 100 the exit dialog is shown instead of leaving; at 100 normal back handling runs.
        if (notificationProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onToolbarBack() {
        // Same rule as onBackPressed, applied to the toolbar's back button.
        if (notificationProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }
}

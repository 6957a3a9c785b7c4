/*
 * Runs a timed scan screen in which a java.util.Timer fires every 50 or 60 ms and each tick posts
 * ProgressUpdater to the UI thread. ProgressUpdater moves the progress bar up by one, and the
 * bar's own value is the only counter. At 100 the updater stops the timer and opens either a
 * finish screen or VirusKillingActivity, depending on a stored preference. Package names from
 * PackageScanner arrive through RxJava and fill the title in later stages. initView must create
 * progressUpdater before the timer is scheduled, and onDestroy cancels the timer and disposes the
 * subscription.
 */
package com.ralmedex.mg.activity.virus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.finish.FinishActivity;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.device.pkg.PackageScanner;
import app.common.base.util.settings.store.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VirusScanningActivity extends BaseProgressActivity {
    @BindView(R.id.virus_text)
    public TextView virusText;
    @BindView(R.id.antivirusText)
    public TextView virusTitle;
    @BindView(R.id.cleanAnimation)
    public LottieAnimationView virusAnimationView;
    @BindView(R.id.virusProgress)
    public ProgressBar virusProgress;

    public Timer scanTimer;
    public ProgressUpdater progressUpdater;
    // names shown in the title while scanning
    public List<String> virusNames = Collections.emptyList();
    public Disposable disposable;

    public static void start(Context context) {
        Intent starter = new Intent(context, VirusScanningActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Runs on the Timer's background thread, so it only hands the work to the UI thread through
     * runOnUiThread, because views may not be touched from the timer thread.
     */
    public class ActivityTimerTask extends TimerTask {
        public final WeakReference<Activity> activityRef;

        public ActivityTimerTask(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        public final Activity getActivity() {
            return this.activityRef.get();
        }

        @Override
        public void run() {
            this.getActivity().runOnUiThread(progressUpdater);
        }
    }

    public class ProgressUpdater implements Runnable {
        public final WeakReference<VirusScanningActivity> activityRef;

        public ProgressUpdater(VirusScanningActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Called on the tick after the bar reaches 100. The timer is cancelled first so that no
         * further ticks repeat the navigation.
         */
        public final void onScanComplete() {
            scanTimer.cancel();
            virusAnimationView.cancelAnimation();
            virusAnimationView.clearAnimation();
            // The route depends only on the stored risk flag: with no risk it goes to the finish
            // screen, otherwise to VirusKillingActivity.
            if (!AppPreferences.hasVirusRisk(this.getActivity().getApplicationContext())) {
                FinishActivity.startAndFinish(VirusScanningActivity.this, StringDecoder.decode(""));
            } else {
                this.getActivity().startActivityOf(VirusKillingActivity.class);
            }
        }

        public final VirusScanningActivity getActivity() {
            return this.activityRef.get();
        }

        @Override
        public void run() {
            // Each tick reads and then writes the bar, so 100 ticks take it from 0 to 100, and the
            // 101st tick ends the scan.
            int count = virusProgress.getProgress();
            if (count >= 100) {
                onScanComplete();
            } else {
                // Stages by progress: 0–15 uses the apps title; 16–30 calls onMiddleStage on each
                // tick and uses the system title; 31–69 calls onFinalStage; 70–99 calls
                // onLastStage.
                if (count < 16) {
                    virusTitle.setText(getString(R.string.virus_scanning_apps));
                } else if (count < 31) {
                    onMiddleStage();
                    virusTitle.setText(getString(R.string.virus_scanning_system));
                } else {
                    if (count < 70) {
                        onFinalStage();
                    } else {
                        onLastStage();
                    }
                    // A name is shown only once more than ten have loaded, and only indexes 0–9
                    // are used, because count % 10 is the index. For example, count 45 shows
                    // virusNames.get(5). Until then an empty string fills the slot.
                    virusTitle.setText(getString(R.string.virus_scanning_package, virusNames.size() > 10 ? virusNames.get(count % 10) : ""));
                }
                // The label is set to the value the bar is about to take, so the text and the bar
                // agree after this tick.
                virusText.setText(MessageFormat.format(StringDecoder.decode(""), virusProgress.getProgress() + 1));
                virusProgress.setProgress(virusProgress.getProgress() + 1);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_scanning;
    }

    public final void loadVirusNames(final Context context) {
        // Observable.just receives an already computed list, so listScannablePackages runs on the
        // calling thread, and subscribeOn only affects the delivery of that value.
        Observable.just(PackageScanner.listScannablePackages(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<String> t) {
                        // The list is stored only while the subscription is live. A disposed
                        // subscription leaves the empty default, which the size check on each tick
                        // handles.
                        if (!disposable.isDisposed()) {
                            virusNames = t;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.virus_scan));
        loadVirusNames(this);
        scanTimer = new Timer();
        progressUpdater = new ProgressUpdater(this);
        ActivityTimerTask scanTask = new ActivityTimerTask(this);
        Random random = new Random();
        // nextInt(2) gives 0 or 1, so the period is 50 or 60 ms. The 101 ticks then take about
        // 5.05 or 6.06 seconds in all.
        int randomInteger = random.nextInt(2) + 5;
        scanTimer.schedule(scanTask, 0, randomInteger * 10);
    }

    @Override
    public void onBackPressed() {
        // While the scan is below 100, back presses show the exit dialog instead of leaving. The
        // same rule applies to the toolbar back button below.
        if (virusProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onToolbarBack() {
        if (virusProgress.getProgress() < 100) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from posting to an activity that has been destroyed.
        // The subscription is disposed only if it was ever set and is still live.
        if (scanTimer != null) scanTimer.cancel();
        releaseResources();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}

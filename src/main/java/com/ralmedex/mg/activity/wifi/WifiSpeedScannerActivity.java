/*
 * Runs a Wi-Fi speed test through SpeedTestService and shows its progress on screen until the
 * download result arrives. initView starts a looping Lottie animation, registers this activity
 * with the default EventBus and starts the test. onSpeedTestEvent then receives TaggedPair events
 * on the main thread and branches on their code. Download, upload and ping results are kept in
 * three fields; the download result triggers openResultPage, which hands all three to
 * WifiSpeedStateResultActivity and closes this screen. A failure event offers a retry dialog, and
 * isScanFinished decides whether back shows the exit dialog or leaves.
 */
package com.ralmedex.mg.activity.wifi;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.service.SpeedTestService;
import com.ralmedex.mg.R;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;
import m.j.a.transfer.TestStage;
import m.j.a.transfer.TransferStats;
import app.clean.IntentExtras;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtons;

public class WifiSpeedScannerActivity extends BaseActivity {
    public static final String TAG = WifiSpeedScannerActivity.class.getCanonicalName();
    /**
     * Set to true only in openResultPage and back to false on a failure event. While it is false,
     * both back paths open the exit dialog.
     */
    public boolean isScanFinished = false;

    @BindView(R.id.wifiSpeedAnimationView)
    public LottieAnimationView wifiSpeedAnimationView;
    @BindView(R.id.tvWifiSpeedStateChecker)
    public TextView tvWifiSpeedStateChecker;
    @BindView(R.id.wifiScanProgress)
    public ProgressBar wifiScanProgress;
    @BindView(R.id.wifiScanText)
    public TextView wifiScanText;

    /**
     * Each value stays 0.0 until its result event arrives.
     */
    public double downloadSpeed = 0.0D;
    public double uploadSpeed = 0.0D;
    public double latencySpeed = 0.0D;

    public static void start(Context context) {
        Intent starter = new Intent(context, WifiSpeedScannerActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * POSITIVE restarts the test from this screen and NEGATIVE closes the screen; any other action
     * does nothing.
     */
    private void onDialogResult(DialogAction action) {
        if(action == DialogAction.POSITIVE)
            SpeedTestService.startSpeedTest(this);
        if(action == DialogAction.NEGATIVE)
            finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check is needed because the bound field can be null, since unbind sets it to
        // null.
        if(this.wifiSpeedAnimationView != null) {
            this.wifiSpeedAnimationView.clearAnimation();
        }
    }

    @Override
    public void onToolbarBack() {
        if(!isScanFinished) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        if(!isScanFinished) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_speed_scanner;
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.wifi_speed_scan_title));
        startScanAnimation();
        // Registering before the test starts means no event it posts is missed, since EventBus
        // delivers non-sticky events only to subscribers registered at that time.
        EventBus.getDefault().register(this);
        SpeedTestService.startSpeedTest(this);
    }

    public final void startScanAnimation() {
        // Plays at 1.8 times normal speed and restarts each time it ends.
        this.wifiSpeedAnimationView.setSpeed(1.8F);
        this.wifiSpeedAnimationView.loop(true);
        this.wifiSpeedAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no event reaches the handler while the activity is torn down.
        EventBus.getDefault().unregister(this);
        releaseResources();
        super.onDestroy();
    }

    // Handles speed test progress, result and failure events.
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    @Keep
    public void onSpeedTestEvent(TaggedPair pair) {
        // Each branch reads the pair's value as an androidx Pair and returns early if the pair or
        // either of its members is null. Codes other than 8001 to 8005 are ignored.
        if(pair.getCode() == 8001) {
            Pair receivedPair = pair.getValue();
            if(receivedPair == null)
                return;
            if (receivedPair.first == null || receivedPair.second == null)
                return;
            Integer progress = (Integer) receivedPair.first;
            Log.v(TAG, StringDecoder.decode("") + progress.intValue() + StringDecoder.decode(""));
            // The step count is scaled by 25 into a percentage, so step 2 becomes 50 and step 4
            // becomes 100.
            progress = Integer.valueOf(progress.intValue()*25);
            this.wifiScanText.setText(progress + StringDecoder.decode(""));
            this.wifiScanProgress.setProgress(progress);
            this.tvWifiSpeedStateChecker.setText(StringDecoder.decode(""));
        } else if (pair.getCode() == 8002) {
            Pair progress = pair.getValue();
            if(progress == null || progress.first == null)
                return;
            if(progress.second == null)
                return;
            // The percent is shown in the text and also drives the progress bar.
            TransferStats stats = (TransferStats) progress.second;
            this.tvWifiSpeedStateChecker.setText(StringDecoder.decode(""));
            this.wifiScanText.setText(stats.getPercent().intValue() + StringDecoder.decode("") );
            this.wifiScanProgress.setProgress(stats.getPercent().intValue());
        } else if (pair.getCode() == 8003) {
            Pair stats = pair.getValue();
            if(stats == null)
                return;
            if (stats.first == null || stats.second == null)
                return;
            Integer speedType = (Integer) stats.first;
            TransferStats result = (TransferStats) stats.second;
            // Only the download stage opens the result page, so upload and latency are passed as
            // stored at that moment, or as 0.0 if their events have not come yet.
            if(speedType.intValue() == TestStage.DOWNLOAD.getCode()) {
                this.downloadSpeed = result.getCurrentBytes().doubleValue();
                Log.v(TAG, StringDecoder.decode("") + this.downloadSpeed);
                openResultPage();
            } else if(speedType.intValue() == TestStage.UPLOAD.getCode()) {
                this.uploadSpeed = result.getTotalBytes().doubleValue();
                Log.v(TAG, StringDecoder.decode("") + this.uploadSpeed);
            } else if(speedType.intValue() == TestStage.PING.getCode()) {
                // Latency is read as a float and widened back to double.
                this.latencySpeed =  result.getLatency().floatValue();
                Log.v(TAG, StringDecoder.decode("") + this.latencySpeed);
            }
        } else if (pair.getCode() == 8004) {
            Pair stats = pair.getValue();
            if(stats == null)
                return;
            if (stats.first == null || stats.second == null)
                return;
            String result = (String) stats.second;
            Log.e(TAG, result);
            // Reset so that back still shows the exit dialog while the retry dialog is open.
            this.isScanFinished = false;
            // Both buttons are routed to onDialogResult, and setCancelable(false) is passed, so
            // the choice goes through those buttons.
            DialogBuilder.create(StringDecoder.decode(""))
                    .setButtons(DialogButtons.BOTH)
                    .setPositiveText(StringDecoder.decode(""))
                    .setNegativeText(StringDecoder.decode(""))
                    .setCancelable(false)
                    .setAutoDismiss(true)
                    .setListener(action -> onDialogResult(action))
                    .build().show(getSupportFragmentManager(), StringDecoder.decode(""));
        } else if (pair.getCode() == 8005) {
            Pair progress = pair.getValue();
            if(progress == null || progress.first == null)
                return;
            if(progress.second == null)
                return;
            // The speed is shown as an integer and also set as the progress value; intValue drops
            // any fraction.
            TransferStats stats = (TransferStats) progress.second;
            this.tvWifiSpeedStateChecker.setText(StringDecoder.decode(""));
            this.wifiScanText.setText(stats.getSpeed().intValue() + StringDecoder.decode(""));
            this.wifiScanProgress.setProgress(stats.getSpeed().intValue());
        }
    }

    /**
     * Passes the three stored values as extras and finishes this activity, so back from the result
     * screen does not return to the scan.
     */
    public final void openResultPage() {
        this.isScanFinished = true;
        this.wifiSpeedAnimationView.cancelAnimation();
        Intent intent = new Intent(this, WifiSpeedStateResultActivity.class);
        IntentExtras.putExtraAny(intent, StringDecoder.decode(""), downloadSpeed);
        IntentExtras.putExtraAny(intent, StringDecoder.decode(""), uploadSpeed);
        IntentExtras.putExtraAny(intent, StringDecoder.decode(""), latencySpeed);
        startActivity(intent);
        finish();
    }

}

/*
 * Drives a home screen that runs a network speed test and opens the app's tool screens. Tapping
 * the test button sets the testing flag and subscribes to an RxJava observable from Downloader.
 * Progress then arrives as EventBus TaggedPair events. Codes 8001, 8002 and 8005 update the ping
 * text, the speedometer and the download and upload texts, and code 8003 records each stage's
 * final value. When the upload stage ends, stopTest returns the button, pulse and needle to idle,
 * and startResultActivity passes ping, download and upload to the result screen. Each feature
 * click logs a tracking event, and some also clear a pref and hide a badge before opening their
 * activity.
 */
package com.ralmedex.mg.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.battery.BatteryOptimizationActivity;
import com.ralmedex.mg.activity.clean.CleanActivity;
import com.ralmedex.mg.activity.clean.MemoryCleanActivity;
import com.ralmedex.mg.activity.cool.CPUCoolActivity;
import com.ralmedex.mg.activity.manager.AppManagerActivity;
import com.ralmedex.mg.activity.permission.SecurityCheckActivity;
import com.ralmedex.mg.activity.virus.VirusScanningActivity;
import com.ralmedex.mg.activity.wifi.SpeedUpActivity;
import com.ralmedex.mg.activity.wifi.WifiSpeedStateResultActivity;
import com.ralmedex.mg.base.BaseFragment;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.service.SpeedTestService;

import androidx.core.util.Pair;

import app.text.StringDecoder;
import m.j.a.transfer.Downloader;
import m.j.a.transfer.TestStage;
import m.j.a.transfer.TransferStats;
import app.clean.FinishScreensKt;
import app.clean.IntentExtras;
import app.clean.NetworkUtils;
import app.clean.PrefsUtils;
import app.clean.UsagePrefs;
import app.pair.TaggedPair;

import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtons;

import org.greenrobot.eventbus.ThreadMode;


import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class HomeFragment extends BaseFragment {
    public static final String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.testNowButton)
    public Button testNowButton;
    @BindView(R.id.speedometer)
    public PointerSpeedometer speedometer;
    @BindView(R.id.tv_download_speed_value)
    public TextView downloadSpeedValueView;
    @BindView(R.id.tv_upload_speed_value)
    public TextView uploadSpeedValueView;
    @BindView(R.id.tv_ping_value)
    public TextView pingValueView;
    @BindView(R.id.tv_ping_value_unit)
    public TextView pingValueUnitView;
    @BindView(R.id.bubble_net)
    public AppCompatTextView bubbleNetText;
    @BindView(R.id.bubble)
    public AppCompatTextView bubbleText;
    @BindView(R.id.bubble_virus)
    public AppCompatImageView bubbleVirus;
    @BindView(R.id.bubble_lock)
    public AppCompatImageView bubbleLock;
    @BindView(R.id.phone_cool)
    public ImageView phoneCool;

    /**
     * Final values captured from code 8003 stage-finished events and sent as extras by
     * startResultActivity. A stage that never reports leaves its previous value, which is 0 before
     * the first run.
     */
    public double downloadResult, uploadResult, pingResult;
    /**
     * True from the moment testNow starts a run until stopTest runs. It decides whether the test
     * button starts a run or asks to stop one.
     */
    public boolean testing = false;
    /**
     * Handle to the Downloader subscription. stopTest disposes it, so a stopped or paused run
     * stops delivering callbacks.
     */
    public Disposable subscription;
    /**
     * The pulse shown while idle. clearTestAnimation nulls it and startTestAnimation builds a new
     * one.
     */
    public Animation scaleAnimation;

    @Override
    public void initViews() {
        // Registers this fragment for the EventBus events handled by onSpeedTestEvent; it must be
        // registered before a run can show progress.
        EventBus.getDefault().register(this);
        // The button pulses from the start and keeps pulsing until a test begins.
        startTestAnimation();
        refreshBubbles();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_list;
    }

    @OnClick(R.id.ll_net_booster)
    public void networkBoosterClick() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        // Without a connection the booster is not opened; a toast is shown instead and the badge
        // stays visible.
        if (NetworkUtils.isConnected(requireActivity())) {
            // Stores 0 under a pref key and hides the net badge. updateBubbles only ever makes
            // badges visible, so hiding happens only in click handlers like this one.
            PrefsUtils.putLong(requireContext(), StringDecoder.decode(""), 0L);
            bubbleNetText.setVisibility(View.GONE);
            SpeedUpActivity.start(requireContext());
        } else {
            Toast.makeText(requireActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ll_deep_clean)
    public void deepClean() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        // launchIfNotRecent decides whether the clean screen actually opens; this handler does no
        // check of its own.
        CleanActivity.launchIfNotRecent(requireContext());
    }

    @OnClick(R.id.ll_app_manager)
    public void appManager() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        AppManagerActivity.start(requireActivity());
    }

    /**
     * Bound to two views, so the list row and the card both run the same scan launch.
     */
    @OnClick({R.id.ll_virus_killer, R.id.cl_virus_killer})
    public void virusKillerClick() {
        // Stores 0 under a pref key and hides the virus badge before the scan screen opens.
        PrefsUtils.putLong(requireContext(), StringDecoder.decode(""), 0L);
        bubbleVirus.setVisibility(View.GONE);
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        VirusScanningActivity.start(requireContext());
    }

    @OnClick({R.id.ll_daily_booster, R.id.cl_daily_booster})
    public void dailyBoosterClick() {
        PrefsUtils.putLong(requireContext(), StringDecoder.decode(""), 0L);
        bubbleText.setVisibility(View.GONE);
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        MemoryCleanActivity.launch(requireContext());
    }

    @OnClick(R.id.ll_notification_manager)
    public void notificationManagerClick() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        BatteryOptimizationActivity.start(requireContext());
    }

    @OnClick(R.id.ll_wifi_share)
    public void wifiShareClick() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        // Records the click and its time in usage prefs before the cooling screen opens.
        UsagePrefs.recordCoolClick(requireContext());
        UsagePrefs.recordCoolTime(requireContext());
        CPUCoolActivity.start(requireContext());
    }

    @OnClick(R.id.ll_security_check)
    public void securityCheckClick() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        if (NetworkUtils.isConnected(requireActivity())) {
            SecurityCheckActivity.launch(requireContext());
        } else {
            Toast.makeText(requireActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * One button toggles the test: while testing, it asks for confirmation through showStopDialog;
     * otherwise it starts a run.
     */
    @OnClick(R.id.testNowButton)
    public void testNow() {
        if (testing) {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            showStopDialog();
        } else {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            // The flag and button text change before subscribing, so a second tap during startup
            // takes the stop path.
            testing = true;
            testNowButton.setText(R.string.stop);
            Downloader transfer = new Downloader(requireActivity());
            // Callbacks are observed on the main thread, but the next and completion callbacks do
            // no UI work. Visible progress comes through onSpeedTestEvent.
            subscription = transfer.createDownloadObservable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTestStarted, this::onTestError, this::onTestFinished);
            // The pulse stops while a test runs; stopTest restarts it.
            clearTestAnimation();
            refreshBubbles();
        }
    }

    public final void onTestStarted(Void ignored) {

    }

    public final void onTestFinished() {

    }

    /**
     * Only logs the failure message; the testing flag and button text are left unchanged.
     */
    public final void onTestError(Throwable throwable) {
        Log.d(TAG, StringDecoder.decode("") + throwable.getMessage());
    }

    public final void startTestAnimation() {
        // Scales from 100% to 80% around the view's centre. With REVERSE mode and infinite
        // repeats, each 500 ms pass goes one way, so a full shrink-and-grow cycle takes 1 second.
        scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        testNowButton.setAnimation(scaleAnimation);
    }

    public final void clearTestAnimation() {
        // Both the field and the animation attached to the view are cleared, so the button stops
        // pulsing even when scaleAnimation is already null.
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
            scaleAnimation = null;
        }
        if (testNowButton.getAnimation() != null) {
            testNowButton.clearAnimation();
        }
    }

    public final void refreshBubbles() {
        updateBubbles();
    }

    public final void showResult() {
        startResultActivity();
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. Only the negative action
     * stops the test, through handleStopDialogResult.
     */
    public final void showStopDialog() {
        DialogBuilder.create(getString(R.string.app_name))
                .setButtons(DialogButtons.BOTH)
                .setPositiveText(getString(R.string.stop_test))
                .setNegativeText(getString(R.string.stop_test_warn))
                .setCancelable(false)
                .setAutoDismiss(true)
                .setListener(this::handleStopDialogResult)
                .build()
                .show(requireActivity().getSupportFragmentManager(), StringDecoder.decode(""));
    }

    /**
     * Only turns badges on; each badge is hidden by its own click handler, so repeated calls add
     * nothing.
     */
    public final void updateBubbles() {
        if (FinishScreensKt.shouldShowBoosterBubble(requireContext())) {
            bubbleText.setVisibility(View.VISIBLE);
        }
        if (FinishScreensKt.shouldShowNetBubble(requireContext())) {
            bubbleNetText.setVisibility(View.VISIBLE);
        }
        if (FinishScreensKt.shouldShowVirusBubble(requireContext())) {
            bubbleVirus.setVisibility(View.VISIBLE);
        }
    }

    private void handleStopDialogResult(DialogAction action) {
        if (action == DialogAction.NEGATIVE) {
            stopTest();
        }
    }

    /**
     * Refreshes the badges first, then passes the three stored results as extras; the values come
     * from the latest code 8003 events.
     */
    public final void startResultActivity() {
        refreshBubbles();
        Intent intent = new Intent(requireActivity(), WifiSpeedStateResultActivity.class);
        IntentExtras.putExtraAny(intent, StringDecoder.decode(""), pingResult);
        IntentExtras.putExtraAny(intent, StringDecoder.decode(""), downloadResult);
        IntentExtras.putExtraAny(intent, StringDecoder.decode(""), uploadResult);
        startActivity(intent);
    }

    /**
     * Listener for the error dialog raised by code 8004. Its positive button restarts the test
     * through SpeedTestService, not through this fragment's Downloader.
     */
    private void handleStartDialogResult(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            SpeedTestService.startSpeedTest(requireActivity());
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    public void onSpeedTestEvent(TaggedPair tag) {
        // Each code carries a Pair; an event whose pair or either member is null is dropped with
        // no effect.
        if (tag.getCode() == 8001) {
            // ping progress: loop index and ping value
            Pair eventPair = tag.getValue();
            if (eventPair == null || eventPair.first == null || eventPair.second == null) return;
            // The casts assume a code 8001 pair holds an Integer loop index and a Float ping;
            // other types would throw ClassCastException.
            int pingLoop = (Integer) eventPair.first;
            float result = (Float) eventPair.second;
            Log.v(TAG, StringDecoder.decode("") + pingLoop + StringDecoder.decode(""));
            pingValueView.setText(String.valueOf(result));
            pingValueUnitView.setText(StringDecoder.decode(""));
            // The raw ping value moves the needle directly, while download and upload go through
            // toSpeedLevel.
            speedometer.speedTo(result);
            speedometer.setUnit(StringDecoder.decode(""));
        } else if (tag.getCode() == 8002) {
            // download progress
            Pair eventPair = tag.getValue();
            if (eventPair == null || eventPair.first == null || eventPair.second == null) return;
            TransferStats result = (TransferStats) eventPair.second;
            // Download progress uses the total byte count, while upload (8005) uses the current
            // byte count.
            updateSpeedometer(result.getTotalBytes().doubleValue());
            downloadSpeedValueView.setText(result.formatTotalBytes());
        } else if (tag.getCode() == 8005) {
            // upload progress
            Pair eventPair = tag.getValue();
            if (eventPair == null || eventPair.first == null || eventPair.second == null) return;
            TransferStats result = (TransferStats) eventPair.second;
            updateSpeedometer(result.getCurrentBytes().doubleValue());
            uploadSpeedValueView.setText(result.formatCurrentBytes());
        } else if (tag.getCode() == 8003) {
            // a single test stage has finished
            Pair eventPair = tag.getValue();
            // The pair's first member picks the finished stage by matching a TestStage code; an
            // unmatched code is ignored.
            if (eventPair == null || eventPair.first == null || eventPair.second == null) return;
            int testType = (Integer) eventPair.first;
            TransferStats result = (TransferStats) eventPair.second;
            if (testType == TestStage.PING.getCode()) {
                pingResult = result.getLatency().floatValue();
                Log.v(TAG, StringDecoder.decode("") + pingResult);
            } else if (testType == TestStage.DOWNLOAD.getCode()) {
                downloadResult = result.getTotalBytes().doubleValue();
                Log.v(TAG, StringDecoder.decode("") + downloadResult);
            } else if (testType == TestStage.UPLOAD.getCode()) {
                uploadResult = result.getCurrentBytes().doubleValue();
                Log.v(TAG, StringDecoder.decode("") + uploadResult);
                // Upload is the last stage, so the run is stopped and the button reset before the
                // result screen opens with all three values.
                stopTest();
                showResult();
            }
        } else if (tag.getCode() == 8004) {
            // test error
            Pair eventPair = tag.getValue();
            if (eventPair == null || eventPair.first == null || eventPair.second == null) return;
            String error = (String) eventPair.second;
            Log.e(TAG, error);
            // The run stops before the error dialog appears; the dialog offers a restart through
            // handleStartDialogResult.
            stopTest();
            DialogBuilder.create(StringDecoder.decode(""))
                    .setButtons(DialogButtons.BOTH)
                    .setPositiveText(StringDecoder.decode(""))
                    .setNegativeText(StringDecoder.decode(""))
                    .setCancelable(false)
                    .setAutoDismiss(true)
                    .setListener(this::handleStartDialogResult)
                    .build()
                    .show(requireActivity().getSupportFragmentManager(), StringDecoder.decode(""));
        }
    }

    /**
     * The needle position and the unit label both come from the same byte value.
     */
    public final void updateSpeedometer(double result) {
        final int level = toSpeedLevel(result);
        speedometer.speedTo(level);
        speedometer.setUnit(formatSpeedUnit(result));
    }

    /**
     * Maps bytes to a needle level capped at 50: whole MiB at or above 1 MiB, otherwise whole KiB.
     * For example, 3,145,728 bytes gives 3. 512,000 bytes is 0 MiB, so it falls back to 500 KiB
     * and is capped to 50. 100 bytes gives 0.
     */
    public final int toSpeedLevel(double bytes) {
        int mBytes = (int) (bytes / 1024 / 1024);
        if (mBytes >= 1) {
            return mBytes > 50 ? 50 : mBytes;
        } else {
            int kBytes = (int) (bytes / 1024);
            return kBytes > 50 ? 50 : kBytes;
        }
    }

    /**
     * Returns a unit label chosen by whether the value exceeds 1 MiB.
     */
    public final String formatSpeedUnit(double bytes) {
        double mBytes = bytes / 1024 / 1024;
        if (mBytes > 1.0D) {
            return StringDecoder.decode("");
        } else {
            double kBytes = bytes / 1024;
            int kBytesCompare = kBytes > 1.0D ? 1 : kBytes == 1.0D ? 0 : -1;
            return StringDecoder.decode("");
        }
    }

    /**
     * Can be called while idle: a null or already disposed subscription is skipped. The rest
     * resets the pulse, flag, button text and needle to the idle state.
     */
    public final void stopTest() {
        if ((subscription != null) && (!subscription.isDisposed())) {
            subscription.dispose();
        }
        startTestAnimation();
        testing = false;
        testNowButton.setText(R.string.start);
        speedometer.speedTo(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the fragment stops any running test, so its subscription is disposed while the
        // screen is not in front.
        stopTest();
    }
}

/*
 * Runs a network test as a chain inside an IntentService: a ping stage, then runUploadTest, then
 * runDownloadTest. Each stage posts progress, completion or error to EventBus as a TaggedPair. The
 * code marks the event kind, and the pair holds the TestStage code with either the shared
 * TransferStats or an error message. startSpeedTest sends the action intent, and onHandleIntent
 * starts the chain only when that action matches. Each later stage starts from the previous
 * stage's onCompletion, so an upload error ends the chain.
 */
package com.ralmedex.mg.service;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.core.util.Pair;

import app.text.StringDecoder;
import m.j.a.transfer.PingResult;
import m.j.a.transfer.PingRunner;
import m.j.a.transfer.TestStage;
import m.j.a.transfer.TransferStats;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网络速度测试
 */
public class SpeedTestService extends IntentService {

    public static final String ACTION_SPEED_TEST = StringDecoder.decode("");

    public static final String TAG = SpeedTestService.class.getCanonicalName();

    /**
     * Created fresh by runLatencyTest and then filled in by the later listeners, so every stage
     * posts this same object.
     */
    public TransferStats testResult;

    public SpeedTestService() {
        super(StringDecoder.decode(""));
        // Registering here pairs with unregister in onDestroy; onStopEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void onHandleIntent(Intent intent) {

        if (intent != null) {

            final String action = intent.getAction();
            // A null intent or any other action does nothing.
            if (ACTION_SPEED_TEST.equals(action)) {

                runLatencyTest();
            }
        }
    }

    /**
     * 启动测速服务
     *
     * @param context
     */
    public static void startSpeedTest(Context context) {

        Intent intent = new Intent();
        intent.setAction(SpeedTestService.ACTION_SPEED_TEST);
        // Limiting the intent to this app's package lets startService find this service by its
        // action.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * 延迟测试
     */
    public final void runLatencyTest() {

        testResult = new TransferStats();

        // The host, two counts of 5 and an empty buffer go in; runPing fills this same object,
        // which is then read for host, average and success.
        PingResult pingResult = new PingResult(
                StringDecoder.decode(""),
                5,
                5,
                new StringBuffer()
        );

        PingRunner.runPing(pingResult);

        Log.e(StringDecoder.decode(""), pingResult.getHost());
        Log.e(StringDecoder.decode(""), StringDecoder.decode("") + pingResult.getAverage());
        Log.e(StringDecoder.decode(""), "" + pingResult.isSuccess());

        // Only the average is kept; a failed ping is logged but does not stop the chain, so the
        // upload stage still runs.
        testResult.setLatency(pingResult.getAverage());

        // Code 8003 marks a finished stage; upload and download reuse it with their own TestStage
        // code.
        EventBus.getDefault().post(new TaggedPair<>(
                8003,
                new Pair<>(TestStage.PING.getCode(), testResult)));

        runUploadTest();
    }

    /**
     * 上传测速
     */
    public final void runUploadTest() {

        SpeedTestSocket speedTest = new SpeedTestSocket();

        speedTest.addSpeedTestListener(new ISpeedTestListener() {

            @Override
            public void onCompletion(SpeedTestReport speedTestReport) {
                // called when upload is complete
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateOctet());

                EventBus.getDefault().post(new TaggedPair<>(
                        8003,
                        new Pair<>(TestStage.UPLOAD.getCode(), testResult)));

                // The download stage starts only from here, so it never runs if the upload reports
                // an error.
                runDownloadTest();
            }

            @Override
            public void onProgress(float percent, SpeedTestReport speedTestReport) {
                //called to notify upload progress
                Log.v(TAG, StringDecoder.decode("") + percent + StringDecoder.decode(""));
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateOctet());

                // On each upload progress callback, the octet rate goes into totalBytes and the
                // percent into percent, and both are posted under code 8002.
                testResult.setTotalBytes(speedTestReport.getTransferRateOctet());
                testResult.setPercent(percent);

                EventBus.getDefault().post(new TaggedPair<>(
                        8002,
                        new Pair<>(TestStage.UPLOAD.getCode(), testResult)));
            }

            @Override
            public void onError(SpeedTestError speedTestError, String errorMessage) {
                //called when there is an error in upload
                String errorMessageUpload = StringDecoder.decode("") + speedTestError + StringDecoder.decode("");
                EventBus.getDefault().post(new TaggedPair<>(
                        8004,
                        new Pair<>(TestStage.UPLOAD.getCode(), errorMessageUpload)));
            }
        });
        speedTest.startDownload(StringDecoder.decode(""));
    }

    /**
     * 下载测速
     */
    public final void runDownloadTest() {

        SpeedTestSocket speedTest = new SpeedTestSocket();

        speedTest.addSpeedTestListener(new ISpeedTestListener() {

            @Override
            public void onCompletion(SpeedTestReport speedTestReport) {
                // called when download is complete
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateOctet());

                EventBus.getDefault().post(new TaggedPair<>(
                        8003,
                        new Pair<>(TestStage.DOWNLOAD.getCode(), testResult)));
            }

            @Override
            public void onProgress(float percent, SpeedTestReport speedTestReport) {
                // called to notify download progress
                Log.v(TAG, StringDecoder.decode("") + percent + StringDecoder.decode(""));
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + speedTestReport.getTransferRateOctet());

                // Here the percent is stored as speed and the octet rate as currentBytes, and they
                // are posted under 8005 rather than the upload stage's 8002.
                testResult.setSpeed(percent);
                testResult.setCurrentBytes(speedTestReport.getTransferRateOctet());

                EventBus.getDefault().post(new TaggedPair<>(
                        8005,
                        new Pair<>(TestStage.DOWNLOAD.getCode(), testResult)));
            }

            @Override
            public void onError(SpeedTestError speedTestError, String errorMessage) {
                // called when a download error occurs
                String errorMessageDownload = StringDecoder.decode("") + speedTestError + errorMessage;
                EventBus.getDefault().post(new TaggedPair<>(
                        8004,
                        new Pair<>(TestStage.DOWNLOAD.getCode(), errorMessageDownload)));
            }
        });
        // Completion of this stage posts the final 8003 and starts no further stage.
        speedTest.startUpload(StringDecoder.decode(""), 1000000, 10000);
    }


    @SuppressLint("")
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Keep
    public void onStopEvent(TaggedPair taggedPair) {

        // Only code 8006 is handled, and only by logging; every other TaggedPair on the bus,
        // including this service's own events, is ignored.
        if (taggedPair.getCode() == 8006) {
            Log.e(TAG, StringDecoder.decode(""));
        }
    }
}

/*
 * Runs a network test as an Observable on the io scheduler: first a ping, then a download, then an
 * upload, each stage started from the previous stage's completion. A single TransferStats object,
 * replaced on every subscription, is filled in by the callbacks and posted with a stage code on
 * the default EventBus. Tags 8002 and 8005 carry progress, 8003 a finished stage and 8004 an
 * error. The emitter is used only to check for disposal before moving on; it never emits items or
 * completion, so results reach listeners only through EventBus.
 */
package m.j.a.transfer;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import android.app.Activity;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import app.text.StringDecoder;
import app.pair.TaggedPair;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;

public class Downloader {
    private static final String TAG = "";
    private TransferStats stats = new TransferStats();

    public Downloader(Activity activity) {

    }

    public Observable<Void> createDownloadObservable() {

        return Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(final ObservableEmitter<Void> emitter) {
                // A fresh object on each subscription keeps values from an earlier run out of this
                // one.
                stats = new TransferStats();
                String host = StringDecoder.decode("");
                PingResult pingResult = new PingResult(host, 5, 5, new StringBuffer());
                PingRunner.runPing(pingResult);
                Log.e(StringDecoder.decode(""), pingResult.getHost());
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + pingResult.getAverage());
                Log.e(StringDecoder.decode(""), "" + pingResult.isSuccess());
                // The average ping is stored as latency before the 8003 event, so listeners see it
                // with the ping stage code.
                stats.setLatency(pingResult.getAverage());
                EventBus.getDefault().post(new TaggedPair<>(8003, new Pair<>(TestStage.PING.getCode(), stats)));
                // A disposed subscription stops the chain here, before any download begins.
                if (!emitter.isDisposed()) {
                    downloadFile(emitter);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private void downloadFile(final ObservableEmitter<Void> emitter) {
        SpeedTestSocket downloadTask = new SpeedTestSocket();
        downloadTask.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateOctet());
                EventBus.getDefault().post(new TaggedPair<>(8003, new Pair<>(TestStage.DOWNLOAD.getCode(), stats)));
                // The upload starts only from this completion callback; a download error posts
                // 8004 and the chain goes no further.
                if (!emitter.isDisposed()) {
                    uploadFile(emitter);
                }
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Log.v(TAG, StringDecoder.decode("") + percent + StringDecoder.decode(""));
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateOctet());
                // The octet transfer rate from each report is stored in totalBytes. Because the
                // same stats instance is posted each time, a listener that keeps it will see later
                // changes.
                stats.setTotalBytes(report.getTransferRateOctet());
                stats.setPercent(percent);
                EventBus.getDefault().post(new TaggedPair<>(8002, new Pair<>(TestStage.DOWNLOAD.getCode(), stats)));
            }

            @Override
            public void onError(SpeedTestError error, String message) {
                String errorString = StringDecoder.decode("") + error + StringDecoder.decode("");
                EventBus.getDefault().post(new TaggedPair<>(8004, new Pair<>(TestStage.DOWNLOAD.getCode(), errorString)));
            }
        });
        String url = StringDecoder.decode("");
        downloadTask.startDownload(url);
    }

    private void uploadFile(final ObservableEmitter<Void> emitter) {
        SpeedTestSocket uploadTask = new SpeedTestSocket();
        uploadTask.addSpeedTestListener(new ISpeedTestListener() {
            @Override
            public void onCompletion(SpeedTestReport report) {
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateOctet());

                // The final completion event is posted only if the subscription is still live.
                if (!emitter.isDisposed()) {
                    EventBus.getDefault().post(new TaggedPair<>(8003, new Pair<>(TestStage.UPLOAD.getCode(), stats)));
                }
            }

            @Override
            public void onProgress(float percent, SpeedTestReport report) {
                Log.v(TAG, StringDecoder.decode("") + percent + StringDecoder.decode(""));
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateBit());
                Log.v(TAG, StringDecoder.decode("") + report.getTransferRateOctet());
                // The progress percent goes into speed and the octet rate into currentBytes before
                // the 8005 event.
                stats.setSpeed(percent);
                stats.setCurrentBytes(report.getTransferRateOctet());
                EventBus.getDefault().post(new TaggedPair<>(8005, new Pair<>(TestStage.UPLOAD.getCode(), stats)));

            }

            @Override
            public void onError(SpeedTestError error, String message) {
                // Unlike the download error, this text appends the library's message.
                String errorString = StringDecoder.decode("") + error + message;
                EventBus.getDefault().post(new TaggedPair<>(8004, new Pair<>(TestStage.UPLOAD.getCode(), errorString)));
            }
        });
        String url = StringDecoder.decode("");
        uploadTask.startUpload(url, 1000_000, 10_000);
    }

}

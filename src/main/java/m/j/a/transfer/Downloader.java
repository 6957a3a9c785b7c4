package m.j.a.transfer;

import android.app.Activity;
import android.util.Log;

import p.a.o_2;
import p.a.p_2;
import p.a.q_2;

import app.text.StringDecoder;
import app.pair.TaggedPair;

public class Downloader {
    private static final String TAG = "";
    private TransferStats stats = new TransferStats();

    public Downloader(Activity activity) {

    }

    public o_2<Void> createDownloadObservable() {

        return o_2.m(new q_2<Void>() {
            @Override
            public void a(final p_2<Void> emitter) {
                stats = new TransferStats();
                String host = StringDecoder.decode("");
                PingResult pingResult = new PingResult(host, 5, 5, new StringBuffer());
                PingRunner.runPing(pingResult);
                Log.e(StringDecoder.decode(""), pingResult.getHost());
                Log.e(StringDecoder.decode(""), StringDecoder.decode("") + pingResult.getAverage());
                Log.e(StringDecoder.decode(""), "" + pingResult.isSuccess());
                stats.setDownloaded(pingResult.getAverage());
                v.b.a.c.c().k(new TaggedPair<>(8003, new j.j.i.d<>(TestStage.PING.getCode(), stats)));
                if (!emitter.l()) {
                    fetchFile(emitter);
                }
            }
        }).P(p.a.h0.a.d());
    }

    private void fetchFile(final p_2<Void> emitter) {
        o.a.b.d downloadTask = new o.a.b.d();
        downloadTask.m(new o.a.b.f.a() {
            @Override
            public void a(o.a.b.c tasks) {
                Log.v(TAG, StringDecoder.decode("") + tasks.c());
                Log.v(TAG, StringDecoder.decode("") + tasks.b());
                v.b.a.c.c().k(new TaggedPair<>(8003, new j.j.i.d<>(TestStage.DOWNLOAD.getCode(), stats)));
                if (!emitter.l()) {
                    fetchFileTimed(emitter);
                }
            }

            @Override
            public void b(float speed, o.a.b.c task) {
                Log.v(TAG, StringDecoder.decode("") + speed + StringDecoder.decode(""));
                Log.v(TAG, StringDecoder.decode("") + task.c());
                Log.v(TAG, StringDecoder.decode("") + task.b());
                stats.setTotalBytes(task.b());
                stats.setPercent(speed);
                v.b.a.c.c().k(new TaggedPair<>(8002, new j.j.i.d<>(TestStage.DOWNLOAD.getCode(), stats)));
            }

            @Override
            public void c(o.a.b.g.c error, String message) {
                String errorString = StringDecoder.decode("") + error + StringDecoder.decode("");
                v.b.a.c.c().k(new TaggedPair<>(8004, new j.j.i.d<>(TestStage.DOWNLOAD.getCode(), errorString)));
            }
        });
        String url = StringDecoder.decode("");
        downloadTask.r(url);
    }

    private void fetchFileTimed(final p_2<Void> emitter) {
        o.a.b.d downloadTask = new o.a.b.d();
        downloadTask.m(new o.a.b.f.a() {
            @Override
            public void a(o.a.b.c tasks) {
                Log.v(TAG, StringDecoder.decode("") + tasks.c());
                Log.v(TAG, StringDecoder.decode("") + tasks.b());

                if (!emitter.l()) {
                    v.b.a.c.c().k(new TaggedPair<>(8003, new j.j.i.d<>(TestStage.TIMED_DOWNLOAD.getCode(), stats)));
                }
            }

            @Override
            public void b(float speed, o.a.b.c task) {
                Log.v(TAG, StringDecoder.decode("") + speed + StringDecoder.decode(""));
                Log.v(TAG, StringDecoder.decode("") + task.c());
                Log.v(TAG, StringDecoder.decode("") + task.b());
                stats.setSpeed(speed);
                stats.setCurrentBytes(task.b());
                v.b.a.c.c().k(new TaggedPair<>(8005, new j.j.i.d<>(TestStage.TIMED_DOWNLOAD.getCode(), stats)));

            }

            @Override
            public void c(o.a.b.g.c error, String message) {
                String errorString = StringDecoder.decode("") + error + message;
                v.b.a.c.c().k(new TaggedPair<>(8003, new j.j.i.d<>(TestStage.TIMED_DOWNLOAD.getCode(), stats)));
            }
        });
        String url = StringDecoder.decode("");
        downloadTask.s(url, 1000_000, 10_000);
    }

}

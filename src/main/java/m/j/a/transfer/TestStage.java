package m.j.a.transfer;

/**
 * The stages of the speed test. The senders (Downloader, SpeedTestService) post getCode() with
 * the events 8002-8005; the receivers (HomeFragment, WifiSpeedScannerActivity) match on it.
 */
public enum TestStage {
    PING(1),
    DOWNLOAD(2),
    UPLOAD(3);

    private final int code;

    TestStage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

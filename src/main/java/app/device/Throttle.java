/*
 * Rate limiter with two independent timestamps, A and B, sharing one interval, so one instance can
 * throttle two kinds of events separately.
 */
package app.device;

/**
 * @description: 限流类
 */
public class Throttle {
    public long lastTriggerA = 0;
    public long lastTriggerB = 0;
    /**
     * This initial value is overwritten by the only constructor.
     */
    public long intervalMillis = 500; // 限流时间间隔

    public Throttle(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }


    /***
     * A、B 各自记录时间戳，距上次触发不足间隔时返回 true
     */

    public boolean isWithinInterval() {
        long lastTrigger = lastTriggerA;
        long now = System.currentTimeMillis();
        // Zero marks a channel that has never fired; the first call records the time and is let
        // through.
        if (lastTrigger == 0) {
            lastTriggerA = now;
            return false;
        }
        // A blocked call does not move the timestamp, so the window counts from the last allowed
        // call: with 500 ms, calls at 1000, 1300 and 1600 return false, true, false.
        if ((now - lastTriggerA) < intervalMillis) {
            return true;
        }
        lastTriggerA = System.currentTimeMillis();
        return false;
    }

    /**
     * Same rules as isWithinInterval, applied to lastTriggerB only.
     */
    public boolean isWithinIntervalB() {
        long lastTrigger = lastTriggerB;
        long now = System.currentTimeMillis();
        if (lastTrigger == 0) {
            lastTriggerB = now;
            return false;
        }
        if ((now - lastTriggerB) < intervalMillis) {
            return true;
        }
        lastTriggerB = System.currentTimeMillis();
        return false;
    }
}

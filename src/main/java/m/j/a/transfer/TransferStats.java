/*
 * Holds mutable, Serializable values for a transfer test: percent, latency, speed and two byte
 * amounts held as BigDecimal. It also formats sizes by dividing repeatedly by 1024 and choosing
 * the first unit whose value is above 1.
 */
package m.j.a.transfer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import app.text.StringDecoder;

public class TransferStats implements Serializable {
    public Float percent = 0f;
    public BigDecimal totalBytes = new BigDecimal(0);
    public Float latency = 0f;
    public Float speed = 0f;
    public BigDecimal currentBytes = new BigDecimal(0);

    /**
     * Checks units from largest to smallest and uses the first whose value is strictly greater
     * than 1. For example, 1536 gives k = 1.5, so it is formatted as 1.5 with the k suffix.
     * Exactly 1024 gives k = 1.0, which fails the test, so the raw 1024 is formatted instead. The
     * terabyte branch appends a space and the gigabyte branch appends nothing.
     */
    public final String formatSize(double size) {
        double k = size / 1024.0;
        double m = ((size / 1024.0) / 1024.0);
        double g = (((size / 1024.0) / 1024.0) / 1024.0);
        double t = ((((size / 1024.0) / 1024.0) / 1024.0) / 1024.0);

        // The decimal pattern is decoded at each call, and one formatter serves every unit branch.
        DecimalFormat dec = new DecimalFormat(StringDecoder.decode(""));
        if (t > 1) {
            return dec.format(t).concat(" ");
        } else if (g > 1) {
            return dec.format(g);
        } else if (m > 1) {
            return dec.format(m).concat(StringDecoder.decode(""));
        } else if (k > 1) {
            return dec.format(k).concat(StringDecoder.decode(""));
        } else {
            return dec.format(size);
        }
    }

    public Float getPercent() {
        return percent;
    }

    public BigDecimal getTotalBytes() {
        return totalBytes;
    }

    public String formatTotalBytes() {
        // Converts through doubleValue, so very large BigDecimal values lose precision before
        // formatting.
        return formatSize(totalBytes.doubleValue());
    }

    public Float getLatency() {
        return latency;
    }

    public Float getSpeed() {
        return speed;
    }

    public BigDecimal getCurrentBytes() {
        return currentBytes;
    }

    public String formatCurrentBytes() {
        return formatSize(currentBytes.doubleValue());
    }

    public void setPercent(Float percent) {
        this.percent = percent;
    }

    public void setTotalBytes(BigDecimal totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setLatency(Float latency) {
        this.latency = latency;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public void setCurrentBytes(BigDecimal currentBytes) {
        this.currentBytes = currentBytes;
    }

    @Override
    public String toString() {
        // Lists percent, speed, totalBytes and currentBytes; latency is not included.
        return StringDecoder.decode("") + percent + StringDecoder.decode("") + speed + StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + currentBytes + '}';
    }
}

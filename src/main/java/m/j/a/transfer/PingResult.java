/*
 * Carries a ping's input parameters plus the fields runPing fills in: output text, average
 * latency, success flag and a log buffer.
 */
package m.j.a.transfer;

/**
 * Ping参数和结果
 */
public class PingResult {
    /**
     * 目标地址
     */
    public String host;
    /**
     * 包大小
     */
    public int packetSize;

    /**
     * ping次数
     */
    public int count;

    /**
     * 结果
     */
    public String output;

    /**
     * 平均耗时
     */
    public float average;

    /**
     * 执行结果
     */
    public boolean success;

    /**
     * 日志
     */
    public StringBuffer log;

    /**
     * output, average and success keep their defaults of null, 0 and false until runPing sets
     * them; appendLine skips a null log.
     */
    public PingResult(String host, int packetSize, int count, StringBuffer log) {
        this.host = host;
        this.count = count;
        this.packetSize = packetSize;
        this.log = log;
    }

    public String getHost() {
        return host;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public int getCount() {
        return count;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public StringBuffer getLog() {
        return log;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public float getAverage() {
        return average;
    }

    /**
     * Unboxes its argument, so a null average throws NullPointerException.
     */
    public void setAverage(Float average) {
        this.average = average;
    }
}

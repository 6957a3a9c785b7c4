/*
 * Runs a ping-style command built from a PingResult's packet size, count and host, then writes the
 * outcome back into that same object. Each output line is logged and appended to the result's log.
 * parseLatency extracts a latency from matching lines, and each one is posted on EventBus; their
 * mean becomes the average. The exit code decides success.
 */
package m.j.a.transfer;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;

import app.text.StringDecoder;
import app.pair.TaggedPair;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;

/**
 * 执行 ping 命令并解析延迟
 */
public class PingRunner {

    public static final String TAG = "";

    /**
     * 执行ping命令
     *
     * @param result 输入基本参数，返回执行结果
     * @return PingResult
     */
    public static PingResult runPing(PingResult result) {

        // The host is trimmed before validation and used trimmed in the command; an invalid host
        // returns at once with null output and success false.
        String host = result.getHost() == null ? null : result.getHost().trim();
        if (!isHostArgument(host)) {
            Log.e(TAG, "invalid host: " + result.getHost());
            result.setOutput(null);
            result.setSuccess(false);
            return result;
        }

        // Runtime.exec(String) splits the command on whitespace, which is why isHostArgument
        // rejects whitespace in the host.
        String cmd = StringDecoder.decode("") + result.getPacketSize() + StringDecoder.decode("") + result.getCount() + " " + host;

        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            if (process == null) {
                Log.e(TAG, StringDecoder.decode(""));
                appendLine(result.getLog(), StringDecoder.decode(""));
                result.setOutput(null);
                result.setSuccess(false);
                return result;
            } else {

                bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line;
                BigDecimal sum = new BigDecimal(0);
                int sumCount = 0;
                while ((line = bufferedReader.readLine()) != null) {
                    Log.e(TAG, StringDecoder.decode("") + line);
                    appendLine(result.getLog(), line);
                    BigDecimal decimal = parseLatency(line);
                    if (decimal != null) {
                        // 发送单次延迟事件
                        EventBus.getDefault().post(new TaggedPair<>(8001, new Pair<>(sumCount, decimal.floatValue())));
                        sum = sum.add(decimal);
                        sumCount++;
                    }
                }

                String text = null;
                if (sumCount > 0) {
                    // Takes the mean at scale 2, half-up: samples 10.1, 10.2 and 10.4 sum to 30.7,
                    // which divided by 3 gives 10.23. stripTrailingZeros turns 12.50 into 12.5
                    // before the decoded suffix is appended.
                    BigDecimal average = sum.divide(new BigDecimal(sumCount), 2, BigDecimal.ROUND_HALF_UP);
                    result.setAverage(average.floatValue());
                    text = average.stripTrailingZeros().toPlainString() + StringDecoder.decode("");
                } else {
                    // With no parsed samples, output stays null.
                    result.setAverage(0f);
                }
                result.setOutput(text);

                // waitFor runs after stdout is drained; a non-zero exit clears the output even if
                // latencies were parsed, but the average stays set.
                if (process.waitFor() == 0) {
                    Log.v(TAG, StringDecoder.decode("") + cmd);
                    appendLine(result.getLog(), StringDecoder.decode("") + cmd);
                    result.setSuccess(true);
                } else {
                    appendLine(result.getLog(), StringDecoder.decode(""));
                    result.setOutput(null);
                    result.setSuccess(false);
                }
                Log.v(TAG, StringDecoder.decode(""));
                appendLine(result.getLog(), StringDecoder.decode(""));
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            // Restores the thread's interrupt flag; output and success keep whatever was set
            // before the exception.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        } finally {
            Log.v(TAG, StringDecoder.decode(""));
            if (process != null) {
                process.destroy();
            }

            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.v(TAG, StringDecoder.decode("") + result.getLog().toString());
        return result;
    }


    /**
     * 追加内容
     *
     * @param log  记录缓存
     * @param line 一行
     */
    public static void appendLine(StringBuffer log, String line) {
        if (log != null) {
            log.append(line).append("\n");
        }
    }

    /**
     * 目标地址必须是单个参数，且不能被当作选项
     */
    private static boolean isHostArgument(String host) {
        // A leading dash would be read as an option, and whitespace or control characters could
        // split or corrupt the single argument.
        if (host == null || host.isEmpty() || host.startsWith("-")) {
            return false;
        }
        for (int i = 0; i < host.length(); i++) {
            if (Character.isWhitespace(host.charAt(i)) || Character.isISOControl(host.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 解析延迟
     *
     * @param line 一行数据
     * @return 延迟
     */
    public static BigDecimal parseLatency(String line) {

        BigDecimal decimal = null;
        String time = null;

        String suffix = StringDecoder.decode("");
        // readLine strips line terminators, so a line from runPing normally yields one piece; if
        // several pieces match, the last one's value is kept.
        String[] split = line.split("\n");
        for (String item : split) {
            if (item.contains(StringDecoder.decode(""))) {
                String prefix = StringDecoder.decode("");
                // Takes the text between the decoded prefix and the first decoded suffix after it.
                // A missing suffix makes substring throw StringIndexOutOfBoundsException, and a
                // non-numeric slice makes the BigDecimal constructor throw NumberFormatException;
                // runPing catches neither.
                time = item.substring(item.indexOf(prefix) + prefix.length());
                time = time.substring(0, time.indexOf(suffix));
                Log.e(TAG, StringDecoder.decode("") + time);
            }
        }

        if (time != null) {
            decimal = new BigDecimal(time.trim());
        }

        return decimal;
    }

}

/*
 * Records simple usage markers in preferences through PrefsUtils under decoded keys.
 */
package app.clean;

import android.content.Context;

import app.text.StringDecoder;

public class UsagePrefs {

    /**
     * Reads the stored count, 0 if absent, and writes it back incremented.
     */
    public static void recordCoolClick(final Context context) {
        int count = PrefsUtils.getPreference(context, StringDecoder.decode(""), 0);
        PrefsUtils.putPreference(context, StringDecoder.decode(""), count + 1);
    }

    public static void markDone(final Context context) {
        PrefsUtils.putPreference(context, StringDecoder.decode(""), true);
    }

    /**
     * Sets a flag, then stores the current epoch time in milliseconds.
     */
    public static void recordCoolTime(final Context context) {
        PrefsUtils.putPreference(context, StringDecoder.decode(""), true);
        PrefsUtils.putPreference(context, StringDecoder.decode(""), System.currentTimeMillis());
    }
}

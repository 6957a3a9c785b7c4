package app.common.core.util.stats.memory;

import android.content.Context;

import app.clean.PrefsUtils;

/** What the memory boost freed and when it last ran, kept in the app's preferences. */
public class CleanStats {

    private static final String KEY_FREED = "memory_freed_bytes";
    private static final String KEY_CLEANED_TIME = "memory_cleaned_time";

    /** Stores the bytes the last boost freed. */
    public static void saveFreed(Context context, long bytes) {
        PrefsUtils.putPreference(context, KEY_FREED, bytes);
    }

    /** The bytes the last boost freed, 0 before the first. */
    public static long loadFreed(Context context) {
        return PrefsUtils.getPreference(context, KEY_FREED, 0L);
    }

    /** Records that a boost has just run to its end. */
    public static void markCleaned(Context context) {
        PrefsUtils.putPreference(context, KEY_CLEANED_TIME, System.currentTimeMillis());
    }
}

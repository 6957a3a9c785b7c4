package app.clean;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings store: values are read back as the type of the default given. */
public class PrefsUtils {

    private static final String PREFS_NAME = "app_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The value stored under the key when it has the default's type, otherwise the default. */
    @SuppressWarnings("unchecked")
    public static <T> T getPreference(Context context, String key, T defaultValue) {
        Object value = prefs(context).getAll().get(key);
        if (value != null && defaultValue != null && defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        return defaultValue;
    }

    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putLong(Context context, String key, long value) {
        putPreference(context, key, value);
    }
}

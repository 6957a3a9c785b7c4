package common.lib.app.util.system.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import app.clean.PrefsUtils;
import app.common.core.util.stats.memory.CleanStats;

/** The device's temperature and the state the cooler and the memory boost leave behind. */
public class CoolHelper {

    private static final String KEY_COOLED = "cpu_cooled";

    /** The temperature in °C, as the last battery broadcast reports it (0 when there is none). */
    public static float readTemperature(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 0f;
        }
        return battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
    }

    /** Records that the device has just been cooled. */
    public static void coolDown(Context context) {
        PrefsUtils.putPreference(context, KEY_COOLED, true);
    }

    /** Whether the memory boost has freed memory that the result page can report. */
    public static boolean hasFreedMemory(Context context) {
        return freedMemory(context) > 0;
    }

    /** The bytes the last memory boost freed. */
    public static long freedMemory(Context context) {
        return CleanStats.loadFreed(context);
    }
}

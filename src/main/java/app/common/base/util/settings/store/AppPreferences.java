package app.common.base.util.settings.store;

import android.content.Context;

import app.clean.PrefsUtils;
import lib.app.core.util.virus.helper.VirusManager;

/** App state kept in the settings store. */
public class AppPreferences {

    public static final String KEY_MAX_VOLUME_ENABLED = "max_volume_enabled";

    public static boolean isMaxVolumeEnabled(Context context) {
        return PrefsUtils.getPreference(context, KEY_MAX_VOLUME_ENABLED, false);
    }

    public static void setMaxVolumeEnabled(Context context, boolean enabled) {
        PrefsUtils.putPreference(context, KEY_MAX_VOLUME_ENABLED, enabled);
    }

    /** Whether the virus scan still finds a risk (the state {@link VirusManager} keeps). */
    public static boolean hasVirusRisk(Context context) {
        return VirusManager.getVirusCount(context) > 0;
    }
}

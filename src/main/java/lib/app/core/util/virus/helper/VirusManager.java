package lib.app.core.util.virus.helper;

import android.content.Context;

import app.clean.PrefsUtils;

/**
 * The virus risks the scan reports, kept in preferences: until dealt with, a fresh install has
 * both the virus-package risk (type 0) and the risk that the one-key fix repairs (type 1).
 */
public class VirusManager {

    private static final String KEY_VIRUS_TYPE_0 = "virus_type_0";
    private static final String KEY_VIRUS_TYPE_1 = "virus_type_1";

    public static boolean hasVirusType0(Context context) {
        return PrefsUtils.getPreference(context, KEY_VIRUS_TYPE_0, true);
    }

    public static boolean hasVirusType1(Context context) {
        return PrefsUtils.getPreference(context, KEY_VIRUS_TYPE_1, true);
    }

    /** Number of risks not yet dealt with. */
    public static int getVirusCount(Context context) {
        int count = 0;
        if (hasVirusType0(context)) {
            count++;
        }
        if (hasVirusType1(context)) {
            count++;
        }
        return count;
    }

    /** Kills the virus packages: clears the type 0 risk. */
    public static void dealAllVirus(Context context) {
        PrefsUtils.putPreference(context, KEY_VIRUS_TYPE_0, false);
    }

    /** The one-key fix: clears the type 1 risk. */
    public static void fixVirus(Context context) {
        PrefsUtils.putPreference(context, KEY_VIRUS_TYPE_1, false);
    }

    /** Leaves no risk behind once the page is done. */
    public static void resetVirusState(Context context) {
        dealAllVirus(context);
        fixVirus(context);
    }
}

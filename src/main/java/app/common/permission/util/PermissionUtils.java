package app.common.permission.util;

import android.accessibilityservice.AccessibilityService;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.ralmedex.mg.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.permission.config.PermissionGroups;

/** Checks of the permissions the request flow handles, and their names for the user. */
public final class PermissionUtils {

    /** Vendor app-ops: background pop-ups and showing on the lock screen. */
    private static final int OP_BACKGROUND_START = 10021;
    private static final int OP_SHOW_WHEN_LOCKED = 10020;
    /** Vendor permission for reading the list of installed apps. */
    private static final String PERMISSION_APP_LIST = "com.android.permission.GET_INSTALLED_APPS";

    private PermissionUtils() {
    }

    /** Display names of the given permissions and permission tokens, each name once. */
    public static List<String> getPermissionNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        for (String permission : permissions) {
            String name = context.getString(nameOf(permission));
            if (!names.contains(name)) {
                names.add(name);
            }
        }
        return names;
    }

    private static int nameOf(String permission) {
        switch (permission) {
            case "OVERLAY":
                return R.string.permission_name_overlay;
            case "USAGE_ACCESS_SETTINGS":
                return R.string.permission_name_usage_access;
            case "NOTIFICATION_LISTENER":
                return R.string.permission_name_notification;
            case "ACCESSIBILITY_SETTING":
                return R.string.permission_name_accessibility;
            case "OPS":
                return R.string.permission_name_background;
            case "LOCK_SCREEN":
                return R.string.permission_name_lock_screen;
            default:
                if (Arrays.asList(PermissionGroups.GROUP_STORAGE).contains(permission)) {
                    return R.string.permission_name_storage;
                }
                return R.string.permission_name_other;
        }
    }

    public static boolean isAccessibilityEnabled(Context context, Class<? extends AccessibilityService> serviceClass) {
        if (serviceClass == null) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String service = new ComponentName(context, serviceClass).flattenToString();
        return enabled != null && Arrays.asList(enabled.split(":")).contains(service);
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    public static boolean hasOpsPermission(Context context) {
        return isVendorOpAllowed(context, OP_BACKGROUND_START);
    }

    public static boolean hasLockScreenPermission(Context context) {
        return isVendorOpAllowed(context, OP_SHOW_WHEN_LOCKED);
    }

    /** The app lock needs to draw over other apps and to see which app is in front. */
    public static boolean isLockerPermissionGranted(Context context) {
        return Settings.canDrawOverlays(context) && hasUsageAccess(context);
    }

    /** Granted where the vendor defines the app-list permission and the app holds it, or where it does not exist. */
    public static boolean isAppListPermissionGranted(Context context) {
        try {
            context.getPackageManager().getPermissionInfo(PERMISSION_APP_LIST, 0);
        } catch (PackageManager.NameNotFoundException notDefined) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, PERMISSION_APP_LIST) == PackageManager.PERMISSION_GRANTED;
    }

    /** A vendor app-op; where the system does not have it, there is nothing to grant. */
    private static boolean isVendorOpAllowed(Context context, int op) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method checkOp = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            return (int) checkOp.invoke(appOps, op, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception noSuchOp) {
            return true;
        }
    }
}

package app.cleaner.core.tools.permission.check;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.AndPermission;

import app.common.permission.config.PermissionGroups;
import app.permission.manager.PermissionManager;

/**
 * Storage-access gate in front of saving and deleting files: from Android 11 on, the all-files
 * access; below it, the storage permissions.
 */
public class PermissionHelper {

    /** True when the app must ask for storage access first. */
    public static boolean needsPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return !Environment.isExternalStorageManager();
        }
        return !AndPermission.hasPermissions(context, PermissionGroups.GROUP_STORAGE);
    }

    /** Asks for storage access: the all-files access page, or the storage permission request. */
    public static void requestPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + context.getPackageName())));
        } else if (context instanceof FragmentActivity) {
            PermissionManager.getInstance().reset((FragmentActivity) context)
                    .withPermissions(PermissionGroups.GROUP_STORAGE)
                    .startRequest();
        }
    }
}

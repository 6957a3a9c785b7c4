/*
 * Walks a list of special permission names with one cursor, next. openNextSettings skips entries
 * already granted, opens the settings page of the first missing one and returns; onActivityResult
 * calls it again when the user comes back. Once the cursor passes the end, it checks every entry
 * again, then either resumes the manager's request or hands it the ones still missing, and
 * finishes. isGranted and settingsIntent map each name to a check and to a settings page.
 */
package com.custom.permission.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.common.permission.callback.AuthAction;
import app.common.permission.util.PermissionUtils;
import app.permission.manager.PermissionManager;

/**
 * Takes the user to the system settings page of each special permission still missing, one after
 * the other, then goes on with the request: granted when all are on, otherwise the denial path.
 */
public class SettingPermissionActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "SPECIAL_PERMISSIONS";
    private static final int REQUEST_SETTINGS = 1;

    private ArrayList<String> permissions;
    /**
     * Index of the next entry to examine. It only grows, so each permission's page opens at most
     * once per run.
     */
    private int next;

    public static void start(FragmentActivity activity, ArrayList<String> specialPermissions) {
        Intent intent = new Intent(activity, SettingPermissionActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, specialPermissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        openNextSettings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS) {
            openNextSettings();
        }
    }

    private void openNextSettings() {
        // Example: for OVERLAY then USAGE_ACCESS_SETTINGS with overlay already on, OVERLAY is
        // skipped and next becomes 1. The usage page then opens with next at 2, and on return the
        // loop ends and the final check runs.
        while (next < permissions.size()) {
            String permission = permissions.get(next++);
            if (!isGranted(this, permission)) {
                startActivityForResult(settingsIntent(permission), REQUEST_SETTINGS);
                return;
            }
        }
        // Every entry is checked again, because the user may have left a page without turning its
        // permission on.
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(this, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            PermissionManager.getInstance().resumeRequest();
        } else {
            PermissionManager.getInstance().requestPendingPermissions(missing);
        }
        finish();
    }

    private static boolean isGranted(Context context, String permission) {
        PermissionManager manager = PermissionManager.getInstance();
        switch (permission) {
            case "OVERLAY":
                // Below Android 6.0 apps need no user grant to draw overlays, so OVERLAY counts as
                // granted there.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            case "USAGE_ACCESS_SETTINGS":
                return PermissionUtils.hasUsageAccess(context);
            case "NOTIFICATION_LISTENER":
                return PermissionUtils.isNotificationListenerEnabled(context);
            case "ACCESSIBILITY_SETTING":
                return PermissionUtils.isAccessibilityEnabled(context, manager.getAccessibilityServiceClass());
            case "OPS":
                return PermissionUtils.hasOpsPermission(context);
            case "LOCK_SCREEN":
                return PermissionUtils.hasLockScreenPermission(context);
            default:
                // Names with no case here defer to the manager's AuthAction; without one they
                // count as not granted.
                AuthAction authAction = manager.getAuthAction();
                return authAction != null && authAction.isGranted();
        }
    }

    private Intent settingsIntent(String permission) {
        Uri app = Uri.fromParts("package", getPackageName(), null);
        switch (permission) {
            case "OVERLAY":
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app);
            case "USAGE_ACCESS_SETTINGS":
                return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            case "NOTIFICATION_LISTENER":
                return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            case "ACCESSIBILITY_SETTING":
                return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            default:
                // OPS, LOCK_SCREEN and unknown names fall back to this app's details page.
                return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, app);
        }
    }
}

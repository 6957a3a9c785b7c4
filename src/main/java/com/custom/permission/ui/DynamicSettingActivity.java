/*
 * Works as an invisible step in a permission request. start passes the denied permission names,
 * onCreate at once opens this app's details page in system settings, and onActivityResult checks
 * the permissions when the user comes back. If all are now granted the manager requests everything
 * again; otherwise it is told which stayed denied. The activity finishes in both cases.
 */
package com.custom.permission.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

import app.permission.manager.PermissionManager;

/**
 * Runtime permissions the user denied for good can only be granted in the app's settings page:
 * opens it, then goes on with the request (granted, or the denial path).
 */
public class DynamicSettingActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "DENIED_PERMISSIONS";
    private static final int REQUEST_SETTINGS = 1;

    private ArrayList<String> permissions;

    public static void start(FragmentActivity activity, ArrayList<String> deniedPermissions) {
        Intent intent = new Intent(activity, DynamicSettingActivity.class);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, deniedPermissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty list, so the later hasPermissions call gets an array
        // and never null.
        permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null) {
            permissions = new ArrayList<>();
        }
        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)), REQUEST_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code from settings is ignored; only the permission check on return decides
        // the outcome.
        if (requestCode != REQUEST_SETTINGS) {
            return;
        }
        PermissionManager manager = PermissionManager.getInstance();
        if (AndPermission.hasPermissions(this, permissions.toArray(new String[0]))) {
            manager.requestAll();
        } else {
            manager.onDenied(permissions);
        }
        finish();
    }
}

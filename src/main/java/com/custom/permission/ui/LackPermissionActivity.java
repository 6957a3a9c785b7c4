/*
 * Reads the permission names from the LACK_PERMISSIONS extra, shows their readable names one per
 * line, and routes both button taps to onClick, which finishes the screen after acting.
 */
package com.custom.permission.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmedex.mg.R;

import java.util.ArrayList;

import app.common.permission.util.PermissionUtils;
import app.permission.manager.PermissionManager;

/**
 * Tells the user which permissions a feature still lacks: "open" goes to the app's settings page,
 * "cancel" reports them as denied. Subclasses may show their own layout with the same two buttons.
 */
public class LackPermissionActivity extends AppCompatActivity {

    public static final String EXTRA_LACK_PERMISSIONS = "LACK_PERMISSIONS";

    /**
     * Protected so subclasses can read it; an absent extra leaves it empty rather than null.
     */
    protected ArrayList<String> lackPermissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lackPermissions = getIntent().getStringArrayListExtra(EXTRA_LACK_PERMISSIONS);
        if (lackPermissions == null) {
            lackPermissions = new ArrayList<>();
        }
        setContentView(R.layout.activity_lack_permission);
        TextView list = findViewById(R.id.tv_lack_list);
        list.setText(TextUtils.join("\n", PermissionUtils.getPermissionNames(this, lackPermissions)));
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.tv_also).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_also) {
            // Settings opens without waiting for a result, and the screen finishes at once, so
            // this path reports nothing to the manager.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        } else if (view.getId() == R.id.tv_cancel) {
            PermissionManager.getInstance().notifyDenied(lackPermissions);
        }
        // Runs for every view sent here, so any tap closes the screen, including one from a
        // subclass view that matches neither id.
        finish();
    }
}

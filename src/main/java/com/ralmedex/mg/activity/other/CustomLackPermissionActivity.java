/*
 * Shows the library's missing-permission screen with an app-specific layout, after the base setup
 * runs, and routes both of its buttons to the inherited click handler.
 */
package com.ralmedex.mg.activity.other;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.custom.permission.ui.LackPermissionActivity;
import com.ralmedex.mg.R;

public class CustomLackPermissionActivity extends LackPermissionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 使用自定义页面
        setContentView(R.layout.activity_custom_lack_permission);
        // Both buttons share the inherited onClick, so the base class decides what each one does
        // by its view id.
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.tv_also).setOnClickListener(this::onClick);
        RelativeLayout mButtonContainer = findViewById(R.id.rl_button_container);

    }
}

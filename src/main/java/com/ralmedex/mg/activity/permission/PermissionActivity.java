/*
 * Hosts PermissionFragment in the fl_ask_permission container of its own layout, with the toolbar
 * set up first.
 */
package com.ralmedex.mg.activity.permission;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.common.core.base.BaseActivity;

import com.ralmedex.mg.R;
import com.ralmedex.mg.fragment.PermissionFragment;

public class PermissionActivity extends BaseActivity {
    /**
     * Unlike the other launchers no NEW_TASK flag is set, so callers are expected to pass an
     * activity context.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, PermissionActivity.class));
    }

    @Override
    public void initView() {
        initToolbar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes whatever fragment already sits in the container, so running initView
        // again does not stack copies.
        transaction.replace(R.id.fl_ask_permission, new PermissionFragment());
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }
}

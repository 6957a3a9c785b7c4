package com.ralmedex.mg.fragment;

import android.os.Bundle;

public class CustomizePermissionActivity extends j.b.a.d {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

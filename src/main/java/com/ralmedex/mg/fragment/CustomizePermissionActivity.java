/*
 * Activity that calls finish in onCreate, so it closes as soon as it is launched.
 */
package com.ralmedex.mg.fragment;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

public class CustomizePermissionActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

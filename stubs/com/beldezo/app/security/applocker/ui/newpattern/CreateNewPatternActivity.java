// Stand-in for the app-lock module's "create new pattern" screen (the module is not in the tree):
// a plain page with its title; it draws no pattern and returns no result.
package com.beldezo.app.security.applocker.ui.newpattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralmedex.mg.R;

public class CreateNewPatternActivity extends Activity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateNewPatternActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.locker_create_pattern);
        setContentView(title);
    }
}

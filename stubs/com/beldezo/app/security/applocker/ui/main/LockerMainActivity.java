// Stand-in for the app-lock module's entry screen (the module is not in the tree): it leads into
// the module's screens that are, first the protection-permission screen while protection is
// missing, then the security-question screen to set the question.
package com.beldezo.app.security.applocker.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.beldezo.app.security.applocker.accessibility.CustomAccessibilityService;
import com.beldezo.app.security.applocker.ui.permission.LockerPermissionActivity;
import com.beldezo.app.security.applocker.ui.question.LockerQuestionActivity;

import app.common.permission.util.PermissionUtils;

public class LockerMainActivity extends Activity {

    public static final int REQUEST_PROTECTION = 1;

    public static Intent newIntent(Context context) {
        return new Intent(context, LockerMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PermissionUtils.isLockerPermissionGranted(this)
                || PermissionUtils.isAccessibilityEnabled(this, CustomAccessibilityService.class)) {
            openSetQuestion();
        } else {
            startActivityForResult(LockerPermissionActivity.LauncherFactory.createIntent(this), REQUEST_PROTECTION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROTECTION && resultCode == RESULT_OK) {
            openSetQuestion();
        } else {
            finish();
        }
    }

    private void openSetQuestion() {
        startActivity(LockerQuestionActivity.Companion.createIntent(this, "SET_QUESTION"));
        finish();
    }
}

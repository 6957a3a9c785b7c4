/*
 * Shows a full-screen, title-less layout and fills its text view with a decoded HTML string, then
 * starts CPUCoolActivity and finishes itself, all inside onCreate.
 */
package com.ralmedex.mg.activity.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import app.text.StringDecoder;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.cool.CPUCoolActivity;

public class LoadingRewardActivity extends Activity {

    public AppCompatTextView textView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because the platform throws if a
        // window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_reward_loading);
        textView = findViewById(R.id.tv);

        // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
        // one-argument form on the same decoded string.
        Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                Html.fromHtml(StringDecoder.decode("DFZfAXWuYF9cMXMNFxMJKWoyvgkXDuTBvNal29jo7bmdu9iXyYb8kLJgC" +
                        "W7gdw5TVl9edBAsX29fQg1IIshFdnYYRxcO3/PjuIgD2LON6ciT2aTu2ODKu4uv2LPyU3Fn4SEbPw==")
                    , Html.FROM_HTML_MODE_LEGACY) :
                Html.fromHtml(StringDecoder.decode("DFZfAXWuYF9cMXMNFxMJKWoyvgkXDuTBvNal" +
                        "29jo7bmdu9iXyYb8kLJgCW7gdw5TVl9edBAsX29fQg1IIshFdnYYRxcO3/PjuIgD2LON6ciT2aTu2ODKu4uv2LPyU3Fn4SEbPw=="));
        textView.setText(spanned);
        // Finishing right after starting CPUCoolActivity means the text set above is on screen
        // only briefly, if at all.
        CPUCoolActivity.start(this);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the splash layout, stores a boolean read from the launching intent in launchedFromIntent,
 * and then passes the activity to GlobalAdsControl.showSplashAd. On every start it lays content
 * behind a transparent status bar that uses dark icons. The b override returns MainActivity's
 * class.
 */
package com.ralmedex.mg.activity

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.ralmedex.mg.R
import com.shouhuclean.shohu.adstate.GlobalAdsControl

import app.text.StringDecoder

class SplashActivity : AppCompatActivity(), m.q.b.c.d {

    override fun b(): Class<out Activity> {
        return MainActivity::class.java
    }

    @JvmField
    var launchedFromIntent: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // The flag is stored before the ad call, so it is already set when showSplashAd receives
        // this activity.
        launchedFromIntent = intent.getBooleanExtra(StringDecoder.decode(""), false)
        GlobalAdsControl.showSplashAd(this)
    }

    override fun onStart() {
        // The light status bar flag needs API 23 and statusBarColor needs API 21, so each step is
        // gated on its own level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 设置沉浸式状态栏
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.statusBarColor = Color.TRANSPARENT
        }
        super.onStart()
    }


}

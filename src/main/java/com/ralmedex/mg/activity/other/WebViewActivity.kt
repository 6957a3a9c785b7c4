/*
 * Shows a web page under a toolbar: start stores the title in a companion field and passes the URL
 * as an intent extra, and initView reads both back, so start must run before the activity is
 * created. The Up button and the back key both finish with the same slide animation.
 */
package com.ralmedex.mg.activity.other

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.webkit.WebView
import com.ralmedex.mg.R
import app.text.StringDecoder
import app.common.core.base.BaseActivity

class WebViewActivity : BaseActivity() {

    companion object {
        private val EXTRA_URL = StringDecoder.decode("")
        private var pendingTitle: String = ""

        /**
         * Sets FLAG_ACTIVITY_NEW_TASK so that a context that is not an activity can launch this
         * screen; each call overwrites the shared title.
         */
        @JvmStatic fun start(context: Context, url: String?, title: String) {
            pendingTitle = title
            val intent = Intent(context, WebViewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(StringDecoder.decode(""), url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_web_view

    override fun initView() {
        initToolbar()
        setToolbarTitle(pendingTitle)
        val webView = findViewById<WebView>(R.id.webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }
}

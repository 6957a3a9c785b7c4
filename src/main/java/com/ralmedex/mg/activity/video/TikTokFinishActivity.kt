/*
 * Shows the result screen after a video clean. It reads a stored byte count from preferences,
 * formats it into the large title and makes the share button pulse. Tapping share opens a chooser
 * for a send intent built from a decoded action, type and extra.
 */
package com.ralmedex.mg.activity.video

import android.content.Intent
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.ralmedex.mg.R
import app.text.StringDecoder
import app.common.core.base.BaseActivity
import app.clean.PrefsUtils
import app.clean2.SizeFormatter

class TikTokFinishActivity : BaseActivity() {

    @BindView(R.id.big_title)
    @JvmField
    var bigTitle: TextView? = null

    @BindView(R.id.small_title)
    @JvmField
    var smallTitle: TextView? = null

    @BindView(R.id.share_button)
    @JvmField
    var shareButton: RelativeLayout? = null

    @BindView(R.id.ad_container)
    @JvmField
    var mAdsLayout: RelativeLayout? = null

    override fun getLayoutId(): Int = R.layout.activity_tiktok_finish

    @OnClick(R.id.share_button)
    fun shareTo() {
        val intent = Intent()
        intent.action = StringDecoder.decode("")
        intent.type = StringDecoder.decode("")
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        startActivity(Intent.createChooser(intent, StringDecoder.decode("")))
    }

    override fun initView() {
        initToolbarWithIcon(R.drawable.ic_close_white)
        setToolbarTitle("")

        // Defaults to 0 when nothing was stored, so the title then shows a formatted zero size.
        val cleanedSize = PrefsUtils.getPreference(this, StringDecoder.decode(""), 0L)
        val formated = SizeFormatter.formatSize(cleanedSize)
        // Replaces the decoded separator in the formatted size with a space before display.
        val sizeText = formated.replace(StringDecoder.decode(""), " ")

        // The !! throws if either view was not bound.
        bigTitle!!.text = sizeText
        smallTitle!!.text = getString(R.string.video_clean_done)

        // Scales between 100% and 80% around the centre, taking 500 ms each way and reversing, so
        // one full pulse takes one second and repeats forever.
        val scaleAnimation = ScaleAnimation(
            1.0f, 0.8f,
            1.0f, 0.8f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 500
        scaleAnimation.repeatCount = Animation.INFINITE
        scaleAnimation.repeatMode = Animation.REVERSE
        scaleAnimation.interpolator = LinearInterpolator()
        shareButton!!.animation = scaleAnimation
    }
}

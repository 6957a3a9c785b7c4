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
import lib.clean.core.base.BaseActivity
import app.clean.PrefsUtils
import app.clean2.SizeFormatter

class TikTokFinishActivity : BaseActivity() {

    @BindView(R.id.tvBigTitle)
    @JvmField
    var bigTitle: TextView? = null

    @BindView(R.id.tvSmallTitle)
    @JvmField
    var smallTitle: TextView? = null

    @BindView(R.id.shareButton)
    @JvmField
    var shareButton: RelativeLayout? = null

    @BindView(R.id.ic_ad_contain)
    @JvmField
    var mAdsLayout: RelativeLayout? = null

    override fun getLayoutId(): Int = 2131558501

    @OnClick(R.id.shareButton)
    fun shareTo() {
        val intent = Intent()
        intent.action = StringDecoder.decode("")
        intent.type = StringDecoder.decode("")
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
        startActivity(Intent.createChooser(intent, StringDecoder.decode("")))
    }

    override fun initViews() {
        initToolbarWithIcon(2131231052)
        setToolbarTitle("")

        val cleanedSize = PrefsUtils.getPreference(this, StringDecoder.decode(""), 0L) as Long
        val formated = SizeFormatter.formatSize(cleanedSize)
        val sizeText = formated.replace(StringDecoder.decode(""), " ")

        bigTitle!!.text = sizeText
        smallTitle!!.text = getString(2131886698)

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

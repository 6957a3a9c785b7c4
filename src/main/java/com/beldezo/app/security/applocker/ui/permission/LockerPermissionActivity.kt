/*
 * Shows the app-lock permission page, where two buttons start different permission requests
 * through PermissionManager: overlay plus usage access for general protection, or the
 * accessibility service for deep protection. onCreate binds the layout, wires the buttons and the
 * toolbar back button, and builds the risk warning text with its first number enlarged and
 * coloured. Each request sets FAdsSplash.TURN_OFF to true before it starts, and every granted or
 * denied callback sets it back to false. A grant sets RESULT_OK and finishes the page; a denial
 * leaves the page open.
 */
package com.beldezo.app.security.applocker.ui.permission

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralmedex.mg.R
import com.beldezo.app.security.applocker.accessibility.CustomAccessibilityService
import com.ralmedex.mg.bi.track.page.PageClickType
import com.ralmedex.mg.bi.track.page.PageTrackUtils
import com.beldezo.app.security.applocker.databinding.ActivityLockerPermissionBinding
import module.locker.app.shared.core.base.BaseMviActivity
import app.common.core.utils.ui.view.DimensionUtils
import app.ui.span.CustomLinkSpan
import app.permission.manager.PermissionManager
import app.common.permission.config.DialogMode
import com.worf.tt.ui.FAdsSplash
import java.util.regex.Pattern

/**
 * Locker permission page.
 */
class LockerPermissionActivity : BaseMviActivity<LockerPermissionViewModel>(), View.OnClickListener {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLockerPermissionBinding

    // <editor-fold defaultState="collapsed" desc="Launcher">
    companion object LauncherFactory {
        /**
         * Callers start the page with this intent; the RESULT_OK set on a grant reaches them only
         * if they launch it for a result.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, LockerPermissionActivity::class.java)
        }
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Override">
    override fun getViewModelClass(): Class<LockerPermissionViewModel> {
        return LockerPermissionViewModel::class.java
    }

    /**
     * A null view or any other id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.generalProtectionButton -> {
                PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, "应用锁的普通立即保护按钮")
                // Add overlay window permission, and usage access permission.
                FAdsSplash.TURN_OFF = true
                // reset(this) starts a fresh request chain, so earlier permissions and callbacks
                // are not carried over. No pre-dialog and no lack page are shown, so the user goes
                // straight to the system flow.
                PermissionManager.getInstance().reset(this)
                    .setDialogMode(DialogMode.NONE)
                    .withPermissions(
                        "OVERLAY",
                        "USAGE_ACCESS_SETTINGS"
                    )
                    .setLackPageEnabled(false)
                    .setGrantedCallback { onOverlayPermissionGranted(this, it) }
                    .setDeniedCallback { onOverlayPermissionDenied(it) }
                    .startRequest()
            }

            // Unlike the general button, this branch records no tracking event.
            R.id.deepProtectionButton -> {
                FAdsSplash.TURN_OFF = true
                // For deep protection, accessibility permission is required
                PermissionManager.getInstance().reset(this)
                    .setDialogMode(DialogMode.NONE)
                    .withAccessibility(
                        CustomAccessibilityService::class.java
                    )
                    .setLackPageEnabled(false)
                    .setGrantedCallback { onAccessibilityPermissionGranted(this, it) }
                    .setDeniedCallback { onAccessibilityPermissionDenied(it) }
                    .startRequest()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_locker_permission)
        binding.generalProtectionButton.setOnClickListener(this)
        binding.deepProtectionButton.setOnClickListener(this)

        // Set the tool bar
        binding.toolbarLayout.titleText.setText(R.string.title_setting)
        // Back routes through onBackClick, which defers to the normal back handling.
        binding.toolbarLayout.left1Btn.setOnClickListener { onBackClick(this, it) }

        // Update risk warn dynamically
        val riskWarn = getString(R.string.text_risk_desc, viewModel.getRiskCount().toString())
        // Highlight the first number in the risk warn text.
        val matcher = Pattern.compile("[0-9]+").matcher(riskWarn)
        // If the formatted text has no digits, the text view keeps its layout text. Otherwise the
        // first run of digits is styled: in a text such as "Found 12 risks", start is 6 and end is
        // 8.
        if (matcher.find()) {
            // CustomLinkSpan keeps its own start and end, and those bounds are reused for setSpan
            // below.
            val highlightSpan = CustomLinkSpan(Color.parseColor("#FFD600"), false, matcher.start(), matcher.end())
            // valueOf wraps the String in a new mutable builder, so spans can be attached without
            // changing riskWarn.
            val spannableString = SpannableStringBuilder.valueOf(riskWarn).apply {
                setSpan(highlightSpan, highlightSpan.start, highlightSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The single-int AbsoluteSizeSpan constructor takes this value as pixels.
                val textSize = DimensionUtils.getPixelSize(this@LockerPermissionActivity, R.dimen.risk_text_size)
                // Set the text size of the number
                setSpan(
                    AbsoluteSizeSpan(textSize),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // Text that is already spanned is not reformatted, so both spans appear as set.
            binding.tvRiskWarning.text = spannableString
        }
        // Empty hook that runs last, after the views are wired and the text is set.
        afterBindingSetup()
    }
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Hooks">
    fun afterBindingSetup() {}
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Predefined callbacks">
    fun onAccessibilityPermissionGranted(activity: LockerPermissionActivity, ignored: List<String>) {
        // Called after the accessibility service is granted; the list argument is not read.
        FAdsSplash.TURN_OFF = false
        // Reports success to the activity that launched this page before closing it.
        activity.setResult(RESULT_OK)
        activity.finish()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAccessibilityPermissionDenied(ignored: List<String>) {
        FAdsSplash.TURN_OFF = false
    }

    /**
     * Same result as the accessibility grant, but here the flag is cleared after finish() is
     * called.
     */
    fun onOverlayPermissionGranted(activity: LockerPermissionActivity, ignored: List<String>) {
        activity.setResult(RESULT_OK)
        activity.finish()
        FAdsSplash.TURN_OFF = false
    }

    @Suppress("UNUSED_PARAMETER")
    fun onOverlayPermissionDenied(ignored: List<String>) {
        FAdsSplash.TURN_OFF = false
    }

    /**
     * Delegates to the activity's own back handling, which by default closes the page.
     */
    fun onBackClick(activity: LockerPermissionActivity, ignored: View) {
        activity.onBackPressed()
    }
    // </editor-fold>
}

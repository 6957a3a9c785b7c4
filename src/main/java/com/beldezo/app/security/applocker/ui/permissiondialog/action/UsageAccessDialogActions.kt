/*
 * Reports the usage-access sheet's grant and cancel taps to analytics; each method sends one
 * app_click event whose page element names the button.
 */
package com.beldezo.app.security.applocker.ui.permissiondialog.action

import androidx.fragment.app.FragmentActivity
import com.ralmedex.mg.bi.track.page.PageClickType
import com.ralmedex.mg.bi.track.page.PageTrackUtils

/** What the usage-access sheet's buttons report: a tracked tap on each. */
object UsageAccessDialogActions {

    fun onGrant(activity: FragmentActivity) {
        PageTrackUtils.trackElement(activity, PageClickType.APP_CLICK.eventName, "usage_access_grant")
    }

    fun onCancel(activity: FragmentActivity) {
        PageTrackUtils.trackElement(activity, PageClickType.APP_CLICK.eventName, "usage_access_cancel")
    }
}

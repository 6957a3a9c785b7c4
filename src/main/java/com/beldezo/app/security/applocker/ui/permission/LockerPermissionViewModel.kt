/*
 * Gives the permission screen a count of missing protections; each call to getRiskCount queries
 * the system afresh, and the view model keeps no state.
 */
package com.beldezo.app.security.applocker.ui.permission

import android.app.Application
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import app.common.permission.util.PermissionUtils
import com.beldezo.app.security.applocker.accessibility.CustomAccessibilityService

class LockerPermissionViewModel(application: Application) : AndroidViewModel(application) {

    /** How many of the app lock's protections are off: overlay, usage access, accessibility service. */
    fun getRiskCount(): Int {
        val context = getApplication<Application>()
        // Counts the false flags among three checks, so the result runs from 0 to 3; with overlay
        // on, usage access off and the service off it is 2.
        return listOf(
            Settings.canDrawOverlays(context),
            PermissionUtils.hasUsageAccess(context),
            PermissionUtils.isAccessibilityEnabled(context, CustomAccessibilityService::class.java)
        ).count { !it }
    }
}

package com.beldezo.app.security.applocker.ui.settings

import android.content.Intent
import android.provider.Settings

/** Intents that open system settings screens. */
object SettingsIntents {

    fun usageAccessSettings(): Intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
}

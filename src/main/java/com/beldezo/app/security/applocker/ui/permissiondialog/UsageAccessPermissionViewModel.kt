package com.beldezo.app.security.applocker.ui.permissiondialog

import androidx.lifecycle.ViewModel

/** View model of the usage-access sheet; the sheet keeps no state of its own. */
class UsageAccessPermissionViewModel : ViewModel()

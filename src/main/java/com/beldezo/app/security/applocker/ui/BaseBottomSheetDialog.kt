package com.beldezo.app.security.applocker.ui

import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app lock's bottom sheets, each with the class of its view model. */
abstract class BaseBottomSheetDialog<VM : ViewModel> : BottomSheetDialogFragment() {

    abstract fun getViewModel(): Class<VM>
}

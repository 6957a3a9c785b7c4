/*
 * Shows a bottom-sheet dialog that asks the user to grant usage access. Grant runs
 * UsageAccessDialogActions.onGrant with the host activity, then opens the usage-access settings
 * screen from SettingsIntents and dismisses. Cancel runs UsageAccessDialogActions.onCancel and
 * only dismisses. In both cases the action is skipped when the fragment has no activity, but the
 * rest of the step still runs.
 */
package com.beldezo.app.security.applocker.ui.permissiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.ralmedex.mg.R
import com.beldezo.app.security.applocker.databinding.DialogUsagePermissionBinding
import com.beldezo.app.security.applocker.ui.BaseBottomSheetDialog
import com.beldezo.app.security.applocker.ui.permissiondialog.action.UsageAccessDialogActions
import com.beldezo.app.security.applocker.ui.settings.SettingsIntents
import com.beldezo.app.security.applocker.util.binding.dataBinding

class UsageAccessPermissionDialog : BaseBottomSheetDialog<UsageAccessPermissionViewModel>() {
    companion object DialogFactory {
        /**
         * Returned as the AppCompatDialogFragment base type, so callers show it like any dialog
         * fragment.
         */
        fun newInstance(): AppCompatDialogFragment {
            return UsageAccessPermissionDialog()
        }
    }

    // <editor-fold defaultState="collapsed" desc="Properties">
    val binding by dataBinding<DialogUsagePermissionBinding>(R.layout.dialog_usage_permission)
    // </editor-fold>

    // <editor-fold defaultState="collapsed" desc="Override">
    override fun getViewModel(): Class<UsageAccessPermissionViewModel> {
        return UsageAccessPermissionViewModel::class.java
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Listeners are reattached each time the view is created, because the binding's root is
        // what this method returns.
        binding.grantBtn.setOnClickListener(this::onGrantClick)
        binding.cancelBtn.setOnClickListener(this::onCancelClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // </editor-fold>

    fun onGrantClick(ignored: View) {
        activity?.let {
            UsageAccessDialogActions.onGrant(it)
        }
        // The settings screen opens even when no activity was available for the grant action.
        launchUsageAccessSettings()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onCancelClick(ignored: View) {
        activity?.let {
            UsageAccessDialogActions.onCancel(it)
        }
        dismiss()
    }

    // <editor-fold defaultState="collapsed" desc="Hooks">
    fun launchUsageAccessSettings() {
        // The dialog dismisses right after the settings screen starts, so it is gone when the user
        // returns.
        startActivity(SettingsIntents.usageAccessSettings())
        dismiss()
    }
    // </editor-fold>
}

/*
 * Shows a message with an OK button that closes it. show puts the message in the fragment's
 * arguments rather than in a field. That way onCreateDialog can read it again when the framework
 * recreates the fragment, for instance after rotation. A CommonDialog shown without going through
 * show has no message.
 */
package com.tool.mobilelocation

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ralmedex.mg.R

/**
 * A message with an OK button.
 */
class CommonDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString(KEY_MESSAGE))
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
    }

    companion object {
        const val TAG = "CommonDialog"
        private const val KEY_MESSAGE = "message"

        fun show(manager: FragmentManager, message: String) {
            val dialog = CommonDialog()
            val bundle = Bundle()
            bundle.putString(KEY_MESSAGE, message)
            dialog.arguments = bundle
            dialog.show(manager, TAG)
        }
    }
}

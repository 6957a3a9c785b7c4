/*
 * Shows a fixed title and message with an OK button that only closes the dialog. showDialog
 * creates the fragment and adds it under TAG, so a caller can find the shown dialog in the
 * FragmentManager by that tag.
 */
package com.tool.cookbook

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.ralmedex.mg.R

/**
 * Shown when the recipe service cannot be reached or answers with an error.
 */
class CookBookDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.cook_book_dialog_title)
            .setMessage(R.string.cook_book_dialog_message)
            .setPositiveButton(R.string.dialog_ok, null)
            .create()
    }

    companion object {
        const val TAG = "CookBookDialog"

        fun showDialog(manager: FragmentManager) {
            CookBookDialog().show(manager, TAG)
        }
    }
}

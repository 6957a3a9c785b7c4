/*
 * Builds a confirm dialog from four string resource ids using the shared DialogBuilder. Each id is
 * resolved through the activity before the dialog is built, and whatever DialogAction the listener
 * receives is passed to onAction unchanged.
 */
package module.locker.app.shared.core.dialog

import android.app.Activity
import app.common.ui.dialog.DialogBuilder
import app.common.ui.dialog.MessageBuilder
import app.common.ui.dialog.model.DialogAction
import app.common.ui.dialog.model.DialogButtons
import com.custom.dynamic.uicomponents.DynamicDialogFragment

object DialogHelper {

    /** A dialog with a title, a message and both buttons; the user's choice goes to [onAction]. */
    fun createConfirmDialog(
        activity: Activity,
        title: Int,
        desc: Int,
        positive: Int,
        negative: Int,
        onAction: (DialogAction) -> Unit
    ): DynamicDialogFragment {
        // All four ids must exist in the activity's resources, because getString throws for an
        // unknown id.
        return DialogBuilder.create(activity.getString(title))
            .setMessage(MessageBuilder.create().append(activity.getString(desc)))
            .setButtons(DialogButtons.BOTH)
            .setPositiveText(activity.getString(positive))
            .setNegativeText(activity.getString(negative))
            .setListener { onAction(it) }
            .build()
    }
}

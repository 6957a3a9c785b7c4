/*
 * Builds two-button, non-cancelable confirmation dialogs whose title is a string resource resolved
 * through the given activity. The two builders differ in the style of the positive button, and
 * only the blue one sets its own button texts.
 */
package app.permission.dialog;

import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.MessageBuilder;
import app.common.ui.dialog.model.DialogButtonStyle;
import app.common.ui.dialog.model.DialogButtons;

public class DialogFactory {

    /**
     * The blue variant also sets fixed Chinese labels on both buttons, so any text the caller's
     * message implies must match those labels.
     */
    public static DynamicDialogFragment buildBluePositiveDialog(
            FragmentActivity activity,
            int titleStringId,
            MessageBuilder msgBuilder) {
        return DialogBuilder.create(activity.getString(titleStringId))
                .setMessage(msgBuilder)
                .setButtons(DialogButtons.BOTH)
                .setPositiveStyle(DialogButtonStyle.FRAMEWORK_DIALOG_POSITIVE_BLUE)
                .setPositiveText("立即修复")
                .setNegativeText("狠心拒绝")
                .setCancelable(false)
                .build();
    }

    /**
     * The orange variant sets no button texts and leaves them to DialogBuilder; PermissionManager
     * uses it for its built-in persuade dialog.
     */
    public static DynamicDialogFragment buildOrangePositiveDialog(
            FragmentActivity activity,
            int titleStringId,
            MessageBuilder msgBuilder) {
        return DialogBuilder.create(activity.getString(titleStringId))
                .setMessage(msgBuilder)
                .setButtons(DialogButtons.BOTH)
                .setPositiveStyle(DialogButtonStyle.FRAMEWORK_DIALOG_POSITIVE_ORANGE)
                .setCancelable(false)
                .build();
    }
}

/*
 * Fluent builder for the confirm dialog: create starts a builder and sets the title, each setter
 * writes one field of a single Options object and returns the builder for chaining, and build
 * hands those options to DynamicDialogFragment.newInstance and attaches the listener. Fields that
 * are never set keep the values the Options object starts with.
 */
package app.common.ui.dialog;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtonStyle;
import app.common.ui.dialog.model.DialogButtons;
import app.common.ui.dialog.util.callback.ActionCallback;

/** Builds the app's confirm dialog: title, message, icon, two buttons and what a tap does. */
public class DialogBuilder {

    /**
     * One Options instance per builder; every setter writes into it, and build passes this same
     * instance on.
     */
    private final DynamicDialogFragment.Options options = new DynamicDialogFragment.Options();
    private ActionCallback<DialogAction> listener;

    public static DialogBuilder create(String title) {
        DialogBuilder builder = new DialogBuilder();
        builder.options.title = title;
        return builder;
    }

    public DialogBuilder setMessage(MessageBuilder message) {
        options.message = message.build();
        return this;
    }

    public DialogBuilder setIcon(int iconRes) {
        options.iconRes = iconRes;
        return this;
    }

    public DialogBuilder setButtons(DialogButtons buttons) {
        options.buttons = buttons;
        return this;
    }

    public DialogBuilder setPositiveStyle(DialogButtonStyle style) {
        options.positiveStyle = style;
        return this;
    }

    public DialogBuilder setPositiveText(String text) {
        options.positiveText = text;
        return this;
    }

    public DialogBuilder setNegativeText(String text) {
        options.negativeText = text;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        options.cancelable = cancelable;
        return this;
    }

    /** Whether a button tap also closes the dialog (it does unless set otherwise). */
    public DialogBuilder setAutoDismiss(boolean autoDismiss) {
        options.autoDismiss = autoDismiss;
        return this;
    }

    public DialogBuilder setListener(ActionCallback<DialogAction> listener) {
        this.listener = listener;
        return this;
    }

    public DynamicDialogFragment build() {
        // The listener is attached after creation because it is kept on the builder, not in
        // Options; if setListener was never called, it is null here.
        DynamicDialogFragment dialog = DynamicDialogFragment.newInstance(options);
        dialog.setActionCallback(listener);
        return dialog;
    }
}

/*
 * Shows a confirm dialog built from Options. newInstance copies every option into the fragment's
 * arguments, and onViewCreated reads them back to fill the dialog_dynamic layout, so a recreated
 * dialog shows the same content. The action callback is only a field and must be set again after
 * recreation. A tap on either button goes through onButton, which may dismiss the dialog and then
 * reports POSITIVE or NEGATIVE to the callback.
 */
package com.custom.dynamic.uicomponents;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ralmedex.mg.R;

import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtonStyle;
import app.common.ui.dialog.model.DialogButtons;
import app.common.ui.dialog.util.callback.ActionCallback;

/** The app's confirm dialog: an optional icon, a title, a message and two buttons. */
public class DynamicDialogFragment extends DialogFragment {

    /** What the dialog shows; kept in its arguments. */
    public static class Options {
        public String title;
        public CharSequence message;
        /**
         * 0 means no icon; any other value is set as the image resource and makes the icon view
         * visible.
         */
        public int iconRes;
        /**
         * Only BOTH shows the negative button; any other value hides it and leaves the positive
         * button alone.
         */
        public DialogButtons buttons = DialogButtons.BOTH;
        public DialogButtonStyle positiveStyle = DialogButtonStyle.FRAMEWORK_DIALOG_POSITIVE_BLUE;
        public String positiveText;
        public String negativeText;
        public boolean cancelable = true;
        /**
         * When true, a tap dismisses the dialog before the callback runs; when false the dialog
         * stays up until something else closes it.
         */
        public boolean autoDismiss = true;
    }

    /**
     * Not kept in the arguments, so it is null after the fragment is recreated until
     * setActionCallback is called again; taps then only dismiss, if autoDismiss is set.
     */
    private ActionCallback<DialogAction> actionCallback;

    /**
     * Enums are stored by name and turned back with valueOf in onViewCreated, so buttons and
     * positiveStyle must not be null. The dialog must be made through this method, because
     * onViewCreated needs these arguments.
     */
    public static DynamicDialogFragment newInstance(Options options) {
        Bundle args = new Bundle();
        args.putString("title", options.title);
        args.putCharSequence("message", options.message);
        args.putInt("icon", options.iconRes);
        args.putString("buttons", options.buttons.name());
        args.putString("positiveStyle", options.positiveStyle.name());
        args.putString("positiveText", options.positiveText);
        args.putString("negativeText", options.negativeText);
        args.putBoolean("cancelable", options.cancelable);
        args.putBoolean("autoDismiss", options.autoDismiss);
        DynamicDialogFragment dialog = new DynamicDialogFragment();
        dialog.setArguments(args);
        dialog.setCancelable(options.cancelable);
        return dialog;
    }

    public void setActionCallback(ActionCallback<DialogAction> actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_dynamic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ImageView icon = view.findViewById(R.id.dialog_icon);
        if (args.getInt("icon") != 0) {
            icon.setImageResource(args.getInt("icon"));
            icon.setVisibility(View.VISIBLE);
        }
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText(args.getString("title"));
        TextView message = view.findViewById(R.id.dialog_message);
        CharSequence text = args.getCharSequence("message");
        message.setText(text);
        message.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);

        Button positive = view.findViewById(R.id.dialog_positive);
        positive.setText(textOr(args.getString("positiveText"), R.string.dialog_ok));
        positive.setBackgroundColor(ContextCompat.getColor(requireContext(),
                DialogButtonStyle.valueOf(args.getString("positiveStyle")).getColorRes()));
        positive.setOnClickListener(v -> onButton(DialogAction.POSITIVE));
        Button negative = view.findViewById(R.id.dialog_negative);
        negative.setText(textOr(args.getString("negativeText"), R.string.dialog_cancel));
        negative.setOnClickListener(v -> onButton(DialogAction.NEGATIVE));
        negative.setVisibility(DialogButtons.valueOf(args.getString("buttons")) == DialogButtons.BOTH ? View.VISIBLE : View.GONE);
    }

    private String textOr(String text, int defaultRes) {
        return text == null || text.isEmpty() ? getString(defaultRes) : text;
    }

    private void onButton(DialogAction action) {
        if (requireArguments().getBoolean("autoDismiss")) {
            // The state-loss variant keeps a tap that comes after the activity saved its state
            // from throwing.
            dismissAllowingStateLoss();
        }
        if (actionCallback != null) {
            actionCallback.onAction(action);
        }
    }
}

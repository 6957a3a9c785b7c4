/*
 * Each constant carries a colour resource id that getColorRes returns, so a dialog can colour its
 * positive button by style.
 */
package app.common.ui.dialog.model;

import com.ralmedex.mg.R;

/** Colour of a dialog's positive button. */
public enum DialogButtonStyle {
    FRAMEWORK_DIALOG_POSITIVE_BLUE(R.color.dialog_positive_blue),
    FRAMEWORK_DIALOG_POSITIVE_ORANGE(R.color.dialog_positive_orange),
    FRAMEWORK_DIALOG_POSITIVE_RED(R.color.dialog_positive_red);

    private final int colorRes;

    DialogButtonStyle(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}

package app.common.ui.dialog.model;

/** The dialog button the user tapped. */
public enum DialogAction {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}

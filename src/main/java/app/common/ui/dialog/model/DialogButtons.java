package app.common.ui.dialog.model;

/** Which buttons a dialog shows. */
public enum DialogButtons {
    BOTH
}

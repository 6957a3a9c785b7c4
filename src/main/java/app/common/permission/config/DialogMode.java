package app.common.permission.config;

/** What a permission request shows before asking: nothing, a dialog, or the lack-permission page. */
public enum DialogMode {
    NONE,
    DIALOG,
    MAIN_DIALOG,
    PAGE
}

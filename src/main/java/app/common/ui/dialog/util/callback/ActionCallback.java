package app.common.ui.dialog.util.callback;

/** Receives what the user did in a dialog. */
public interface ActionCallback<T> {
    void onAction(T action);
}

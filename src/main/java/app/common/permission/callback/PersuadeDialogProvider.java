package app.common.permission.callback;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

/** Builds the dialog shown after a denial, from the names of the denied permissions. */
public interface PersuadeDialogProvider<T> {
    DynamicDialogFragment createDialog(T permissionNames);
}

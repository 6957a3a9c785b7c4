package app.common.permission.callback;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;

/** Builds the dialog shown before a request, from the names of the permissions it asks for. */
public interface RationaleDialogProvider<T> {
    DynamicDialogFragment createDialog(T permissionNames);
}

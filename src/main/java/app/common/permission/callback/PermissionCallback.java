package app.common.permission.callback;

import java.util.List;

/** The permissions a request ended with. */
public interface PermissionCallback {
    void onResult(List<String> permissions);
}

package app.common.permission.callback;

/** A grant that the app checks itself (the AUTO and DEVICE_ADMIN permission tokens). */
public interface AuthAction {
    boolean isGranted();
}

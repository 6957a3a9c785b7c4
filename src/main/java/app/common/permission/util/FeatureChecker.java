package app.common.permission.util;

import app.device.DeviceInfo;

/** Whether this device has the vendor permission pages (OPS, LOCK_SCREEN). */
public final class FeatureChecker {

    private FeatureChecker() {
    }

    public static boolean isSupported() {
        return DeviceInfo.isSpecialVendor();
    }
}

/*
 * Static helpers that read the device manufacturer from Build, compare its uppercase form with
 * decoded vendor keys, and fetch string values from the application's manifest meta-data.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import app.text.StringDecoder;

/**
 * 设备工具类，如判断=
 */
public class DeviceInfo {

    public static final String TAG = DeviceInfo.class.getName();

    // ------------ 特定品牌
    public static final String vendorKeyE = StringDecoder.decode("");
    public static final String vendorKeyL = StringDecoder.decode("");
    public static final String vendorKeyD = StringDecoder.decode("");
    public static final String vendorKeyG = StringDecoder.decode("");
    public static final String vendorKeyF = StringDecoder.decode("");
    public static final String vendorKeyH = StringDecoder.decode("");
    public static final String vendorKeyI = StringDecoder.decode("");
    public static final String vendorKeyJ = StringDecoder.decode("");
    public static final String vendorKeyK = StringDecoder.decode("");
    public static final String vendorKeyM = StringDecoder.decode("");
    public static final String vendorKeyN = StringDecoder.decode("");
    public static final String vendorKeyO = StringDecoder.decode("");
    public static final String vendorKeyP = StringDecoder.decode("");
    public static final String vendorKeyB = StringDecoder.decode("");
    public static final String vendorKeyC = StringDecoder.decode("");


    public DeviceInfo() {
        // Throws on construction so the class is used only through its static members.
        throw new IllegalStateException(StringDecoder.decode("") + DeviceInfo.class.getName());
    }

    /**
     * 获取设备生产厂商，如小米、华为
     */
    public static String getManufacturer() {
        // Uppercased with the default locale, so a vendor key matches only if it equals this
        // uppercase form exactly.
        return Build.MANUFACTURER.toUpperCase();
    }

    /**
     * 从MetaData中获取配置数据
     */
    public static String readMetaData(Context ctx, String key) {
        String result = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString yields null when the key is absent, so callers may get null as well
            // as the empty default; a missing meta-data bundle throws here and is caught, leaving
            // the empty string.
            result = appInfo.metaData.getString(key);
        } catch (Exception ex) {
            Log.e(StringDecoder.decode(""), ex.getMessage());
        }
        return result;
    }


    /***
     * 是否是奇怪的厂商
     */
    public static boolean isSpecialVendor() {
        String manufacturer = getManufacturer();
        // getManufacturer already uppercases, so this second call changes nothing.
        String upperName = manufacturer.toUpperCase();
        // True for either of two keys; every other manufacturer is logged and gives false.
        if (vendorKeyE.equals(upperName) || vendorKeyL.equals(upperName)) {
            return true;
        }
        Log.d(TAG, StringDecoder.decode("") + manufacturer);
        return false;
    }

    public static boolean isVendor() {
        String manufacturer = getManufacturer();
        // Tests only one of the two keys checked by isSpecialVendor, and logs nothing.
        return vendorKeyL.equals(manufacturer);
    }
}

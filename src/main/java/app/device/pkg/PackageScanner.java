/*
 * Builds the list of installed package names the code treats as analysable. Each package reported
 * by PackageManager is kept only if its application is not flagged as a system app and its name
 * starts with none of a chain of decoded prefixes. isUserPackage and isNonExcludedPackage are
 * called for every installed package, and both must pass.
 */
package app.device.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.text.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class PackageScanner {

    public static List<String> listScannablePackages(Context ctx) {
        List<String> filterPackages = new ArrayList<>();
        // Flags 0 request no extra PackageInfo fields; only packageName is used.
        List<PackageInfo> packages = ctx.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            String pkg = info.packageName;
            if (isUserPackage(ctx, pkg) && isNonExcludedPackage(pkg)) {
                filterPackages.add(pkg);
            }
        }
        return filterPackages;
    }

    /**
     * 系统应用包不分析
     */
    public static boolean isUserPackage(Context ctx, String pkg) {
        // Empty names count as user packages here; the caller still drops them because
        // isNonExcludedPackage rejects them.
        if (TextUtils.isEmpty(pkg)) {
            return true;
        }
        try {
            // Masks the FLAG_SYSTEM bit: any flags value with that bit set gives a nonzero result
            // and marks the package as system.
            int flag = ctx.getPackageManager().getApplicationInfo(pkg, 0).flags & ApplicationInfo.FLAG_SYSTEM;
            return flag == 0;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 非排除的包名
     */
    public static boolean isNonExcludedPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            // Empty names are rejected before any prefix is tested.
            return false;
        }
        // Each startsWith is case-sensitive, and the chain stops at the first prefix that matches,
        // returning false.
        return !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode("")) &&
                !packageName.startsWith(StringDecoder.decode("")) && !packageName.startsWith(StringDecoder.decode(""));
    }

}

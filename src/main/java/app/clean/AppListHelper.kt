package app.clean

import androidx.core.app.NotificationManagerCompat
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Pair
import app.clean.PrefsUtils.getPreference
import app.clean.PrefsUtils.putPreference
import app.text.StringDecoder
import com.ralmedex.mg.model.AppFileModel
import org.json.JSONArray

object AppListHelper {

    @JvmStatic
    fun isAccessibilityEnabled(activity: Activity): Boolean {
        val packageName = activity.packageName
        val enabledServices = Settings.Secure.getString(activity.contentResolver,
                StringDecoder.decode(""))
        return enabledServices?.contains(packageName) == true
    }

    @JvmStatic
    fun splitInstalledApps(context: Context): Pair<List<AppFileModel>, List<AppFileModel>> {
        val selected = ArrayList<AppFileModel>()
        val unselected = ArrayList<AppFileModel>()
        val packageManager = context.packageManager
        val installedPackages = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)
        for (info in installedPackages) {
            val drawable = info.applicationInfo!!.loadIcon(packageManager)
            val name = info.applicationInfo!!.loadLabel(packageManager).toString()
            val packageName = info.packageName
            val appFileModel = AppFileModel()
            appFileModel.icon = drawable
            appFileModel.name = name
            appFileModel.pkg = packageName
            if (!isExcluded(info)) {
                // Packages already in the stored list are unselected
                if (isInList(context, info.packageName)) {
                    unselected += appFileModel
                    appFileModel.isSelect = false
                } else {
                    selected += appFileModel
                    appFileModel.isSelect = true
                }
            }
        }
        return Pair(unselected, selected)
    }

    @JvmStatic
    fun initDefaults(context: Context?) {
        val firstRun = getPreference(context, StringDecoder.decode(""), true)
        if (firstRun) {
            val json = JSONArray().apply {
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
                put(StringDecoder.decode(""))
            }
            putPreference(context, StringDecoder.decode(""), json.toString())
            putPreference(context, StringDecoder.decode(""), false)
        }
    }

    @JvmStatic
    fun isNotificationListenerEnabled(context: Context): Boolean {
        try {
            val packageName = context.packageName
            val set = NotificationManagerCompat.getEnabledListenerPackages(context)
            return set.contains(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun toggleComponent(context: Context?, componentClass: Class<*>?) {
        if (context != null && componentClass != null) {
            try {
                val packageManager = context.packageManager
                packageManager.setComponentEnabledSetting(ComponentName(context, componentClass),
                        PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP)
                packageManager.setComponentEnabledSetting(ComponentName(context, componentClass),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun isInList(context: Context?, packageName: String): Boolean {
        try {
            val stored = getPreference(context, StringDecoder.decode(""), "")
            if (!TextUtils.isEmpty(stored)) {
                val json = JSONArray(stored)
                if (json.length() > 0) {
                    var i = 0
                    val length = json.length()
                    while (i < length) {
                        if (json.get(i) == packageName) {
                            return true
                        }
                        i++
                    }
                }
            }
        } catch (e: Exception) {
            // a missing or malformed list counts as not listed
        }
        return false
    }

    fun isExcluded(info: PackageInfo): Boolean {
        return when {
            StringDecoder.decode("") == info.packageName -> true
            StringDecoder.decode("") == info.packageName -> true
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            StringDecoder.decode("") == info.packageName -> false
            else -> isSystemApp(info)
        }
    }

    fun isSystemApp(info: PackageInfo): Boolean {
        return (info.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }

}

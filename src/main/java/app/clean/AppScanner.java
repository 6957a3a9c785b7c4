/*
 * Builds lists of AppFileModel entries for non-system apps from three sources: yearly usage
 * statistics for recently used apps, the same statistics filtered to apps idle for 30 days, and
 * the installed package list. The two usage-based scanners dedupe packages with a HashSet, fetch
 * each PackageInfo and hand it to buildAppModel. buildAppModel drops apps with unusable
 * timestamps, then fills in the icon, label, dates, and cache and data sizes. It blocks until the
 * sizes are known, so the callers can sort on values it filled.
 */
package app.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.ralmedex.mg.model.AppFileModel;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import app.text.StringDecoder;

public class AppScanner {

    /**
     * Returns non-system apps seen in the usage buckets, largest cache plus data first. Below
     * Lollipop, or if a step outside the per-package loop throws, it returns whatever was
     * collected so far, possibly nothing.
     */
    public static ArrayList<AppFileModel> getRecentApps(final Context context) {

        ArrayList<AppFileModel> models = new ArrayList<AppFileModel>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager usm = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
                Calendar calendar = Calendar.getInstance();
                long endTime = calendar.getTimeInMillis();
                SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
                // beginTime comes from parsing a decoded date string with a decoded pattern; a
                // ParseException is caught below and leaves the list empty.
                long beginTime = format.parse(StringDecoder.decode("")).getTime();
                // INTERVAL_YEARLY can return several buckets for one package, which is why
                // packages are deduplicated below.
                List<UsageStats> lists = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
                if (lists != null && lists.size() > 0) {
                    HashSet<String> pkgSet = new HashSet<String>();

                    for (UsageStats item : lists) {

                        try {
                            // Only the first bucket seen for a package becomes a model, so its
                            // getLastTimeUsed is the recent-use value even if a later bucket holds
                            // a newer time.
                            if (pkgSet.add(item.getPackageName())) {
                                PackageManager pm = context.getPackageManager();
                                PackageInfo info = pm.getPackageInfo(item.getPackageName(), 0);
                                AppFileModel model = buildAppModel(context, pm, info, info.firstInstallTime, item.getLastTimeUsed());
                                if (model != null) {
                                    models.add(model);
                                }

                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            // A package present in usage stats but no longer installed is skipped
                            // without ending the scan.
                            continue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sorts descending by cache plus data; an app with 10 cache and 90 data (100) goes after
        // one with 0 cache and 300 data (300).
        Collections.sort(models, new Comparator<AppFileModel>() {
            @Override
            public int compare(AppFileModel o1, AppFileModel o2) {

                return ((Long) (o2.getCache() + o2.getData())).compareTo(o1.getCache() + o1.getData());
            }
        });
        return models;
    }


    /**
     * Returns null for a system app, a missing last-use time, a last use before first install, a
     * formatted date containing the decoded marker, or any thrown exception. firstInstall is
     * unboxed in the comparison, so it must be non-null.
     */
    public static AppFileModel buildAppModel(final Context context, final PackageManager pm, final PackageInfo info, Long firstInstall, Long lastTimeUse) {
        try {
            if (isSystemApp(info)) {
                return null;
            }
            if (lastTimeUse == null) {
                return null;
            }
            if (lastTimeUse < firstInstall) {
                return null;
            }

            // Both timestamps are rendered with the same decoded pattern and checked for the same
            // decoded marker before any icon or label is loaded.
            SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""));
            String firstInstallDate = dateFormat.format(new Date(firstInstall));
            if (firstInstallDate.contains(StringDecoder.decode(""))) {
                return null;
            }
            String lastTimeUseDate = dateFormat.format(new Date(lastTimeUse));
            if (lastTimeUseDate.contains(StringDecoder.decode(""))) {
                return null;
            }
            final AppFileModel model = new AppFileModel();
            Drawable drawable = info.applicationInfo.loadIcon(pm);
            String label = info.applicationInfo.loadLabel(pm).toString();
            String pkg = info.packageName;
            model.setIcon(drawable);
            model.setName(label);
            model.setPkg(pkg);
            model.setFirstInstall(firstInstall);
            model.setRecentUse(lastTimeUse);
            //得到缓存和数据大小,低版本通过反射调用隐藏方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(StringDecoder.decode(""));
                ApplicationInfo applicationInfo = pm.getApplicationInfo(info.packageName, 0);
                StorageStats stats = storageStatsManager.queryStatsForUid(applicationInfo.storageUuid, applicationInfo.uid);
                model.setCache(stats.getCacheBytes());
                model.setData(stats.getDataBytes());
            } else {
                // Looks up a hidden PackageManager method by a decoded name taking a package name
                // and an IPackageStatsObserver; if it is absent, NoSuchMethodException reaches the
                // catch and the app is dropped.
                Method method = PackageManager.class.getDeclaredMethod(StringDecoder.decode(""), String.class,
                        IPackageStatsObserver.class);
                // The latch is counted down once, inside the callback, after both sizes are set;
                // await has no timeout, so the calling thread stays blocked until the callback
                // runs.
                final CountDownLatch sizesDone = new CountDownLatch(1);
                method.invoke(pm, info.applicationInfo.packageName, new IPackageStatsObserver.Stub() {
                    @Override
                    public void onGetStatsCompleted(PackageStats packageStats, boolean succeeded) {
                        model.setCache(packageStats.cacheSize);
                        model.setData(packageStats.dataSize);
                        sizesDone.countDown();
                    }
                });
                // 等大小回调完成后再返回，列表按大小排序
                sizesDone.await();


            }

            return model;
        } catch (Exception e) {
            // Reflection errors or an interrupted await also yield null, and callers then leave
            // the app out.
            return null;
        }
    }


    /**
     * Returns non-system apps whose every usage bucket was last used more than 30 days ago, most
     * recently used first.
     */
    public static ArrayList<AppFileModel> getStaleApps(final Context context) {

        ArrayList<AppFileModel> models = new ArrayList<AppFileModel>();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                UsageStatsManager usm = (UsageStatsManager) context.getSystemService(StringDecoder.decode(""));
                Calendar calendar = Calendar.getInstance();
                long endTime = calendar.getTimeInMillis();
                SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""));
                long beginTime = format.parse(StringDecoder.decode("")).getTime();
                //30天之前的时间戳，以便后面对最近使用时间进行过滤
                calendar.add(Calendar.DATE, -30);
                long before30Days = calendar.getTimeInMillis();
                List<UsageStats> lists = usm.queryUsageStats(UsageStatsManager.INTERVAL_YEARLY, beginTime, endTime);
                if (lists != null && lists.size() > 0) {
                    HashSet<String> pkgSet = new HashSet<String>();
                    // 一个应用有多个统计桶：任一桶在30天内用过，该应用就不算久未使用
                    for (UsageStats item : lists) {
                        if (item.getLastTimeUsed() >= before30Days) {
                            pkgSet.add(item.getPackageName());
                        }
                    }
                    for (UsageStats item : lists) {

                        try {
                            // pkgSet already holds the recent packages, so add fails for them and
                            // for stale packages already handled. For example, buckets at 45 and
                            // 60 days give one model from whichever comes first, while buckets at
                            // 40 and 5 days give none.
                            if (item.getLastTimeUsed() < before30Days && pkgSet.add(item.getPackageName())) {
                                PackageManager pm = context.getPackageManager();
                                PackageInfo info = pm.getPackageInfo(item.getPackageName(), 0);

                                AppFileModel model = buildAppModel(context, pm, info, info.firstInstallTime, item.getLastTimeUsed());
                                if (model != null) {
                                    models.add(model);
                                }

                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            continue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        Collections.sort(models, new Comparator<AppFileModel>() {
            @Override
            public int compare(AppFileModel o1, AppFileModel o2) {

                return ((Long) (o2.getRecentUse())).compareTo(o1.getRecentUse());
            }
        });
        return models;
    }


    /**
     * Lists installed apps without usage data, each marked selected; here the recency value is the
     * last update time, not the last use.
     */
    public static List<AppFileModel> getInstalledApps(final Context context) {
        List<AppFileModel> apps = new ArrayList<AppFileModel>();
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packlist = pm.getInstalledPackages(0);
        for (int i = 0; i < packlist.size(); i++) {
            PackageInfo pak = packlist.get(i);
            // 判断是否为非系统预装的应用程序
            if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && (pak.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
                    && (pak.applicationInfo.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                if (!pak.packageName.equals(context.getPackageName())) {
                    // 如果不是本身，可以添加

                    AppFileModel model = new AppFileModel();
                    Drawable drawable = pak.applicationInfo.loadIcon(pm);
                    String label = pak.applicationInfo.loadLabel(pm).toString();
                    String pkg = pak.packageName;
                    model.setIcon(drawable);
                    model.setName(label);
                    model.setPkg(pkg);
                    model.setSelect(true);
                    model.setFirstInstall(pak.firstInstallTime);
                    model.setRecentUse(pak.lastUpdateTime);
                    apps.add(model);
                }
            }
        }
        Collections.sort(apps, new Comparator<AppFileModel>() {
            @Override
            public int compare(AppFileModel o1, AppFileModel o2) {

                return ((Long) (o2.getRecentUse())).compareTo(o1.getRecentUse());
            }
        });
        // Lists longer than 12 are cut to the first 8, 9 or 10 entries, since nextInt(3) yields 0
        // to 2. The result is a subList view backed by apps.
        if (apps.size() > 12) {
            Random random = new Random();
            int count = random.nextInt(3);
            return apps.subList(0, 8 + count);
        } else {
            return apps;
        }

    }

    /**
     * Tests only FLAG_SYSTEM.
     */
    public static boolean isSystemApp(PackageInfo pInfo) {
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }


}

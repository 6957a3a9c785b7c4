/*
 * Scans one fixed folder under external storage in a TaskExecutor task. Files whose absolute path
 * fully matches one of three patterns go into the cache, log or ad list, and their sizes are
 * summed. Every list, the total and the stopped flag are static, so all callers share one scan
 * state. startScan clears that state, the task walks the folder tree, and stopped marks the end
 * and mutes further classifying and progress events. requestCategory later hands one of the stored
 * lists to CacheSizeScanner for cleaning.
 */
package app.cleaner.common.util.scan;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.clean2.CacheSizeScanner;
import app.clean2.TaskExecutor;
import app.pair.TaggedPair;
import app.text.StringDecoder;
import androidx.core.util.Pair;
import org.greenrobot.eventbus.EventBus;

/**
 * 西瓜视频缓存扫描与清理：与 CacheSizeScanner、StorageScanner 同一做法，进度事件为 1018
 */
public class CacheScanner {

    public interface ScanCallback {
        /**
         * Sizes arrive in the order total, cache, log, ad; the empty-folder case passes four
         * zeros.
         */
        void onResult(long... sizes);
    }

    public static ArrayList<File> cacheFiles = new ArrayList<>();
    public static ArrayList<File> logFiles = new ArrayList<>();
    public static ArrayList<File> adFiles = new ArrayList<>();
    public static long totalSize = 0L;
    // 扫描结束或已停止
    public static boolean stopped = false;
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 扫描指定目录，完成后回调总大小及各类别大小
     */
    public static void startScan(final ScanCallback callback) {
        stopped = false;
        totalSize = 0L;
        cacheFiles.clear();
        logFiles.clear();
        adFiles.clear();

        File scanDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecoder.decode(""));
        final File[] rootFiles = scanDir.listFiles();
        // listFiles returns null when the folder is missing, so the check covers that case as
        // well.
        if (!scanDir.exists() || rootFiles == null || rootFiles.length == 0) {
            // reset also sets stopped and cancels queued executor tasks, so a scan still running
            // from earlier stops adding files.
            reset();
            callback.onResult(0L, 0L, 0L, 0L);
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                for (File item : rootFiles) {
                    if (item.isFile()) {
                        classifyFile(item);
                    } else if (item.isDirectory() && !isSkipFile(item)) {
                        scanDirectory(item);
                    }
                }
                // stopped is set before the callback, so late progress posts are dropped; the
                // callback runs on the executor's thread, not the caller's.
                stopped = true;
                callback.onResult(totalSize, CacheSizeScanner.sumFileSizes(cacheFiles),
                        CacheSizeScanner.sumFileSizes(logFiles), CacheSizeScanner.sumFileSizes(adFiles));
            }
        });
    }

    public static void scanDirectory(File dir) {
        File[] entries = dir.listFiles();
        // An empty or unlistable folder counts as a cache entry by itself and adds its own length
        // to the total.
        if (entries == null || entries.length == 0) {
            if (stopped) return;
            cacheFiles.add(dir);
            totalSize += dir.length();
            notifyProgress(dir, totalSize);
            return;
        }
        for (File entry : entries) {
            if (entry.isFile()) {
                classifyFile(entry);
            } else if (entry.isDirectory() && !isSkipFile(entry)) {
                scanDirectory(entry);
            }
        }
    }

    public static void classifyFile(File file) {
        if (stopped) return;
        String path = file.getAbsolutePath();
        // String.matches needs the whole path to match. The first pattern that matches decides the
        // list, so a file lands in at most one list. Files that match none still trigger a
        // progress event.
        if (path.matches(rootPath + StringDecoder.decode(""))) {
            cacheFiles.add(file);
            totalSize += file.length();
        } else if (path.matches(rootPath + StringDecoder.decode(""))) {
            logFiles.add(file);
            totalSize += file.length();
        } else if (path.matches(rootPath + StringDecoder.decode(""))) {
            adFiles.add(file);
            totalSize += file.length();
        }
        notifyProgress(file, totalSize);
    }

    // 名称匹配的目录不参与扫描
    public static boolean isSkipFile(File dir) {
        // An exact, case-sensitive comparison on the folder's own name only.
        return StringDecoder.decode("").equals(dir.getName());
    }

    public static void notifyProgress(File file, long size) {
        if (stopped) return;
        // Tag 1018 carries the file just handled and the running total at that point.
        EventBus.getDefault().post(new TaggedPair<>(1018, new Pair<>(file, size)));
    }

    /** 停止扫描并清空结果 */
    public static void reset() {
        stopped = true;
        totalSize = 0L;
        cacheFiles.clear();
        logFiles.clear();
        adFiles.clear();
        TaskExecutor.cancelAll();
    }

    /**
     * 按类别异步清理文件（3001 至 3003）
     */
    public static void requestCategory(int requestType, CacheSizeScanner.SizeCallback callback) {
        ArrayList<File> files;
        // The codes are 3001 for cache, 3002 for log and 3003 for ad; any other code returns
        // without calling the callback.
        switch (requestType) {
            case 3001:
                files = cacheFiles;
                break;
            case 3002:
                files = logFiles;
                break;
            case 3003:
                files = adFiles;
                break;
            default:
                return;
        }
        // Passes the shared static list itself, not a copy.
        CacheSizeScanner.cleanFilesAsync(files, callback);
    }
}

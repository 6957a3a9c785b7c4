/*
 * Scans a directory under external storage on a background task, sorts regular files into three
 * static lists by matching each absolute path against patterns built on rootPath, and posts a
 * progress event for each visited file. scanStorage clears the shared state, walks the top-level
 * entries through scanFile and classifyFile or through scanDirectory and walkDirectory, then sets
 * stopped and reports the running total plus each list's summed length. Later, requestCategory
 * picks one list by request code, and cleanFilesAsync deletes its entries on the executor. Every
 * field is static, so a new scan discards the results of the previous one, and reset silences
 * progress and cancels executor tasks.
 */
package app.clean2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.pair.TaggedPair;
import app.text.StringDecoder;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;

public class CacheSizeScanner {

    /**
     * Sizes arrive as varargs: scanStorage passes four values (total, cache, log, ad) or four
     * zeros, while cleanFilesAsync passes a single zero.
     */
    public interface SizeCallback {
        void onSizesComputed(long... sizes);
    }

    // 名称匹配的目录不参与扫描
    public static boolean isSkipFileName(File file) {
        // The three names are decoded again on every call, and a directory is skipped only when
        // its own name, not its path, matches one of them exactly and case-sensitively.
        String firstSkipName  = StringDecoder.decode("");
        String secondSkipName = StringDecoder.decode("");
        String thirdSkipName  = StringDecoder.decode("");
        return firstSkipName.equals(file.getName())
                || secondSkipName.equals(file.getName())
                || thirdSkipName.equals(file.getName());
    }

    /**
     * Visits one level of dir: files go to scanFile, and subdirectories that pass the name check
     * go to scanDirectory, which calls back into this method. A directory that is empty, or that
     * listFiles cannot read (null), is added to cacheFiles itself and its length is counted,
     * unless the scan is stopped.
     */
    public static void walkDirectory(File dir) {
        if (dir == null) return;
        if (!dir.isDirectory()) return;

        File[] entries = dir.listFiles();
        if ((entries != null) && (entries.length > 0)) {
            for (int i = 0; i < entries.length; i++) {
                File entry = entries[i];
                if (entry.isFile()) {
                    CacheSizeScanner.scanFile(entry);
                } else if (entry.isDirectory()) {
                    if (!CacheSizeScanner.isSkipFile(entry)) {
                        CacheSizeScanner.scanDirectory(entry);
                    }
                }
            }
        } else {
            if (stopped) return;
            cacheFiles.add(dir);
            totalSize += dir.length();
            notifyProgress(dir, totalSize);
        }
    }

    /**
     * Puts a file in at most one list, tested in the order cache, log, ad. The handled flag keeps
     * a file that matches several patterns from being counted twice. Each pattern is a regular
     * expression appended to rootPath, and String.matches requires the whole absolute path to
     * match. Unmatched files still post progress, so the listener sees every visited file.
     */
    public static void classifyFile(File file) {
        if (stopped) return;

        String path = file.getAbsolutePath();
        boolean handled = false;

        // 1. 归入 cacheFiles
        if (path.matches(rootPath + StringDecoder.decode(""))) {
            cacheFiles.add(file);
            totalSize += file.length();
            notifyProgress(file, totalSize);
            handled = true;
        }

        // 2. 归入 logFiles
        if (!handled && (path.matches(rootPath + StringDecoder.decode(""))
                || file.getAbsolutePath().matches(rootPath + StringDecoder.decode("")))) {
            logFiles.add(file);
            totalSize += file.length();
            notifyProgress(file, totalSize);
            handled = true;
        }

        // 3. 归入 adFiles
        if (!handled) {
            if (path.matches(rootPath + StringDecoder.decode(""))
                    || path.matches(rootPath + StringDecoder.decode(""))
                    || path.matches(rootPath + StringDecoder.decode(""))) {
                adFiles.add(file);
                totalSize += file.length();
                notifyProgress(file, totalSize);
                handled = true;
            }
        }

        if (!handled) {
            // 不分类，仅更新进度
            notifyProgress(file, totalSize);
        }
    }

    /**
     * These hold the results of the latest scan, and requestCategory hands these same list objects
     * to cleanFilesAsync, so the executor thread also reads them.
     */
    public static ArrayList<File> cacheFiles = new ArrayList<>();
    public static ArrayList<File> logFiles   = new ArrayList<>();
    public static ArrayList<File> adFiles   = new ArrayList<>();
    /**
     * Sum of the lengths of every file or empty directory added to any list during the current
     * scan.
     */
    public static long totalSize  = 0L;
    /**
     * Set by reset and at the end of a background scan. While it is true, classifyFile, the
     * empty-directory branch of walkDirectory and notifyProgress do nothing.
     */
    public static boolean stopped = false;
    /**
     * Read once at class load and used as the prefix of every classification pattern, not as the
     * scan root.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 转发进度事件
     */
    public static void notifyProgress(File file, long size) {
        if (stopped) return;
        // Each event is a TaggedPair with tag 1010 that wraps the file and the running total,
        // posted on the default EventBus.
        EventBus.getDefault().post(new TaggedPair<>(1010, new Pair<>(file, size)));
    }

    /** 停止扫描 */
    public static void reset() {
        // stopped is set first, so work still running on the executor stops adding to lists and
        // posting progress when it next checks the flag. Any exception is only printed.
        try {
            stopped = true;
            totalSize = 0L;
            cacheFiles.clear();
            logFiles.clear();
            adFiles.clear();
            // 停止后台扫描任务
            TaskExecutor.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫描单个文件
     */
    public static void collectFile(File file) {
        scanFile(file);
    }

    /**
     * 跳过特定目录名
     */
    public static boolean isSkipFile(File dir) {
        return isSkipFileName(dir);
    }

    /**
     * 深度遍历目录
     */
    public static void scanDirectory(File directory) {
        walkDirectory(directory);
    }

    /**
     * 按类别异步清理文件
     */
    public static void requestCategory(int requestType, SizeCallback callback) {
        // Codes 3001, 3002 and 3003 select the cache, log and ad lists. Any other code returns
        // without starting a task or invoking the callback.
        ArrayList<File> files = null;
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
                break;
        }
        if (files == null) {
            return;
        }
        cleanFilesAsync(files, callback);
    }

    /**
     * These accessors use raw types and return the live static lists themselves.
     */
    public static long sumSize(ArrayList files) {
        return sumFileSizes(files);
    }
    public static ArrayList getCacheFiles() {
        return cacheFiles;
    }
    public static ArrayList getLogFiles() {
        return logFiles;
    }
    public static ArrayList getAdFiles() {
        return adFiles;
    }
    public static long getTotalSize() {
        return totalSize;
    }

    /**
     * 删除文件；目录中只删除早于 time 的文件，最后删除目录本身。
     */
    public static void deleteOlderThan(File file, long time) {
        // Works depth first: subdirectories are handled first, a file inside a directory is
        // deleted only if lastModified is strictly below time, and then file itself is deleted
        // whatever its age. File.delete cannot remove a directory that still has entries, so a
        // directory stays whenever a file at or after time remains. The results of setWritable and
        // delete are ignored.
        if ((file == null) || !file.exists()) return;
        file.setWritable(true);
        if (file.isDirectory()) {
            File[] entries = file.listFiles();
            if (entries != null) {
                for (File entry : entries) {
                    if (entry.isDirectory()) {
                        deleteOlderThan(entry, time);
                    } else if (entry.isFile()) {
                        long modified = entry.lastModified();
                        if (modified < time) {
                            entry.delete();
                        }
                    }
                }
            }
        }
        file.delete();
    }

    /**
     * 分发清理任务到后台
     */
    public static void cleanFilesAsync(final ArrayList<File> files, final SizeCallback callback) {
        // Each entry is wrapped in a new File and deleted with the current time as the cutoff, so
        // files modified before now qualify. The callback then gets a single 0 after the loop, and
        // it gets it even when the list is empty.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if ((files != null) && (files.size() > 0)) {
                    for (int i = 0; i < files.size(); i++) {
                        File item = files.get(i);
                        File removeFile = new File(item.getAbsolutePath());
                        deleteOlderThan(removeFile, System.currentTimeMillis());
                    }
                }
                callback.onSizesComputed(0L);
            }
        });
    }

    /**
     * Null and non-regular files are dropped here, before classification. Both walkDirectory and
     * the top-level loop in scanStorage reach classification through this method.
     */
    public static void scanFile(File file) {
        if (file == null) return;
        if (!file.isFile()) return;
        // 根据规则分类
        classifyFile(file);
    }

    /**
     * Reads File.length at call time, so sums reflect the disk now rather than when each file was
     * found. A null or empty list gives 0.
     */
    public static long sumFileSizes(ArrayList<File> files) {
        long sum = 0;
        if ((files != null) && (files.size() != 0)) {
            for (int i = 0; i < files.size(); i++) {
                long size = files.get(i).length();
                sum += size;
            }
        }
        return sum;
    }

    /**
     * 扫描指定目录，完成后回调总大小及各类别大小
     */
    public static void scanStorage(final SizeCallback callback) {
        // Clears the previous results and the stopped flag before anything is queued, so an
        // earlier reset does not suppress this scan.
        stopped = false;
        totalSize = 0L;
        cacheFiles.clear();
        logFiles.clear();
        adFiles.clear();

        // The scan root is the external storage path plus a decoded suffix, while the
        // classification patterns are built on the bare rootPath.
        File scanDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + StringDecoder.decode(""));

        // When the root is missing, or has no listable entries, the method resets and reports four
        // zeros on the calling thread.
        if (!scanDir.exists()) {
            reset();
            callback.onSizesComputed(0L, 0L, 0L, 0L);
        } else {
            final File[] rootFiles = scanDir.listFiles();
            if ((rootFiles == null) || (rootFiles.length == 0)) {
                reset();
                callback.onSizesComputed(0L, 0L, 0L, 0L);
            } else {
                if (rootFiles.length > 0) {
                    // The walk and the final callback both run on the executor thread, not on the
                    // caller's thread.
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < rootFiles.length; i++) {
                                File item = rootFiles[i];
                                if (item.isFile()) {
                                    CacheSizeScanner.scanFile(item);
                                } else if (item.isDirectory()) {
                                    if (!CacheSizeScanner.isSkipFile(item)) {
                                        CacheSizeScanner.scanDirectory(item);
                                    }
                                }
                            }
                            // Marks the scan finished before summing. Category sums re-read file
                            // lengths, while total is the running sum gathered during the walk, so
                            // the two can differ if files changed in between.
                            stopped = true;
                            long cacheTotal = CacheSizeScanner.sumSize(CacheSizeScanner.getCacheFiles());
                            long logTotal   = CacheSizeScanner.sumSize(CacheSizeScanner.getLogFiles());
                            long adTotal    = CacheSizeScanner.sumSize(CacheSizeScanner.getAdFiles());
                            long total      = CacheSizeScanner.getTotalSize();
                            callback.onSizesComputed(total, cacheTotal, logTotal, adTotal);
                        }
                    });
                }
            }
        }
    }

}

/*
 * Scans a fixed directory under external storage on a background thread, sorting files whose
 * absolute path matches one of three regular expressions into three static lists and keeping a
 * running byte total. scanStorage resets the shared static state and walks the top-level entries
 * through scanFile and scanDirectory, which lead into classifyAndAddFile. Each added file or empty
 * directory is posted to EventBus as a progress event. When the walk ends it sets scanFinished and
 * reports the total and the three per-list sizes through ScanCallback. startTask deletes the
 * contents of one list through TaskExecutor, and resetState clears everything and stops further
 * collection.
 */
package app.clean2;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import app.pair.TaggedPair;
import app.text.StringDecoder;
import androidx.core.util.Pair;
import org.greenrobot.eventbus.EventBus;

public class StorageScanner {

    /**
     * Shared static results, filled by the scan task and cleared at the start of scanStorage and
     * in resetState; category1Files also receives empty directories, not only matching files.
     */
    public static final ArrayList<File> category1Files = new ArrayList<>();
    public static final ArrayList<File> category2Files = new ArrayList<>();
    public static final ArrayList<File> category3Files = new ArrayList<>();
    /**
     * Running sum of the lengths of everything added to the three lists; sent with every progress
     * event and reported as the first value of onScanComplete after a scan.
     */
    public static long totalSize = 0;
    /**
     * Read once when the class loads and used as the prefix of each classification pattern, so its
     * characters become part of the regular expression.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * False while a scan runs; once true, classifyAndAddFile, postScanEvent and the
     * empty-directory branch of scanDirectory add and post nothing, which is how resetState halts
     * collection by a walk still in progress.
     */
    public static boolean scanFinished = false;

    public interface ScanCallback {
        /**
         * Receives one value (0) after a deletion and four after a scan: the total, then the sizes
         * of the three lists.
         */
        void onScanComplete(long... sizes);
    }


    public static void scanFileEntry(File file) {
        scanFile(file);
    }

    public static boolean isIgnored(File file) {
        return hasIgnoredName(file);
    }

    public static void scanDirEntry(File file) {
        scanDirectory(file);
    }

    public static ArrayList getCategory1Files() {
        return category1Files;
    }

    public static long sumSizes(ArrayList list) {
        return sumFileLengths(list);
    }

    public static ArrayList getCategory2Files() {
        return category2Files;
    }

    public static ArrayList getCategory3Files() {
        return category3Files;
    }

    public static long getTotalSize() {
        return totalSize;
    }


    // 删除指定类型的文件
    public static void startTask(int requestType, final StorageScanner.ScanCallback callback) {
        ArrayList<File> files = null;
        // Codes 3001, 3002 and 3003 select the first, second and third list; any other code
        // returns without starting work or invoking the callback.
        switch (requestType) {
            case 3001:
                files = category1Files;
                break;
            case 3002:
                files = category2Files;
                break;
            case 3003:
                files = category3Files;
                break;
            default:
                return;
        }
        deleteCategoryAsync(files, callback);

    }

    /**
     * 删除目录下修改时间早于 endMillis 的文件，再尝试删除该文件或目录本身
     */

    public static void deleteOlderThan(File fileOrDirectory, long endMillis) {
        if (fileOrDirectory == null || !fileOrDirectory.exists()) {
            return;
        }
        fileOrDirectory.setWritable(true);

        // listFiles yields null for a plain file, so a file passed in skips the loop and is
        // deleted directly at the end, whatever its age.
        File[] children = fileOrDirectory.listFiles();
        if (fileOrDirectory.isDirectory() && children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteOlderThan(child, endMillis);
                } else if (child.isFile()) {
                    // Only plain files inside a directory are checked against endMillis;
                    // subdirectories are recursed into and then removed if they ended up empty.
                    if (child.lastModified() < endMillis) {
                        child.delete();
                    }
                }
            }
        }
        // File.delete removes a directory only when it is empty, so a directory still holding
        // newer files stays in place; the boolean result is ignored.
        fileOrDirectory.delete();
    }


    /**
     * 异步方式清理指定文件列表
     */
    public static void deleteCategoryAsync(ArrayList<File> files, StorageScanner.ScanCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (files != null && files.size() > 0) {
                    for (int i = 0; i < files.size(); i++) {
                        // Each entry is rebuilt from its absolute path, and using the current time
                        // as the cutoff deletes every file modified before this moment.
                        File file = new File(files.get(i).getAbsolutePath());
                        deleteOlderThan(file, System.currentTimeMillis());

                    }
                }
                // Reported on the executor thread after the loop, even when the list was null or
                // empty, so callback must be non-null.
                callback.onScanComplete(0);
            }
        });
    }

    public static void scanFile(File file) {
        if (file == null) {
            return;
        }
        // isFile is false for both directories and missing paths, so both are skipped.
        if (!file.isFile()) {
            return;
        }
        classifyAndAddFile(file);
    }


    public static void scanDirectory(File dir) {
        if (dir == null) {
            return;
        }

        if (!dir.isDirectory()) {
            return;
        }

        File[] subFiles = dir.listFiles();

        // A null listing, from an unreadable directory or an I/O error, is handled the same as an
        // empty one.
        if (subFiles == null || subFiles.length == 0) {
            // 空目录：扫描未结束时计入第一类
            if (scanFinished) {
                return;
            }
            category1Files.add(dir);
            totalSize += dir.length();
            postScanEvent(dir, totalSize);
            return;
        }


        for (File child : subFiles) {
            if (child.isFile()) {
                scanFile(child);
            } else if (child.isDirectory()) {
                // hasIgnoredName is applied here only to nested directories; files, and the
                // directory passed in, are not filtered by this method.
                if (!hasIgnoredName(child)) {
                    scanDirectory(child);
                }
            }
        }
    }


    public static long sumFileLengths(ArrayList<File> list) {
        long size = 0;
        // Returns 0 for a null or empty list; lengths are read at call time, so a file deleted
        // since it was listed adds 0.
        if (list == null || list.size() == 0) {
            return size;
        }
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            size += file.length();
        }
        return size;
    }



    /**
     * 计数
     */
    public static void classifyAndAddFile(File file) {
        if (scanFinished) {
            return;
        }
        String path = file.getAbsolutePath();
        // String.matches requires the whole path to match; branches are tried in order and a path
        // joins only the first list whose pattern matches.
        if (path.matches(externalRoot + StringDecoder.decode(""))) {
            category1Files.add(file);
            totalSize += file.length();
        } else if (path.matches(externalRoot + StringDecoder.decode(""))) {
            category2Files.add(file);
            totalSize += file.length();
        } else if (path.matches(externalRoot + StringDecoder.decode(""))) {
            category3Files.add(file);
            totalSize += file.length();
        }

        // Posted even when no pattern matched, in which case the event carries an unchanged total.
        postScanEvent(file, totalSize);
    }

    public static void scanStorage(ScanCallback callback) {
        // State is reset before the directory is checked so results of a previous scan do not mix
        // with this one.
        scanFinished = false;
        totalSize = 0;
        category1Files.clear();
        category2Files.clear();
        category3Files.clear();

        File externalRootFile = Environment.getExternalStorageDirectory(); //  手机存储
        File topCrawlDir = new File(externalRootFile.getAbsolutePath() + StringDecoder.decode("")); //  抓取目录

        // A missing or empty top directory ends the scan synchronously on the calling thread with
        // four zeros, after resetState has set scanFinished and withdrawn queued executor tasks.
        if (!topCrawlDir.exists()) {
            resetState();
            callback.onScanComplete(0, 0, 0, 0);
            return;
        }

        File[] entries = topCrawlDir.listFiles();
        
        if (entries == null || entries.length == 0) {
            resetState();
            callback.onScanComplete(0, 0, 0, 0);
            return;
        }

        if (entries != null && entries.length > 0) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < entries.length; i++) {

                        File root = entries[i];
                        if (root.isFile()) {
                            scanFileEntry(root);
                        } else if (root.isDirectory()) {
                            if (!isIgnored(root)) {
                                scanDirEntry(root);
                            }
                        }
                    }
                    // Set before summing, so no more progress events are posted and the lists stop
                    // growing while sizes are computed.
                    scanFinished = true;

                    long size1 = sumSizes(getCategory1Files());
                    long size2 = sumSizes(getCategory2Files());
                    long size3 = sumSizes(getCategory3Files());
                    // Runs on the executor thread, not the caller's; the total is the running sum,
                    // while the three sizes are re-read from the files at this point.
                    callback.onScanComplete(getTotalSize(), size1, size2, size3);
                }
            });
        }


    }

    public static void postScanEvent(File file, long totalSize) {
        if (scanFinished) {
            return;
        }
        // The event carries tag 1016 with the file and the total reached so far, letting
        // subscribers show progress.
        TaggedPair<File, Long> pair = new TaggedPair<File, Long>(
                1016,
                new Pair<File, Long>(file, totalSize)
        );
        EventBus.getDefault().post(pair);
    }


    /**
     * 重置工作状态
     */
    public static void resetState() {
        try {
            scanFinished = true;
            totalSize = 0;
            category1Files.clear();
            category2Files.clear();
            category3Files.clear();
            // Only tasks still queued are removed; a scan already running finishes its walk but,
            // with scanFinished set, collects nothing more and ends by reporting zero sizes.
            TaskExecutor.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean hasIgnoredName(File file) {
        // Exact, case-sensitive comparison of the entry's own name, not its path, against three
        // decoded names.
        return StringDecoder.decode("").equals(file.getName()) ||
                StringDecoder.decode("").equals(file.getName()) ||
                StringDecoder.decode("").equals(file.getName());
    }


}

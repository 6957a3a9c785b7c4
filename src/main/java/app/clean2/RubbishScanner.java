/*
 * Walks external storage on a background task and sorts what it finds into four collections:
 * packageFiles, with the whole subtree under each child of one particular directory; junkFiles,
 * with empty or unlistable directories, zero-length files and files past an age threshold; and
 * hiddenFiles and tempFiles, filled by path pattern. Each counted item posts a progress event.
 * scanStorage resets the static state and runs the walk. It then turns the collections into
 * RubbishUiModel rows through buildPackageModel and buildFileModel and hands the four models to
 * the callback. cleanFiles later deletes the rows left selected, and reset silences progress and
 * cancels executor tasks.
 */
package app.clean2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.RubbishFileModel;
import com.ralmedex.mg.model.RubbishUiModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.pair.TaggedPair;
import app.text.StringDecoder;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;

public class RubbishScanner {

    /**
     * Receives the four category models from a finished scan, or an empty list when the storage
     * root is missing or has no entries.
     */
    public interface ScanCallback {
        void onScanComplete(ArrayList<RubbishUiModel> result);
    }

    /**
     * Bare external storage path, read at class load and used as the prefix for the package
     * directory, the hiddenFiles pattern and the package row paths.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    // 名称匹配的目录不参与扫描
    public static boolean isSkipName(File file) {
        // The first name is compared ignoring case, and a fourth decoded value rejects any
        // directory whose name starts with it.
        String firstSkipName = StringDecoder.decode("");
        String secondSkipName = StringDecoder.decode("");
        String thirdSkipName = StringDecoder.decode("");
        return firstSkipName.equalsIgnoreCase(file.getName())
                || secondSkipName.equals(file.getName())
                || thirdSkipName.equals(file.getName())
                || file.getName().startsWith(StringDecoder.decode(""));
    }

    /**
     * Works in two modes. When dir equals rootPath plus a decoded suffix (ignoring case), each
     * child is treated as a package name, and collectFiles gathers its subtree into packageFiles
     * instead of classifying it. Any other directory is walked one level per call: files go to
     * scanFile, and subdirectories that pass the name check recurse. In both modes an empty or
     * unlistable directory is added to junkFiles itself.
     */
    public static void walkDirectory(File dir) {
        if (stopped) return;
        if ((dir != null) && dir.isDirectory()) {
            String path = dir.getAbsolutePath();
            String packageRootPath = rootPath + StringDecoder.decode("");

            if (path.equalsIgnoreCase(packageRootPath)) {
                File[] entries = dir.listFiles();
                if ((entries != null) && (entries.length > 0)) {
                    for (File entry : entries) {
                        // The key is the child's name, and it is stored even when nothing exists
                        // at the built path, because collectFiles returns an empty list for a
                        // missing directory.
                        String pkgPath = path + StringDecoder.decode("") + entry.getName() + StringDecoder.decode("");
                        List<File> pkgFiles = collectFiles(pkgPath);
                        packageFiles.put(entry.getName(), pkgFiles);
                    }
                } else {
                    if (stopped) return;
                    junkFiles.add(dir);
                    totalSize += dir.length();
                    notifyProgress(dir, totalSize);
                }
            } else {
                File[] entries = dir.listFiles();
                if ((entries != null) && (entries.length > 0)) {
                    for (File entry : entries) {
                        if (entry.isFile()) {
                            scanFile(entry);
                        } else if (entry.isDirectory()) {
                            if (!isSkipName(entry)) {
                                walkDirectory(entry);
                            }
                        }
                    }
                } else {
                    if (stopped) return;
                    junkFiles.add(dir);
                    totalSize += dir.length();
                    notifyProgress(dir, totalSize);
                }
            }
        }
    }

    /**
     * Tests the file in order and puts it in at most one list. Zero-length files, and files older
     * than 1471228928 ms (now minus lastModified), go to junkFiles. Otherwise a full regex match
     * under rootPath, a suffix or a substring sends the file to hiddenFiles, and failing those a
     * second suffix sends it to tempFiles. A 0-byte file, for example, is junk whatever its path.
     * Progress is posted in every branch.
     */
    public static void classifyFile(File file) {
        if (stopped) return;

        String path = file.getAbsolutePath();
        // lastModified reports 0 when the time cannot be read, which makes the age equal to the
        // whole current time, so such a file lands in junkFiles.
        Long fileDate = file.lastModified();
        Long nowDate = System.currentTimeMillis();
        long time = nowDate - fileDate;

        if ((file.length() == 0) || time > 1471228928L) {
            junkFiles.add(file);
            totalSize += file.length();
            notifyProgress(file, totalSize);
        } else {
            if (path.matches(rootPath + StringDecoder.decode(""))
                    || path.endsWith(StringDecoder.decode(""))
                    || path.contains(StringDecoder.decode(""))) {
                hiddenFiles.add(file);
                totalSize += file.length();
                notifyProgress(file, totalSize);
            } else {
                if (path.endsWith(StringDecoder.decode(""))) {
                    tempFiles.add(file);
                    totalSize += file.length();
                    notifyProgress(file, totalSize);
                } else {
                    notifyProgress(file, totalSize);
                }
            }
        }
    }

    /**
     * Maps each package name to the files found under its directory. Only walkDirectory's package
     * mode fills it. buildPackageModel casts each value to ArrayList, which holds because
     * collectFiles returns one.
     */
    public static HashMap<String, List<File>> packageFiles = new HashMap<>();
    public static ArrayList<File> junkFiles = new ArrayList<>();
    public static ArrayList<File> hiddenFiles = new ArrayList<>();
    public static ArrayList<File> tempFiles = new ArrayList<>();
    /**
     * Running sum of everything counted, including the package files that collectFiles adds.
     */
    public static long totalSize = 0L;
    /**
     * True after reset or once the background walk finishes. walkDirectory, classifyFile and
     * notifyProgress check it, but collectFiles does not.
     */
    public static boolean stopped = false;

    public static void notifyProgress(File file, long size) {
        if (stopped) return;
        // Uses the same tag 1010 as CacheSizeScanner, so a subscriber gets progress from both
        // scanners as the same kind of event.
        EventBus.getDefault().post(new TaggedPair<>(1010, new Pair<>(file, size)));
    }

    /**
     * Stops progress, clears every collection including packageFiles, and cancels executor tasks.
     * Exceptions are only printed.
     */
    public static void reset() {
        try {
            stopped = true;
            totalSize = 0L;
            packageFiles.clear();
            junkFiles.clear();
            hiddenFiles.clear();
            tempFiles.clear();
            TaskExecutor.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets state on the calling thread, then either answers at once with an empty list or queues
     * the walk, which starts at the external storage root itself. context is used later on the
     * executor thread to load icons, labels and drawables.
     */
    public static void scanStorage(Context context, final ScanCallback callback) {
        stopped = false;
        totalSize = 0L;
        packageFiles.clear();
        junkFiles.clear();
        hiddenFiles.clear();
        tempFiles.clear();

        File scanDir = Environment.getExternalStorageDirectory();

        if ((scanDir == null) || !scanDir.exists()) {
            reset();
            ArrayList<RubbishUiModel> result = new ArrayList<>();
            callback.onScanComplete(result);
            return;
        }

        final File[] rootFiles = scanDir.listFiles();
        if ((rootFiles == null) || (rootFiles.length == 0)) {
            reset();
            ArrayList<RubbishUiModel> result = new ArrayList<>();
            callback.onScanComplete(result);
            return;
        }

        if (rootFiles.length > 0) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Top-level entries are handled like walkDirectory's children: files go to
                    // collectFile, and directories go through the name check before recursion.
                    for (int i = 0; i < rootFiles.length; i++) {
                        File item = rootFiles[i];
                        if (item.isFile()) {
                            RubbishScanner.collectFile(item);
                        } else if (item.isDirectory()) {
                            if (!RubbishScanner.isSkipDir(item)) {
                                RubbishScanner.scanDirectory(item);
                            }
                        }
                    }
                    // Marks the walk finished before the models are built, so calls that check
                    // stopped do nothing until the next scanStorage.
                    RubbishScanner.setStopped(true);

                    // 构建结果
                    ArrayList<RubbishUiModel> result = new ArrayList<>();

                    // Titles are decoded strings. The package model comes first and starts
                    // selected, the three list models start unselected, and the callback always
                    // gets these four entries in this order.
                    RubbishUiModel pkgModel = RubbishScanner.createPackageModel(context,
                            StringDecoder.decode(""),
                            RubbishScanner.getPackageFiles());

                    RubbishUiModel junkModel = RubbishScanner.createListModel(context,
                            StringDecoder.decode(""),
                            RubbishScanner.getJunkFiles());

                    RubbishUiModel hiddenModel = RubbishScanner.createListModel(context,
                            StringDecoder.decode(""),
                            RubbishScanner.getHiddenFiles());

                    RubbishUiModel tempModel = RubbishScanner.createListModel(context,
                            StringDecoder.decode(""),
                            RubbishScanner.getTempFiles());

                    result.add(pkgModel);
                    result.add(junkModel);
                    result.add(hiddenModel);
                    result.add(tempModel);

                    callback.onScanComplete(result);
                }
            });
        }
    }

    public static void collectFile(File file) {
        scanFile(file);
    }

    /**
     * 是否跳过该目录
     */
    public static boolean isSkipDir(File dir) {
        return isSkipName(dir);
    }

    /**
     * 深度优先扫描指定目录并统计文件信息
     */
    public static void scanDirectory(File directory) {
        walkDirectory(directory);
    }

    public static boolean setStopped(boolean state) {
        stopped = state;
        return stopped;
    }

    public static HashMap getPackageFiles() {
        return packageFiles;
    }

    public static RubbishUiModel createPackageModel(Context context, String title, HashMap packageMap) {
        return buildPackageModel(context,title,packageMap);
    }

    public static ArrayList getJunkFiles() {
        return junkFiles;
    }

    public static RubbishUiModel createListModel(Context context, String title, ArrayList list) {
        return buildFileModel(context,title,list);
    }

    public static ArrayList getHiddenFiles() {
        return hiddenFiles;
    }

    public static ArrayList getTempFiles() {
        return tempFiles;
    }

    /**
     * 删除文件；目录中只删除早于 time 的文件，最后删除目录本身。
     */
    public static void deleteOlderThan(File file, long time) {
        // File.delete cannot remove a directory that still holds entries, so a directory with a
        // file at or after time remains. The return values of setWritable and delete are ignored.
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
     * 异步清理选中的文件
     */
    public static void cleanFiles(final ArrayList<RubbishUiModel> models) {
        // The empty check runs before scheduling, so no task is queued for nothing. In the task,
        // only rows with a non-empty path and status true are deleted, with the current time as
        // the cutoff. For a package row the path is its directory, so that whole tree is
        // processed. Completion is not reported to the caller.
        if ((models == null) || (models.size() == 0)) {
            return;
        }

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if ((models != null) && (models.size() > 0)) {
                    for (int t = 0; t < models.size(); t++) {
                        ArrayList<RubbishFileModel> fileList = models.get(t).getList();
                        if ((fileList != null) && (fileList.size() > 0)) {
                            for (RubbishFileModel model : fileList) {
                                if (!TextUtils.isEmpty(model.getPath()) && model.isStatus()) {
                                    File removeFile = new File(model.getPath());
                                    deleteOlderThan(removeFile, System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes one row per package that PackageManager resolves. The icon and label come from its
     * ApplicationInfo, the path is rebuilt from rootPath and the package name, and the size is the
     * current sum of its files' lengths. Packages that getPackageInfo cannot find throw and are
     * skipped by the catch, and rows of size 0 are dropped. For example, two installed packages
     * holding 3 and 0 bytes give one row and mb 3. A null or empty map leaves only text, status
     * and type set.
     */
    public static RubbishUiModel buildPackageModel(Context context, String name, HashMap<String, List<File>> map) {
        RubbishUiModel model = new RubbishUiModel();
        model.setText(name);
        model.setStatus(true);
        model.setType(2);
        if ((map != null) && (map.size() != 0)) {
            long sumSize = 0;
            ArrayList<File> files = new ArrayList<>();
            files.clear();
            ArrayList<RubbishFileModel> fileModels = new ArrayList<>();

            PackageManager packageManager = context.getPackageManager();
            for (Map.Entry<String, List<File>> entry : map.entrySet()) {
                try {
                    files.addAll(entry.getValue());
                    String pkg = entry.getKey();
                    PackageInfo packageInfo = packageManager.getPackageInfo(pkg, 0);
                    if (packageInfo != null) {
                        RubbishFileModel fileModel = new RubbishFileModel();
                        Drawable icon = packageInfo.applicationInfo.loadIcon(packageManager);
                        String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                        fileModel.setIcon(icon);
                        fileModel.setName(label);
                        fileModel.setStatus(true);
                        fileModel.setPath(rootPath + StringDecoder.decode("")
                                + entry.getKey() + StringDecoder.decode(""));

                        ArrayList<File> pkgFiles = (ArrayList<File>) entry.getValue();
                        if ((pkgFiles != null) && (pkgFiles.size() > 0)) {
                            long size = 0;
                            for (int i = 0; i < pkgFiles.size(); i++) {
                                long len = pkgFiles.get(i).length();
                                size = size + len;
                            }
                            sumSize += size;
                            fileModel.setSize(size);
                        }
                        // 过滤空文件
                        if (fileModel.getSize() > 0) {
                            fileModels.add(fileModel);
                        }
                    }
                } catch (Exception e) {
                    // PackageManager.NameNotFoundException 等忽略
                }
            }
            model.setList(fileModels);
            if (sumSize > 0) {
                model.setMb(sumSize);
            } else {
                model.setMb(0);
            }
        }
        return model;
    }

    public static void scanFile(File file) {
        if (file == null) return;
        if (!file.isFile()) return;
        classifyFile(file);
    }

    /**
     * Breadth first with an explicit queue instead of recursion. The first level is listed
     * directly, then each queued subdirectory is listed and its own subdirectories are appended to
     * the queue. Only non-directories are returned, and each one is added to totalSize and
     * reported through notifyProgress. Unreadable subdirectories are skipped, and a missing path
     * gives an empty list.
     */
    public static List<File> collectFiles(String path) {
        List<File> fileList = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists()) {
            LinkedList<File> dirList = new LinkedList<>();
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        dirList.add(file);
                    } else {
                        fileList.add(file);
                        totalSize += file.length();
                        notifyProgress(file, totalSize);
                    }
                }
            }
            File subDir;
            while (!dirList.isEmpty()) {
                subDir = dirList.removeFirst();
                files = subDir.listFiles();
                if (files == null) continue;
                for (File file : files) {
                    if (file.isDirectory()) {
                        dirList.add(file);
                    } else {
                        fileList.add(file);
                        totalSize += file.length();
                        notifyProgress(file, totalSize);
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Turns every entry into a selected row with its name, current length and absolute path. A
     * directory gets the default trash icon, a file ending with a decoded suffix gets the temp
     * icon, and any other file gets the empty icon. mb is the sum of those lengths. Unlike
     * buildPackageModel, rows of size 0 are kept, so zero-length files still appear.
     */
    public static RubbishUiModel buildFileModel(Context context, String name, ArrayList<File> files) {
        RubbishUiModel model = new RubbishUiModel();
        model.setText(name);
        model.setStatus(false);
        model.setType(2);
        if ((files != null) && (files.size() != 0)) {
            ArrayList<RubbishFileModel> fileModels = new ArrayList<>();
            long sumSize = 0L;
            for (int i = 0; i < files.size(); i++) {
                RubbishFileModel fileModel = new RubbishFileModel();
                fileModel.setName(files.get(i).getName());
                long size = files.get(i).length();
                sumSize += size;
                fileModel.setSize(size);
                fileModel.setStatus(true);
                fileModel.setPath(files.get(i).getAbsolutePath());
                if (files.get(i).isDirectory()) {
                    fileModel.setIcon(context.getResources().getDrawable(R.drawable.trash_defaulrt_icon));
                } else {
                    String fileName = files.get(i).getName();
                    if (fileName.endsWith(StringDecoder.decode(""))) {
                        fileModel.setIcon(context.getResources().getDrawable(R.drawable.ad_temp_icon));
                    } else {
                        fileModel.setIcon(context.getResources().getDrawable(R.drawable.icon_empty));
                    }
                }
                fileModels.add(fileModel);
            }
            model.setList(fileModels);
            if (sumSize > 0) {
                model.setMb(sumSize);
            } else {
                model.setMb(0);
            }
        }
        return model;
    }
}

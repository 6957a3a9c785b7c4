/*
 * Scans fixed folders under external storage on a background task, sorts what it finds into main,
 * backup, temp, nested and log lists, and can later delete the top-level scan results. startScan
 * runs prepare, scanExternal and scanFiles in that order on TaskExecutor. Each listing call
 * reports sizes through a callback that adds to the shared scannedSize counter and posts a tagged
 * event on the default EventBus. scanFiles posts one event per category with its total size and
 * first file, then a closing event. reset deletes what currentResults() returns, lowers
 * scannedSize by the scanResults total and empties scanResults.
 */
package m.j.a.scan;

import android.os.Environment;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;
import app.clean.FileUtils;
import app.pair.TaggedPair;
import app.clean2.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class CacheFileScanner extends FileScanTask {

    private CacheFileScanner() {
    }

    /**
     * The instance is created once, when this holder class is first initialised by the first
     * getInstance call.
     */
    private static final class SingletonHolder {
        private static final CacheFileScanner INSTANCE = new CacheFileScanner();
    }

    public static CacheFileScanner getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void startScan() {

        // The scan runs on the executor, so the caller returns before any event is posted.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                scanAll();
            }
        });
    }

    @Override
    public void reset() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                clearResults();
            }
        });
    }

    private void clearResults() {
        // Measured before deleteFiles and clear() change anything, so the amount subtracted from
        // scannedSize is the size the results had at scan time.
        final long removeSize = FileUtils.totalSize(scanResults);
        // The empty callback means per-file deletion progress is not reported.
        FileUtils.deleteFiles(currentResults(), size -> {
        });
        scannedSize -= removeSize;
        scanResults.clear();
        // After clear() the first value is the total of the now-empty list, and the second is the
        // reduced running counter.
        EventBus.getDefault().post(new TaggedPair<>(6001, new Pair<>(FileUtils.totalSize(scanResults), scannedSize)));
    }

    private void scanAll() {
        // scanExternal must run before scanFiles, because the closing 4011 event subtracts the
        // scanResults total that scanExternal fills in.
        prepare();
        scanExternal();
        scanFiles();
    }

    public final void scanExternal() {
        // Sizes here go to accumulateSize rather than addSize, so this pass posts 4008 events
        // instead of 4007.
        scanResults = FileUtils.listFiles(Environment.getExternalStorageDirectory() + StringDecoder.decode(""), this::accumulateSize);
    }

    public final void addSize(Long size) {
        // For example, with scannedSize at 100 and a reported size of 20, this posts the pair (20,
        // 120): the increment and the new running total.
        scannedSize += size;
        EventBus.getDefault().post(new TaggedPair<>(4007, new Pair<>(size, scannedSize)));
    }

    private void accumulateSize(Long size) {
        scannedSize += size;
        // Both pair values are the running total; the increment itself is not sent.
        EventBus.getDefault().post(new TaggedPair<>(4008, new Pair<>(scannedSize, scannedSize)));
    }

    public final void scanFiles() {

        String base = MessageFormat.format(StringDecoder.decode(""), Environment.getExternalStorageDirectory());

        String mainPath = MessageFormat.format(StringDecoder.decode(""), base);
        // addSize adds every size the listing reports, so files rejected by the filter below still
        // count toward scannedSize.
        List<File> listMain = FileUtils.listFiles(mainPath, this::addSize);
        for (File file : listMain) {
            // Only files with the decoded suffix and non-zero length are kept in this first main
            // folder; the other four main folders check only the length.
            if (file.getName().endsWith(StringDecoder.decode(""))
                    && file.length() > 0) {
                mainFiles.add(file);
            }
        }

        String mainPath2 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listMain2 = FileUtils.listFiles(mainPath2, this::addSize);

        for (File file : listMain2) {
            if (file.length() > 0) {
                mainFiles.add(file);
            }
        }

        String mainPath3 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listMain3 = FileUtils.listFiles(mainPath3, this::addSize);

        for (File file : listMain3) {
            if (file.length() > 0) {
                mainFiles.add(file);
            }
        }

        String mainPath4 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listMain4 = FileUtils.listFiles(mainPath4, this::addSize);

        for (File file : listMain4) {
            if (file.length() > 0) {
                mainFiles.add(file);
            }
        }

        String mainPath5 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listMain5 = FileUtils.listFiles(mainPath5, this::addSize);
        for (File file : listMain5) {
            if (file.length() > 0) {
                mainFiles.add(file);
            }
        }

        // The second value is the first collected file, or null when the list is empty.
        EventBus.getDefault().post(new TaggedPair<>(4002, new Pair<>(FileUtils.totalSize(mainFiles), mainFiles.isEmpty() ? null : mainFiles.get(0))));

        String backupPath = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listBackup = FileUtils.listFiles(backupPath, this::addSize);

        for (File file : listBackup) {
            if (file.getName().endsWith(StringDecoder.decode("")) && file.length() > 0) {
                backupFiles.add(file);
            }
        }

        String backupPath2 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listBackup2 = FileUtils.listFiles(backupPath2, this::addSize);

        for (File file : listBackup2) {
            if (file.getName().endsWith(StringDecoder.decode("")) && file.length() > 0) {
                backupFiles.add(file);
            }
        }

        EventBus.getDefault().post(new TaggedPair<>(4003, new Pair<>(FileUtils.totalSize(backupFiles), backupFiles.isEmpty() ? null : backupFiles.get(0))));

        String tmpPath = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listTmp = FileUtils.listFiles(tmpPath, this::addSize);

        for (File file : listTmp) {
            if (file.length() > 0) {
                tempFiles.add(file);
            }
        }
        EventBus.getDefault().post(new TaggedPair<>(4004, new Pair<>(FileUtils.totalSize(tempFiles), tempFiles.isEmpty() ? null : tempFiles.get(0))));

        List<String> folders = new ArrayList<>();
        // Only subdirectory names that match the decoded regex in full, as String.matches
        // requires, are scanned below.
        List<String> subdirectories = FileUtils.listSubdirectories(MessageFormat.format(StringDecoder.decode(""), base));
        String regex = StringDecoder.decode("");
        for (String subdirectory : subdirectories) {
            if (subdirectory.matches(regex)) {
                folders.add(subdirectory);
            }
        }

        if (!folders.isEmpty()) {
            for (String folder : folders) {
                // This pattern takes two arguments, the base path and the matched folder name.
                List<File> files = FileUtils.listFiles(MessageFormat.format(StringDecoder.decode(""), base, folder), this::addSize);

                for (File file : files) {
                    // Unlike the other categories there is no length check, so zero-length files
                    // with the matching suffix are kept.
                    if (file.getName().endsWith(StringDecoder.decode(""))) {
                        nestedFiles.add(file);
                    }
                }
            }
        }

        EventBus.getDefault().post(new TaggedPair<>(4005, new Pair<>(FileUtils.totalSize(nestedFiles), nestedFiles.isEmpty() ? null : nestedFiles.get(0))));

        String logPath = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listLog = FileUtils.listFiles(logPath, this::addSize);

        for (File file : listLog) {
            if (file.getName().endsWith(StringDecoder.decode("")) && file.length() > 0) {
                logFiles.add(file);
            }
        }

        String logPath2 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listLog2 = FileUtils.listFiles(logPath2, this::addSize);

        for (File file : listLog2) {
            if (file.getName().endsWith(StringDecoder.decode("")) && file.length() > 0) {
                logFiles.add(file);
            }
        }

        String logPath3 = MessageFormat.format(StringDecoder.decode(""), base);
        List<File> listLog3 = FileUtils.listFiles(logPath3, this::addSize);

        for (File file : listLog3) {
            if (file.length() > 0) {
                logFiles.add(file);
            }
        }

        EventBus.getDefault().post(new TaggedPair<>(4006, new Pair<>(FileUtils.totalSize(logFiles), logFiles.isEmpty() ? null : logFiles.get(0))));
        // For example, with scannedSize at 500 and scanResults totalling 120, this posts 380; the
        // second value is an empty string.
        EventBus.getDefault().post(new TaggedPair<>(4011, new Pair<>(scannedSize - FileUtils.totalSize(scanResults), "")));
    }
}

/*
 * Gives a second scanner the same background scan-and-reset flow as the cache scanner, but over a
 * folder layout keyed by one chosen subfolder. startScan runs prepare, scanExternal and scanFiles
 * in order on TaskExecutor, and each listing reports sizes into the shared scannedSize counter
 * with a tagged EventBus event. Main files are appended to the existing list, while the backup,
 * temp, nested and log lists are replaced by new listings. reset deletes currentResults(),
 * subtracts the scanResults total from scannedSize and empties scanResults.
 */
package m.j.a.scan;

import android.os.Environment;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

import app.text.StringDecoder;
import app.clean.FileUtils;
import app.pair.TaggedPair;
import app.clean2.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public class DataFileScanner extends FileScanTask {

    private DataFileScanner() {

    }

    /**
     * Created once, when this holder class is first initialised by getInstance.
     */
    private static final class SingletonHolder {
        private static final DataFileScanner INSTANCE = new DataFileScanner();
    }

    public static DataFileScanner getInstance() {
        return SingletonHolder.INSTANCE;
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
        // Taken before deletion and clear(), so scannedSize drops by what the results held when
        // they were scanned.
        final long removeSize = FileUtils.totalSize(scanResults);
        FileUtils.deleteFiles(currentResults(), size -> {
        });
        scannedSize -= removeSize;
        scanResults.clear();
        EventBus.getDefault().post(new TaggedPair<>(6001, new Pair<>(FileUtils.totalSize(scanResults), scannedSize)));
    }

    @Override
    public void startScan() {

        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                scanAll();
            }
        });
    }

    private void scanAll() {
        // scanExternal runs first so that scanResults is set before the closing 4011 event
        // subtracts its total.
        prepare();
        scanExternal();
        scanFiles();
    }

    public final void scanExternal() {
        String externalPath = MessageFormat.format(StringDecoder.decode(""), Environment.getExternalStorageDirectory());
        // Sizes from this pass go to accumulateSize, which posts 4008 with the running total in
        // both slots.
        scanResults = FileUtils.listFiles(externalPath, this::accumulateSize);
    }

    public final void addSize(Long size) {
        scannedSize += size;
        // Posts the increment and the new running total; for example, 100 plus 20 posts (20, 120).
        EventBus.getDefault().post(new TaggedPair<>(4007, new Pair<>(size, scannedSize)));
    }

    private void accumulateSize(Long size) {
        scannedSize += size;
        EventBus.getDefault().post(new TaggedPair<>(4008, new Pair<>(scannedSize, scannedSize)));
    }

    public final void scanFiles() {
        String base = MessageFormat.format(StringDecoder.decode(""), Environment.getExternalStorageDirectory());
        List<String> subdirectories = FileUtils.listSubdirectories(base);
        // If no name exceeds the length limit, this stays null, and the MessageFormat and
        // concatenation calls below insert the text "null" into their paths.
        String subFolder = null;
        // the last subdirectory with a name longer than 16 characters is used
        for (String subdirectory : subdirectories) {
            if (subdirectory.length() > 16) {
                subFolder = subdirectory;
            }
        }
        String pathMain = MessageFormat.format(StringDecoder.decode(""), base, subFolder);
        List<File> files = FileUtils.listFiles(pathMain, this::addSize);
        // Appended rather than assigned, so main files accumulate on top of whatever the list
        // already held, while the later categories are replaced.
        mainFiles.addAll(files);
        EventBus.getDefault().post(new TaggedPair<>(4002, new Pair<>(FileUtils.totalSize(mainFiles), mainFiles.isEmpty() ? null : mainFiles.get(0))));

        String pathBack = MessageFormat.format(StringDecoder.decode(""), base, subFolder);
        // No filtering here: every listed file is kept, including zero-length ones.
        backupFiles = FileUtils.listFiles(pathBack, this::addSize);
        EventBus.getDefault().post(new TaggedPair<>(4003, new Pair<>(FileUtils.totalSize(backupFiles), backupFiles.isEmpty() ? null : backupFiles.get(0))));

        // The temp path depends only on the base path, not on the chosen subfolder.
        String pathTmp = MessageFormat.format(StringDecoder.decode(""), base);
        tempFiles = FileUtils.listFiles(pathTmp, this::addSize);
        EventBus.getDefault().post(new TaggedPair<>(4004, new Pair<>(FileUtils.totalSize(tempFiles), tempFiles.isEmpty() ? null : tempFiles.get(0))));

        String pathFolders = MessageFormat.format(StringDecoder.decode(""), base, subFolder);
        nestedFiles = FileUtils.listFiles(pathFolders, this::addSize);
        EventBus.getDefault().post(new TaggedPair<>(4005, new Pair<>(FileUtils.totalSize(nestedFiles), nestedFiles.isEmpty() ? null : nestedFiles.get(0))));

        // Built by string concatenation rather than MessageFormat; the chosen subfolder sits
        // between two decoded pieces.
        String logPath = base + StringDecoder.decode("") + subFolder + StringDecoder.decode("");
        logFiles = FileUtils.listFiles(logPath, this::addSize);
        EventBus.getDefault().post(new TaggedPair<>(4006, new Pair<>(FileUtils.totalSize(logFiles), logFiles.isEmpty() ? null : logFiles.get(0))));
        // The closing event reports scannedSize minus the scanResults total, with an empty string
        // as its second value.
        EventBus.getDefault().post(new TaggedPair<>(4011, new Pair<>(scannedSize - FileUtils.totalSize(scanResults), "")));
    }

}

package m.j.a.scan;

import android.content.Context;

import androidx.core.util.Pair;

import com.ralmedex.mg.model.CleanUpUiModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.clean.FileUtils;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the chat-app scanners: the scanned junk ({@link #scanResults}) and five category lists,
 * the running total, deletion of the junk ({@link #reset()}), and saving or deleting the files
 * a detail page selected.
 */
public abstract class FileScanTask {

    /** Junk found by the scan; {@link #reset()} deletes it. */
    public List<File> scanResults = new LinkedList<>();
    /** Bytes found so far (junk and category files). */
    public long scannedSize;
    public List<File> mainFiles = new LinkedList<>();
    public List<File> backupFiles = new LinkedList<>();
    public List<File> tempFiles = new LinkedList<>();
    public List<File> nestedFiles = new LinkedList<>();
    public List<File> logFiles = new LinkedList<>();

    public abstract void startScan();

    /** Deletes the scanned junk and posts 6001 (remaining junk, total). */
    public abstract void reset();

    /** Forgets the results of the last scan before a new one starts. */
    public final void prepare() {
        scannedSize = 0L;
        scanResults = new LinkedList<>();
        mainFiles = new LinkedList<>();
        backupFiles = new LinkedList<>();
        tempFiles = new LinkedList<>();
        nestedFiles = new LinkedList<>();
        logFiles = new LinkedList<>();
    }

    /** A copy of the scanned junk, to delete. */
    public final List<File> currentResults() {
        return new ArrayList<>(scanResults);
    }

    public long getTotalSize() {
        return scannedSize;
    }

    /**
     * Drops the entries of files that are gone (deleted by a detail page or by {@link #reset()}).
     * The totals and the remaining files stay, for the scan page that may still be open.
     */
    public void release() {
        for (List<File> files : Arrays.asList(scanResults, mainFiles, backupFiles, tempFiles, nestedFiles, logFiles)) {
            Iterator<File> it = files.iterator();
            while (it.hasNext()) {
                if (!it.next().exists()) {
                    it.remove();
                }
            }
        }
    }

    public LinkedList<File> getSavableListFiles() {
        return new LinkedList<>(mainFiles);
    }

    public LinkedList<File> getGridFiles() {
        return new LinkedList<>(backupFiles);
    }

    public LinkedList<File> getSavableGridFiles() {
        return new LinkedList<>(tempFiles);
    }

    public LinkedList<File> getCandidateFiles() {
        return new LinkedList<>(nestedFiles);
    }

    public LinkedList<File> getListFiles() {
        return new LinkedList<>(logFiles);
    }

    /** Copies the selected files into the folder {@code dir} of the app's storage; posts 7001 (folder, count). */
    public void saveFiles(Context context, List<CleanUpUiModel> items, String dir) {
        File folder = new File(context.getExternalFilesDir(null), dir);
        folder.mkdirs();
        int count = 0;
        for (CleanUpUiModel item : new ArrayList<>(items)) {
            File src = new File(item.getFilePath());
            if (item.isSelected() && src.exists()) {
                if (FileUtils.copyFile(src, new File(folder, src.getName()))) {
                    count++;
                }
            }
        }
        EventBus.getDefault().post(new TaggedPair<>(7001, new Pair<>(folder.getAbsolutePath(), count)));
    }

    /** Deletes the selected files; posts 7002 (count, bytes). */
    public void deleteFiles(List<CleanUpUiModel> items) {
        List<File> selected = new ArrayList<>();
        for (CleanUpUiModel item : new ArrayList<>(items)) {
            if (item.isSelected()) {
                selected.add(new File(item.getFilePath()));
            }
        }
        final int[] count = {0};
        final long[] bytes = {0L};
        FileUtils.deleteFiles(selected, size -> {
            count[0]++;
            bytes[0] += size;
        });
        EventBus.getDefault().post(new TaggedPair<>(7002, new Pair<>(count[0], bytes[0])));
    }
}

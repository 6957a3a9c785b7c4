/*
 * Provides file helpers: a channel copy, deletion with a per-file size callback, summing lengths,
 * listing subdirectory names, and a breadth-first walk that collects non-empty files. deleteFiles
 * and listFiles report each file's byte size through a ValueCallback<Long>, so a caller can keep a
 * running total while the work proceeds.
 */
package app.clean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.text.StringDecoder;
import app.device.callback.ValueCallback;

public class FileUtils {
    public static final String TAG = StringDecoder.decode("");
    public static final String defaultValue = StringDecoder.decode("");

    /** Returns whether the copy was made. */
    public static boolean copyFile(final File src, final File dst) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            // If opening dst throws, inChannel is already assigned and still closed in finally. An
            // existing dst is truncated, then one transferFrom call copies from position 0 up to
            // the source size.
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes each existing file and reports its pre-delete length only when delete returns true;
     * missing files and failed deletes are skipped without notice.
     */
    public static void deleteFiles(final List<File> files, final ValueCallback<Long> callback) {
        for (File file : files) {
            if (file.exists()) {
                // 删除前记录大小，删除后 length() 为 0
                long size = file.length();
                boolean result = file.delete();
                if (result && callback != null) {
                    callback.onResult(size);
                }

            }
        }
    }

    /**
     * Sums File.length, which is 0 for missing files; files of 100 and 250 bytes give 350.
     */
    public static long totalSize(final List<File> files) {
        long totalSize = 0;
        for (File file : files) {
            long fileSize = file.length();
            totalSize = totalSize + fileSize;
        }
        return totalSize;
    }

    /**
     * Returns bare names, not paths. An unreadable path or a non-directory yields an immutable
     * empty list; otherwise the result is a new mutable list.
     */
    public static List<String> listSubdirectories(final String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        List<String> result = null;

        if (files == null) {
            result = Collections.emptyList();
        } else {
            result = new ArrayList<>();
            for (File item : files) {
                if (item.isDirectory()) {
                    result.add(item.getName());
                }
            }
        }

        return result;
    }

    /**
     * Walks breadth-first: top-level files come first, then each queued directory's files in FIFO
     * order, with its subdirectories added to the end of the queue. Zero-length files are neither
     * returned nor reported.
     */
    public static LinkedList<File> listFiles(final String path, final ValueCallback<Long> callback) {
        LinkedList<File> queue = new LinkedList<>();
        LinkedList<File> results = new LinkedList<>();

        File file = new File(path);
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                if (item.isDirectory()) {
                    queue.add(item);
                } else {
                    if (item.length() != 0) {
                        results.add(item);
                        if (callback != null)
                            callback.onResult(item.length());
                    }
                }
            }
        }

        while (!queue.isEmpty()) {
            File item = queue.removeFirst();
            if (item.isDirectory()) {
                File[] children = item.listFiles();
                // listFiles returns null for an unreadable directory, which is then skipped.
                if (children == null) {
                    continue;
                }
                for (File child : children) {
                    if (child.isDirectory()) {
                        queue.add(child);
                    } else {
                        if (child.length() != 0) {
                            results.add(child);
                            if (callback != null)
                                callback.onResult(child.length());
                        }
                    }
                }
            } else {
                if (item.length() != 0) {
                    results.add(item);
                    if (callback != null) {
                        callback.onResult(item.length());
                    }
                }
            }
        }

        return results;
    }
}

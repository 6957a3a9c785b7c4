/*
 * Walks external storage on RxJava's io scheduler, choosing files by image extension. Each image
 * goes to one group: thumbnails, if any folder above it has "thumb" in its name; duplicates, if an
 * earlier non-thumbnail image has the same length and identical bytes; large images at 5 MiB or
 * more; otherwise plain images. Every image found emits the running total of image bytes with its
 * number enlarged. The four lists live in a lazily built singleton and are replaced with new lists
 * at each subscription and at reset. A cancel flag, checked before every entry, ends the walk
 * early.
 */
package app.cleaner.core.scan;

import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.clean2.SizeFormatter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片扫描：在手机存储中查找图片，分为四组；前两组（图片、重复图片）为第一个标签页，
 * 后两组（缩略图、大图）为第二个标签页。
 */
public class ScanManager {

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes.
     */
    public static final long LARGE_IMAGE_SIZE = 5L * 1024L * 1024L;

    /**
     * volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile ScanManager instance;

    private LinkedList<File> imageFiles = new LinkedList<>();
    private LinkedList<File> duplicateImageFiles = new LinkedList<>();
    private LinkedList<File> thumbnailFiles = new LinkedList<>();
    private LinkedList<File> largeImageFiles = new LinkedList<>();
    /**
     * volatile so that a reset on another thread is seen by the walk on the io thread.
     */
    private volatile boolean cancelled;

    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    /** 图片 */
    public LinkedList<File> getImageFiles() {
        return imageFiles;
    }

    /** 重复图片 */
    public LinkedList<File> getDuplicateImageFiles() {
        return duplicateImageFiles;
    }

    /** 缩略图 */
    public LinkedList<File> getThumbnailFiles() {
        return thumbnailFiles;
    }

    /** 大图 */
    public LinkedList<File> getLargeImageFiles() {
        return largeImageFiles;
    }

    /**
     * 在后台扫描手机存储，每找到一张图片发出已找到图片的总大小，扫描结束时完成。
     */
    public Observable<SpannableStringBuilder> scanPictures() {
        // The body runs once per subscription, so each subscriber starts its own walk.
        return Observable.create((ObservableEmitter<SpannableStringBuilder> emitter) -> {
            cancelled = false;
            LinkedList<File> images = new LinkedList<>();
            LinkedList<File> duplicates = new LinkedList<>();
            LinkedList<File> thumbnails = new LinkedList<>();
            LinkedList<File> largeImages = new LinkedList<>();
            // The fields are swapped before the walk starts, so getters called during the scan
            // return lists that are still filling.
            imageFiles = images;
            duplicateImageFiles = duplicates;
            thumbnailFiles = thumbnails;
            largeImageFiles = largeImages;
            // Maps a byte length to the non-duplicate images of that length; only files in the
            // same bucket are compared byte by byte.
            Map<Long, List<File>> seenBySize = new HashMap<>();
            // A one-element array lets the recursive calls share one running total.
            long[] total = new long[1];
            scanDirectory(Environment.getExternalStorageDirectory(), false, seenBySize, total, emitter);
            // A cancelled scan that was not disposed still completes normally.
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private void scanDirectory(File dir, boolean inThumbnailDir, Map<Long, List<File>> seenBySize, long[] total,
                               ObservableEmitter<SpannableStringBuilder> emitter) {
        File[] entries = dir.listFiles();
        // null for an unreadable folder; that branch is skipped quietly.
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            // Checked before each entry, so a cancel unwinds the whole recursion from the current
            // folder upward.
            if (cancelled || emitter.isDisposed()) {
                return;
            }
            if (entry.isDirectory()) {
                // Once inside a thumb folder, every folder below it counts too:
                // "DCIM/.Thumbnails/x/a.jpg" is a thumbnail, because the name is lower-cased
                // before the check.
                boolean thumbnails = inThumbnailDir || entry.getName().toLowerCase(Locale.ROOT).contains("thumb");
                scanDirectory(entry, thumbnails, seenBySize, total, emitter);
            } else if (entry.isFile() && isImage(entry)) {
                addImage(entry, inThumbnailDir, seenBySize);
                // The total counts every image found, including thumbnails and duplicates, not
                // just one group.
                total[0] += entry.length();
                emitter.onNext(progressText(total[0]));
            }
        }
    }

    /**
     * Adds through the fields, not the scan's local lists, so it fills whatever lists the fields
     * hold at that moment.
     */
    private void addImage(File file, boolean thumbnail, Map<Long, List<File>> seenBySize) {
        // Thumbnails skip the duplicate check and never enter the size buckets.
        if (thumbnail) {
            thumbnailFiles.add(file);
            return;
        }
        List<File> sameSize = seenBySize.get(file.length());
        if (sameSize == null) {
            sameSize = new ArrayList<>();
            seenBySize.put(file.length(), sameSize);
        }
        // The first copy stays in its group and each later identical copy becomes a duplicate: two
        // identical 1000-byte files a.jpg then b.jpg give a in images and b in duplicates.
        for (File seen : sameSize) {
            if (sameContent(seen, file)) {
                duplicateImageFiles.add(file);
                return;
            }
        }
        sameSize.add(file);
        // A file of exactly 5,242,880 bytes counts as large.
        if (file.length() >= LARGE_IMAGE_SIZE) {
            largeImageFiles.add(file);
        } else {
            imageFiles.add(file);
        }
    }

    public static boolean isImage(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String extension : IMAGE_EXTENSIONS) {
            // ".jpeg" has its own entry because the name "x.jpeg" does not end with ".jpg".
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameContent(File a, File b) {
        try (InputStream first = new BufferedInputStream(new FileInputStream(a));
             InputStream second = new BufferedInputStream(new FileInputStream(b))) {
            int x;
            // Compares byte by byte, stopping at the first difference; equal lengths from the
            // shared bucket mean both streams reach -1 together.
            do {
                x = first.read();
                if (x != second.read()) {
                    return false;
                }
            } while (x != -1);
            return true;
        } catch (IOException e) {
            // A read failure counts as different content, so the file is treated as unique.
            return false;
        }
    }

    /** 已扫描大小，数字放大显示 */
    private static SpannableStringBuilder progressText(long size) {
        String text = SizeFormatter.formatSize(size);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Counts the leading digits and dots: for a text such as "12.5 MB", end becomes 4 and only
        // "12.5" is enlarged.
        int end = 0;
        while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
            end++;
        }
        if (end > 0) {
            // This AbsoluteSizeSpan constructor takes pixels, so the number is drawn at 72 px.
            builder.setSpan(new AbsoluteSizeSpan(72), 0, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /** 停止扫描并放下结果；已交给清理页的列表不受影响，下次扫描重新建立 */
    public void reset() {
        // Only sets the flag; a running walk notices it at its next entry check.
        cancelled = true;
        imageFiles = new LinkedList<>();
        duplicateImageFiles = new LinkedList<>();
        thumbnailFiles = new LinkedList<>();
        largeImageFiles = new LinkedList<>();
    }
}

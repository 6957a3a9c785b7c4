/*
 * Covers the picture cleaner. The scanning screen must throw while it is built. The clean page is
 * checked against a scan run directly through ScanManager over files written to the shadow
 * external storage. File sizes are chosen so that tab totals can be added up: the images in DCIM
 * and Pictures fill the first tab, the thumbnail folder fills the second, and the text file is
 * left out. Deletions reach the page as tagged pairs of a tab index and a byte count posted on the
 * default EventBus.
 */
package com.ralmedex.mg.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.google.android.material.tabs.TabLayout;
import com.ralmedex.mg.AppTest;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.picture.PictureCleanActivity;
import com.ralmedex.mg.activity.picture.PictureScanningActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import app.cleaner.core.scan.ScanManager;
import app.pair.TaggedPair;

public class PictureCleanTest extends AppTest {

    /** PictureScanningActivity.initScanViews sets a span on characters 4-6 of a hidden (empty) text. */
    @Test
    public void theScanningScreenStopsOnItsHiddenText() {
        // assertThrows fails the test if setup completes, so the screen's failure is pinned down.
        assertThrows(IndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(PictureScanningActivity.class).setup());
    }

    /**
     * The scan that the scanning screen runs, then the clean page: two tabs with the sizes of their
     * pictures; a delete message from a tab's page makes the tab show the size of what is left. The pages
     * themselves stop on their hidden category (PictureCleanFragment.setupList).
     */
    @Test
    public void picturesShowInTwoTabsWithSizesAndATabDropsByWhatWasDeleted() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "DCIM/a.jpg"), 1000, 1);
        // b.jpg has the same size and fill byte as a.jpg, so the two have identical content; it is
        // kept to be deleted later.
        File copy = write(new File(root, "Pictures/b.jpg"), 1000, 1);
        write(new File(root, "DCIM/c.png"), 700, 2);
        // This dot folder under DCIM is counted in the second tab, 300 bytes.
        File thumb = write(new File(root, "DCIM/.thumbnails/t.jpg"), 300, 3);
        // Not a picture; its 5000 bytes would show in a total if it were counted.
        write(new File(root, "notes.txt"), 5000, 4);
        // blockingSubscribe waits on this thread for the scan to end, so results are ready before
        // the page opens.
        ScanManager.getInstance().scanPictures().blockingSubscribe();

        PictureCleanActivity.start(RuntimeEnvironment.getApplication());
        ActivityController<PictureCleanActivity> page = Robolectric.buildActivity(PictureCleanActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().start().resume();
        PictureCleanActivity activity = page.get();
        // First tab: 1000 + 1000 + 700 = 2700 bytes; second tab: the 300-byte thumbnail.
        assertEquals(size(activity, 2700), tabSize(activity, 0));
        assertEquals(size(activity, 300), tabSize(activity, 1));

        copy.delete();
        // The message names tab 0 and 1000 bytes; the tab then shows 2700 - 1000 = 1700.
        EventBus.getDefault().post(new TaggedPair<>(4009, new Pair<>(0, 1000L)));
        assertEquals(size(activity, 1700), tabSize(activity, 0));
        thumb.delete();
        // Tab 1 loses its 300 bytes and shows zero.
        EventBus.getDefault().post(new TaggedPair<>(4010, new Pair<>(1, 300L)));
        assertEquals(size(activity, 0), tabSize(activity, 1));

        // Run last so the size checks happen before the pages fail.
        assertThrows(IllegalArgumentException.class, page::visible);
    }

    private static String size(PictureCleanActivity activity, long bytes) {
        // The expected text is the platform's short file size, upper-cased.
        return Formatter.formatShortFileSize(activity, bytes).toUpperCase();
    }

    private static String tabSize(PictureCleanActivity activity, int index) {
        TabLayout.Tab tab = ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index);
        // The size is read from the subtitle in the tab's custom view.
        return ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_subtitle)).getText().toString();
    }

    private static File write(File file, int size, int fill) throws Exception {
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        java.util.Arrays.fill(bytes, (byte) fill);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }
}

/*
 * Shows scanned picture files in a four-column grid and drives delete and save actions for them
 * within the base clean screen. setupList picks a suggestion text from the category, reads four
 * file lists from ScanManager and hands them to loadFilesAsync, which runs collectFiles through
 * TaskExecutor. collectFiles fills filteredFiles and items, then posts either showFileList or
 * showEmptyPlaceholder to the list view, and each of those posts hideLoading to the main looper.
 * Delete and save first check permission through PermissionHelper and, once it is granted, show
 * loading and call deleteAsync or saveAsync; postDeleteEvent then reports the outcome on the
 * EventBus.
 */
package com.ralmedex.mg.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;

import app.text.StringDecoder;
import app.adapter.CleanUpAdapter;
import app.cleaner.core.scan.ScanManager;
import app.cleaner.core.tools.permission.check.PermissionHelper;
import app.pair.TaggedPair;
import app.clean2.TaskExecutor;

import com.ralmedex.mg.R;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.CleanUpUiModel;
import com.ralmedex.mg.widgets.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class PictureCleanFragment extends BaseCleanFragment {
    public PictureCleanFragment() {
        this(null, 0);
    }

    public PictureCleanFragment(String category, int type) {
        super(category, type);
    }

    /**
     * Appends to filteredFiles without clearing it, so setupList must clear it first or files from
     * an earlier load would be listed twice. Filter 0 takes images plus duplicates, filter 1 takes
     * thumbnails plus large images, and any other value adds nothing, which leads to the empty
     * placeholder.
     */
    private void collectFiles(LinkedList<File> imageFiles, LinkedList<File> duplicateImageFiles, LinkedList<File> thumbnailFiles, LinkedList<File> largeImageFiles) {
        int type = this.filterType;
        if (type == 0) {
            this.filteredFiles.addAll(imageFiles);
            this.filteredFiles.addAll(duplicateImageFiles);
        } else if (type == 1) {
            this.filteredFiles.addAll(thumbnailFiles);
            this.filteredFiles.addAll(largeImageFiles);
        }
        // items is rebuilt from scratch and every model starts unselected; File.length and
        // lastModified return 0 for a file that no longer exists.
        this.items.clear();
        for (File file : this.filteredFiles) {
            this.items.add(new CleanUpUiModel(file.getName(), file.getAbsolutePath(), file.length(), file.lastModified(), false));
        }
        // View.post queues the chosen view change onto the UI thread, whatever thread collectFiles
        // runs on.
        if (this.items.isEmpty()) {
            this.fileList.post(this::showEmptyPlaceholder);
        } else {
            this.fileList.post(this::showFileList);
        }
    }

    public static PictureCleanFragment newInstance(String category, int type) {
        return new PictureCleanFragment(category, type);
    }

    @Override
    public void setupList() {
        int categoryIndex;
        // The hashCode switch only narrows the candidates and equals confirms the match, so any
        // other string, even one sharing a hash, yields -1.
        switch (category.hashCode()) {
            case 656082:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 719625:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 1107293:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case 1132427:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1149350:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            default:
                categoryIndex = -1;
                break;
        }
        // Each known category sets its own suggestion text, and an index of -1 throws, so
        // setupList fails for an unrecognized category.
        switch (categoryIndex) {
            case 0:
                this.deleteSuggest.setText(getString(R.string.mg_suggest_delete_common, StringDecoder.decode("")));
                break;
            case 1:
                this.deleteSuggest.setText(getString(R.string.mg_suggest_delete_common, StringDecoder.decode("")));
                break;
            case 2:
                this.deleteSuggest.setText(getString(R.string.mg_suggest_delete_common, StringDecoder.decode("")));
                break;
            case 3:
                this.deleteSuggest.setText(getString(R.string.mg_suggest_delete_common, StringDecoder.decode("")));
                // these categories cannot be saved
                this.saveTo.setVisibility(View.GONE);
                break;
            case 4:
                this.deleteSuggest.setText(getString(R.string.mg_suggest_delete_common, StringDecoder.decode("")));
                this.saveTo.setVisibility(View.GONE);
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.decode("") + this.category);
        }
        LinkedList<File> imageFiles = ScanManager.getInstance().getImageFiles();
        LinkedList<File> duplicateImageFiles = ScanManager.getInstance().getDuplicateImageFiles();
        LinkedList<File> thumbnailFiles = ScanManager.getInstance().getThumbnailFiles();
        LinkedList<File> largeImageFiles = ScanManager.getInstance().getLargeImageFiles();
        // Cleared here because collectFiles only appends.
        this.filteredFiles.clear();
        loadFilesAsync(imageFiles, duplicateImageFiles, thumbnailFiles, largeImageFiles);
        // With no item animator set, item changes in this grid are not animated.
        this.fileList.setItemAnimator(null);
        // Four columns, matching the span count given to GridSpacingItemDecoration on the next
        // line.
        this.fileList.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        this.fileList.addItemDecoration(new GridSpacingItemDecoration(4, requireContext().getResources().getDimensionPixelSize(R.dimen.mg_horizontal_margin), false));
        // The adapter is given the same items list that collectFiles fills.
        this.adapter = new CleanUpAdapter(this.items, StringDecoder.decode(""));
        this.fileList.setAdapter(this.adapter);
    }

    public final void loadFilesAsync(LinkedList<File> imageFiles, LinkedList<File> duplicateImageFiles, LinkedList<File> thumbnailFiles, LinkedList<File> largeImageFiles) {
        TaskExecutor.execute(() -> collectFiles(imageFiles, duplicateImageFiles, thumbnailFiles, largeImageFiles));
    }

    private void showEmptyPlaceholder() {
        this.fileList.setVisibility(View.GONE);
        this.bottomActionContainer.setVisibility(View.GONE);
        this.noContentContainer.setVisibility(View.VISIBLE);
        // hideLoading is posted once more to the main looper, so it runs after the visibility
        // changes made in this message.
        new Handler(Looper.getMainLooper()).post(this::hideLoading);
    }

    private void showFileList() {
        this.fileList.setVisibility(View.VISIBLE);
        this.bottomActionContainer.setVisibility(View.VISIBLE);
        this.noContentContainer.setVisibility(View.GONE);
        // The load may finish before an adapter is assigned, so the refresh is skipped while it is
        // null.
        if (this.adapter != null) {
            this.adapter.updateItems(this.items);
        }
        new Handler(Looper.getMainLooper()).post(this::hideLoading);
    }

    @Override
    public void onDeleteDone() {
        // Without permission a request is made and nothing is deleted; deletion must be triggered
        // again after it is granted.
        if (PermissionHelper.needsPermission(requireContext())) {
            PermissionHelper.requestPermission(requireContext());
            return;
        }
        showLoading();
        deleteAsync();
    }

    @Override
    public void performDelete() {
        // Only records a click event; the deletion itself starts from onDeleteDone.
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }

    @Override
    public void performSave(String path) {
        // Same permission gate as onDeleteDone: saving is skipped until permission is granted and
        // the save is triggered again.
        if (PermissionHelper.needsPermission(requireContext())) {
            PermissionHelper.requestPermission(requireContext());
            return;
        }
        showLoading();
        saveAsync(path);
    }

    @Override
    public void postDeleteEvent(Pair<Integer, Long> pair) {
        Long value = pair.second;
        if (this.items.isEmpty()) {
            EventBus.getDefault().post(new TaggedPair<>(4010, new Pair<>(this.filterType, value)));
        } else {
            EventBus.getDefault().post(new TaggedPair<>(4009, new Pair<>(this.filterType, value)));
        }
    }

    @Override
    public void prepareSave() {
        // Only records a click event; the save itself runs in performSave.
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }
}

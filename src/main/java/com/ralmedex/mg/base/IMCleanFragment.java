/*
 * Fills the base clean screen from a FileScanTask. setupList picks a file source, layout manager
 * and captions by category, filters the files by age on a worker thread, then shows either the
 * list or an empty placeholder. Subclasses must set dataSource in loadDataSource; if it stays
 * null, setupList returns and the loading indicator stays visible. After a deletion,
 * postDeleteEvent reports the category and freed size on EventBus, using 4010 when no items remain
 * and 4009 otherwise.
 */
package com.ralmedex.mg.base;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.CleanUpUiModel;
import com.ralmedex.mg.widgets.decoration.GridSpacingItemDecoration;

import androidx.core.util.Pair;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.text.StringDecoder;
import app.adapter.CleanUpAdapter;
import m.j.a.scan.FileScanTask;
import app.clean.FileTypeRegistry;
import app.pair.TaggedPair;
import app.clean2.TaskExecutor;

import org.greenrobot.eventbus.EventBus;

public abstract class IMCleanFragment extends BaseCleanFragment {

    public FileScanTask dataSource;

    public IMCleanFragment(String cat, int type) {
        super(cat, type);
    }

    public abstract String getFileTypeName();

    public abstract void loadDataSource();

    private void filterFilesAsync(List<File> all) {
        filterFiles(all);
    }

    // Age buckets by last modification: up to 7 days, 7-30 days, 30-90 days, older than 90 days
    public final void filterFiles(List<File> originalFiles) {
        // 10080, 43200 and 129600 minutes are 7, 30 and 90 days. Example: a file last modified 10
        // days ago is past the 7-day limit but within 30 days, so it lands in bucket 1. A file
        // exactly 7 days old stays in bucket 0 because the check uses <=.
        long sevenDays = TimeUnit.MINUTES.toMillis(10080L);
        long thirtyDays = TimeUnit.MINUTES.toMillis(43200L);
        long ninetyDays = TimeUnit.MINUTES.toMillis(129600L);
        filteredFiles.clear();

        // Any filterType other than 0 to 3 keeps no files, which leads to the empty placeholder.
        switch (filterType) {
            case 0:
                for (File f : originalFiles) {
                    long lm = f.lastModified();
                    if (System.currentTimeMillis() <= lm + sevenDays) {
                        filteredFiles.add(f);
                    }
                }
                break;
            case 1:
                for (File f : originalFiles) {
                    long lm = f.lastModified();
                    if (System.currentTimeMillis() > lm + sevenDays && System.currentTimeMillis() <= lm + thirtyDays) {
                        filteredFiles.add(f);
                    }
                }
                break;
            case 2:
                for (File f : originalFiles) {
                    long lm = f.lastModified();
                    if (System.currentTimeMillis() > lm + thirtyDays && System.currentTimeMillis() <= lm + ninetyDays) {
                        filteredFiles.add(f);
                    }
                }
                break;
            case 3:
                for (File f : originalFiles) {
                    long lm = f.lastModified();
                    if (System.currentTimeMillis() > lm + ninetyDays) {
                        filteredFiles.add(f);
                    }
                }
                break;
            default:
                break;
        }

        // The item list is rebuilt with every entry unselected; the view change is posted to
        // fileList so it runs on the UI thread.
        items.clear();
        for (File f : filteredFiles) {
            items.add(new CleanUpUiModel(
                    f.getName(),
                    f.getAbsolutePath(),
                    f.length(),
                    f.lastModified(),
                    false
            ));
        }
        if (items.isEmpty()) {
            fileList.post(this::showEmptyPlaceholder);
        } else {
            fileList.post(this::showFileList);
        }
    }

    private void showEmptyPlaceholder() {
        fileList.setVisibility(View.GONE);
        bottomActionContainer.setVisibility(View.GONE);
        noContentContainer.setVisibility(View.VISIBLE);
        hideLoading();
    }

    private void showFileList() {
        fileList.setVisibility(View.VISIBLE);
        bottomActionContainer.setVisibility(View.VISIBLE);
        noContentContainer.setVisibility(View.GONE);
        // Without an adapter, neither the list is refreshed nor the loading indicator hidden.
        if (adapter != null) {
            adapter.updateItems(items);
            hideLoading();
        }
    }

    @Override
    public void setupList() {
        loadDataSource();
        // With no data source there is nothing to filter, and the list stays unconfigured.
        if (dataSource == null) return;

        LinearLayoutManager layout;
        LinkedList<File> src;
        // Each category sets the layout, file source and captions. The grid categories use four
        // columns, and two of the categories hide the save button. The archive branch keeps only
        // paths that FileTypeRegistry recognises as archives.
        if (category.equals(StringDecoder.decode(""))) {
            layout = new LinearLayoutManager(requireContext());
            src = dataSource.getSavableListFiles();
            deleteSuggest.setText(getString(R.string.suggest_delete, StringDecoder.decode("")));
            saveTo.setText(requireContext().getString(R.string.action_save_to_data));
        } else if (category.equals(StringDecoder.decode(""))) {
            layout = new GridLayoutManager(requireContext(), 4);
            src = dataSource.getGridFiles();
            deleteSuggest.setText(getString(R.string.suggest_delete, StringDecoder.decode("")));
            saveTo.setVisibility(View.GONE);
        } else if (category.equals(StringDecoder.decode(""))) {
            layout = new GridLayoutManager(requireContext(), 4);
            src = dataSource.getSavableGridFiles();
            deleteSuggest.setText(getString(R.string.suggest_delete, StringDecoder.decode("")));
        } else if (category.equals(StringDecoder.decode(""))) {
            layout = new GridLayoutManager(requireContext(), 4);
            LinkedList<File> archives = dataSource.getCandidateFiles();
            src = new LinkedList<>();
            for (File f : archives) {
                if (FileTypeRegistry.isArchiveFile(f.getAbsolutePath())) {
                    src.add(f);
                }
            }
            deleteSuggest.setText(getString(R.string.suggest_delete, StringDecoder.decode("")));
        } else if (category.equals(StringDecoder.decode(""))) {
            layout = new LinearLayoutManager(requireContext());
            src = dataSource.getListFiles();
            deleteSuggest.setText(getString(R.string.suggest_delete, getFileTypeName()));
            saveTo.setVisibility(View.GONE);
        } else {
            throw new IllegalArgumentException(StringDecoder.decode("") + category);
        }

        // Filtering starts before the adapter exists; its results reach the views only through
        // fileList.post, which runs after this method has returned.
        TaskExecutor.execute(() -> filterFilesAsync(src));

        // With no item animator, bulk updateItems refreshes redraw without animation.
        fileList.setItemAnimator(null);
        fileList.setLayoutManager(layout);

        // Grid categories get item spacing
        if (category.equals(StringDecoder.decode(""))
                || category.equals(StringDecoder.decode(""))
                || category.equals(StringDecoder.decode(""))) {
            int spacing = requireContext()
                    .getResources()
                    .getDimensionPixelSize(R.dimen.im_grid_spacing);
            // The decoration's column count of 4 matches the span of the grid layout managers
            // above.
            fileList.addItemDecoration(new GridSpacingItemDecoration(4, spacing, false));
        }

        // The adapter shares the same items list, so later in-place changes appear once
        // updateItems is called.
        adapter = new CleanUpAdapter(items, category);
        fileList.setAdapter(adapter);
    }

    @Override
    public void postDeleteEvent(Pair<Integer, Long> info) {
        Long delSize = info.second;
        // Example: deleting the last remaining items posts 4010 with the category and freed size,
        // while a partial deletion posts 4009.
        if (items.isEmpty()) {
            EventBus.getDefault().post(
                    new TaggedPair<>(
                            4010,
                            new Pair<>(category, delSize)
                    )
            );
        } else {
            EventBus.getDefault().post(
                    new TaggedPair<>(
                            4009,
                            new Pair<>(category, delSize)
                    )
            );
        }
    }
}

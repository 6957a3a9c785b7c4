/*
 * Shows a list of cleanable files with select-all, save and delete actions, and keeps the buttons
 * in step with the current selection. BaseFragment inflates the layout and calls initViews;
 * onViewCreated then asks the subclass to fill the list through setupList. Save and delete clicks
 * open a confirmation dialog, and a positive answer hands off to subclass hooks, while saveAsync
 * and deleteAsync run scanner work on TaskExecutor. Outcomes arrive as EventBus TaggedPair events
 * with codes 7001, 7002 and 6003, handled on the main thread, which refresh items, the adapter and
 * the buttons. The items list is shared between background size counting and these UI handlers.
 */
package com.ralmedex.mg.base;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.CleanUpUiModel;

import androidx.core.util.Pair;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.MessageBuilder;
import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.model.DialogButtonStyle;

import app.text.StringDecoder;
import app.adapter.CleanUpAdapter;
import m.j.a.scan.DataFileScanner;
import app.pair.TaggedPair;
import app.clean2.TaskExecutor;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseCleanFragment extends BaseFragment {

    @BindView(R.id.checkbox_select_all)
    public CheckBox selectAll;
    @BindView(R.id.file_list)
    public RecyclerView fileList;
    @BindView(R.id.ll_no_content)
    public LinearLayout noContentContainer;
    @BindView(R.id.ll_bottom_container)
    public LinearLayout bottomActionContainer;
    @BindView(R.id.delete_suggest)
    public TextView deleteSuggest;
    @BindView(R.id.button_save)
    public TextView saveTo;
    @BindView(R.id.button_delete)
    public Button deleteButton;
    /**
     * Chooses the save path in onBottomClick and the file source in subclasses; a value matched by
     * neither throws IllegalArgumentException.
     */
    public String category;
    /**
     * Read by IMCleanFragment.filterFiles as an age bucket, where 0 to 3 keep files and any other
     * value keeps none.
     */
    public int filterType;
    /**
     * Model list shown by the adapter; each entry carries its own selection flag, and
     * onItemDeleted removes selected entries from this list in place.
     */
    public List<CleanUpUiModel> items = new LinkedList<>();
    public CleanUpAdapter adapter;
    /**
     * Holds the files kept by the latest filter pass and is cleared at the start of every pass.
     */
    public List<File> filteredFiles = new LinkedList<>();

    public BaseCleanFragment(String cat, int type) {
        category = cat;
        filterType = type;
        // 系统重建页面时用无参构造，类别和筛选类型从参数恢复
        Bundle arguments = new Bundle();
        arguments.putString("category", cat);
        arguments.putInt("filterType", type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor values, so both creation paths read from the same arguments
        // Bundle; requireArguments throws if no arguments were set.
        category = requireArguments().getString("category");
        filterType = requireArguments().getInt("filterType");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_clean;
    }

    @Override
    public void initViews() {
        // The indicator stays up until a list or empty state is shown or a 7001/7002 event
        // arrives. Registration pairs with unregister in onDestroy, and because initViews runs
        // only on first inflation it happens once per instance.
        showLoading();
        EventBus.getDefault().register(this);
        selectAll.setOnClickListener(this::onSelectAllClick);
    }

    public void saveAsync(String s) {
        // The save runs off the caller's thread; the only feedback handled here is the 7001 event
        // received by onItemCopied.
        TaskExecutor.execute(() -> saveSelectedTo(s));
    }

    public void deleteAsync() {
        TaskExecutor.execute(this::deleteFiles);
    }

    public abstract void setupList();

    /**
     * Any view id other than the two buttons returns without a dialog. For save, the path is
     * derived from category before the dialog is built, so an unknown category throws before
     * anything is shown.
     */
    @OnClick({R.id.button_save, R.id.button_delete})
    public void onBottomClick(View v) {
        DialogBuilder dialog;
        String format;
        switch (v.getId()) {
            case R.id.button_save:
                PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
                String path;
                if (category.equals(StringDecoder.decode("")) || category.equals(StringDecoder.decode(""))) {
                    path = StringDecoder.decode("");
                } else if (category.equals(StringDecoder.decode(""))) {
                    path = StringDecoder.decode("");
                } else {
                    throw new IllegalArgumentException(StringDecoder.decode("") + category);
                }
                format = StringDecoder.decode("");
                dialog = DialogBuilder
                        .create(StringDecoder.decode(""))
                        .setIcon(R.drawable.ic_clean_up_home_loading)
                        .setMessage(MessageBuilder.create().append(MessageFormat.format(format, path)))
                        .setCancelable(false)
                        .setListener(action -> onSaveConfirmed(path, action));
                break;
            case R.id.button_delete:
                dialog = DialogBuilder
                        .create(StringDecoder.decode(""))
                        .setIcon(R.drawable.ic_clean_up_home_loading)
                        .setMessage(MessageBuilder
                                .create()
                                .append(StringDecoder.decode("")))
                        .setPositiveStyle(DialogButtonStyle.FRAMEWORK_DIALOG_POSITIVE_RED)
                        .setCancelable(false)
                        .setListener(this::onDeleteConfirmed);
                break;
            default:
                return;
        }
        // dialog is always assigned at this point, because the default branch returns early.
        dialog.build().show(requireFragmentManager(), StringDecoder.decode(""));
    }

    private void onSaveConfirmed(String path, DialogAction action) {
        // Only a POSITIVE action proceeds, and prepareSave always runs before performSave receives
        // the chosen path.
        if (action == DialogAction.POSITIVE) {
            prepareSave();
            performSave(path);
        }
    }

    private void onDeleteConfirmed(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            // onDeleteDone is called directly after performDelete returns, independently of the
            // 7002 event that onItemDeleted later handles.
            performDelete();
            onDeleteDone();
        }
    }

    /**
     * Sums getFileSize over the selected items on a worker thread, then posts the total to the
     * delete button so the text changes on the UI thread. Example: selected items of 1,500 and
     * 2,500 bytes pass 4,000 to updateDeleteButton.
     */
    private void calculateSelectedSize() {
        long total = 0L;
        for (CleanUpUiModel item : items) {
            if (item.isSelected()) {
                total += item.getFileSize();
            }
        }
        final long size = total;
        deleteButton.post(() -> updateDeleteButton(size));
    }

    /**
     * Copies the checkbox state to every item; a size recount is scheduled only when the box
     * becomes checked.
     */
    private void onSelectAllClick(View v) {
        for (CleanUpUiModel item : items) {
            item.setSelected(selectAll.isChecked());
        }
        if (selectAll.isChecked()) {
            scheduleSizeUpdate();
        }
        adapter.updateItems(items);
    }

    public final void scheduleSizeUpdate() {
        TaskExecutor.execute(this::calculateSelectedSize);
    }

    private void saveSelectedTo(String path) {
        DataFileScanner.getInstance().saveFiles(requireContext().getApplicationContext(), items, path);
    }

    private void deleteFiles() {
        DataFileScanner.getInstance().deleteFiles(items);
    }

    /**
     * A zero size keeps the plain caption. Otherwise the caption and a short size string are
     * combined through a MessageFormat pattern, with the size upper-cased so a unit such as kB
     * shows as KB.
     */
    private void updateDeleteButton(long size) {
        String text = requireContext().getString(R.string.dialog_clear_delete_caption);
        if (size != 0L) {
            String fmt = MessageFormat.format(
                    StringDecoder.decode(""),
                    text,
                    Formatter.formatShortFileSize(requireContext(), size).toUpperCase()
            );
            deleteButton.setText(fmt);
        } else {
            deleteButton.setText(text);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the bound views are non-null when subclasses configure
        // the list.
        setupList();
    }

    @Override
    public void onDestroy() {
        // Stops event delivery and asks TaskExecutor to cancel queued work before the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        TaskExecutor.cancelAll();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemCopied(TaggedPair event) {
        // A 7001 event carries a raw Pair of target path and copied count; the casts throw
        // ClassCastException if the types differ. getUserVisibleHint limits handling to the
        // visible page, because every instance registers for the same events.
        if (event.getCode() == 7001 && getUserVisibleHint()) {
            Pair info = event.getValue();
            String path = (String) info.first;
            int count = (Integer) info.second;
            hideLoading();
            Toast.makeText(requireContext(), count + StringDecoder.decode("") + path + StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemDeleted(TaggedPair<Integer, Long> event) {
        if (event.getCode() == 7002 && getUserVisibleHint()) {
            hideLoading();
            // Removing through the iterator lets entries be dropped during traversal without
            // ConcurrentModificationException.
            Iterator<CleanUpUiModel> it = items.iterator();
            while (it.hasNext()) {
                CleanUpUiModel m = it.next();
                if (m.isSelected()) it.remove();
            }
            adapter.updateItems(items);
            if (items.isEmpty()) {
                fileList.post(this::showEmptyState);
            }

            // first is the deleted count; zero or a negative count selects the failure message
            // instead of a count message.
            Pair<Integer, Long> info = event.getValue();
            int deleted = info.first;
            Toast msg;
            if (deleted <= 0) {
                msg = Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_LONG);
            } else {
                msg = Toast.makeText(requireContext(), deleted + StringDecoder.decode(""), Toast.LENGTH_LONG);
            }
            msg.show();

            // Selected items were just removed, so none remaining are selected and hasSelected
            // ends false. On an empty list the second loop finds no unselected item, so
            // allSelected stays true and select-all is shown checked.
            boolean hasSelected = false;
            for (CleanUpUiModel item : items) {
                if (item.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }

            boolean allSelected = true;
            for (CleanUpUiModel item : items) {
                if (!item.isSelected()) {
                    allSelected = false;
                    break;
                }
            }

            deleteButton.setEnabled(hasSelected);
            if (!hasSelected) {
                deleteButton.setText(requireContext().getString(R.string.dialog_clear_delete_caption));
            }
            saveTo.setEnabled(hasSelected);
            saveTo.setTextColor(hasSelected
                    ? getResources().getColor(R.color.im_save_enabled)
                    : getResources().getColor(R.color.im_save_disabled));
            selectAll.setChecked(allSelected);

            // Passes the count and size pair on so the subclass can report the deletion.
            postDeleteEvent(info);
        }
    }

    public abstract void postDeleteEvent(Pair<Integer, Long> info);

    public abstract void onDeleteDone();

    private void showEmptyState() {
        fileList.setVisibility(View.GONE);
        bottomActionContainer.setVisibility(View.GONE);
        noContentContainer.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemSelectChanged(TaggedPair event) {
        // 6003 marks a single item's selection change. The recount is skipped while select-all is
        // still checked; that check reads the state from before it is updated below.
        if (event.getCode() == 6003 && getUserVisibleHint()) {
            if (!selectAll.isChecked()) {
                scheduleSizeUpdate();
            }

            boolean hasSelected = false;
            for (CleanUpUiModel it : items) {
                if (it.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }

            boolean allSelected = true;
            for (CleanUpUiModel it : items) {
                if (!it.isSelected()) {
                    allSelected = false;
                    break;
                }
            }

            // Unlike onItemDeleted, the delete caption is not reset here; updateDeleteButton
            // changes it once the scheduled recount finishes.
            deleteButton.setEnabled(hasSelected);
            saveTo.setEnabled(hasSelected);
            saveTo.setTextColor(hasSelected
                    ? getResources().getColor(R.color.im_save_enabled)
                    : getResources().getColor(R.color.im_save_disabled));
            selectAll.setChecked(allSelected);
        }
    }

    public abstract void performSave(String path);

    public abstract void performDelete();

    public abstract void prepareSave();
}

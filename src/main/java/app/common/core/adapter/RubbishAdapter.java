/*
 * Flattens the group models into one list of rows, each group followed by its file models while it
 * is open, and picks the row type by whether a row is a group model. A group's status flag means
 * open, a file's status flag means ticked, and a group's tick is computed from its files rather
 * than stored. Tick changes edit the models in place and redraw every row. Opening or closing a
 * group rebuilds the row list.
 */
package app.common.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.RubbishFileModel;
import com.ralmedex.mg.model.RubbishUiModel;
import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.clean2.SizeFormatter;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

/**
 * The junk groups: one row per group (its tick box ticks or unticks all the group's files); a tap on
 * the row opens or closes the group (its status), an open group lists its files below it, each with its
 * own tick. Every tick change posts 1017 (the ticked model, its new state), on which the scan screen
 * recounts the size to clean.
 */
public class RubbishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_GROUP = 0;
    public static final int TYPE_FILE = 1;

    public final Context context;
    /**
     * Held by reference; after changing a group's file list, the caller must call setData again so
     * the rows match.
     */
    public ArrayList<RubbishUiModel> data;
    // the rows shown: each group, followed by its files while the group is open
    public final List<Object> rows = new ArrayList<>();

    public RubbishAdapter(Context context, LRecyclerView recyclerView) {
        this.context = context;
    }

    public ArrayList<RubbishUiModel> getData() {
        return data;
    }

    public void setData(ArrayList<RubbishUiModel> data) {
        this.data = data;
        refreshRows();
    }

    /**
     * Rebuilt from scratch each time: open group A with files a1 and a2 plus closed group B give
     * [A, a1, a2, B]. Null data gives no rows.
     */
    private void refreshRows() {
        rows.clear();
        if (data != null) {
            for (RubbishUiModel group : data) {
                rows.add(group);
                // An open group whose list is null shows only its own row.
                if (group.isStatus() && group.getList() != null) {
                    rows.addAll(group.getList());
                }
            }
        }
        notifyDataSetChanged();
    }

    // a group shows ticked when it has files and all of them are ticked
    public static boolean isGroupSelected(RubbishUiModel group) {
        // An empty group never reads as ticked, so tapping its tick posts true while changing no
        // files.
        if (group.getList() == null || group.getList().isEmpty()) {
            return false;
        }
        for (RubbishFileModel file : group.getList()) {
            if (!file.isStatus()) {
                return false;
            }
        }
        return true;
    }

    private void toggleGroup(RubbishUiModel group) {
        // A partly ticked group reads as unticked, so a tap ticks all its files; only a fully
        // ticked group is cleared.
        boolean select = !isGroupSelected(group);
        if (group.getList() != null) {
            for (RubbishFileModel file : group.getList()) {
                file.setStatus(select);
            }
        }
        // Every row is redrawn because the group row and each of its visible file rows may change.
        notifyDataSetChanged();
        // Posts the group model, not each file, with the state now applied to all its files.
        EventBus.getDefault().post(new TaggedPair<>(1017, new Pair<>(group, select)));
    }

    private void toggleFile(RubbishFileModel file) {
        file.setStatus(!file.isStatus());
        notifyDataSetChanged();
        // The file's group row picks up its computed tick on the full redraw above.
        EventBus.getDefault().post(new TaggedPair<>(1017, new Pair<>(file, file.isStatus())));
    }

    private void toggleOpen(RubbishUiModel group) {
        // Flips only the open state; no file tick changes and no event is posted.
        group.setStatus(!group.isStatus());
        refreshRows();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a group model is treated as a file row, and onBindViewHolder casts
        // it to one.
        return rows.get(position) instanceof RubbishUiModel ? TYPE_GROUP : TYPE_FILE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rubbish_group, parent, false));
        }
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rubbish_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind((RubbishUiModel) rows.get(position));
        } else if (holder instanceof FileViewHolder) {
            ((FileViewHolder) holder).bind((RubbishFileModel) rows.get(position));
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView size;
        public ImageView selectIcon;
        public RubbishUiModel item;

        public GroupViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rubbish_group_title);
            size = itemView.findViewById(R.id.rubbish_group_size);
            selectIcon = itemView.findViewById(R.id.rubbish_group_select);

            // Both listeners are set once per holder and read the item field at tap time, so they
            // act on the model from the latest bind.
            itemView.setOnClickListener(view -> toggleOpen(item));
            // The tick icon has its own listener, so tapping it changes selection instead of
            // opening or closing the group.
            selectIcon.setOnClickListener(view -> toggleGroup(item));
        }

        public void bind(RubbishUiModel item) {
            this.item = item;
            title.setText(item.getText());
            size.setText(SizeFormatter.formatSize(item.getMb()));
            // The tick is recomputed from the group's files on every bind.
            selectIcon.setImageResource(isGroupSelected(item) ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
        }
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView size;
        public ImageView selectIcon;
        public RubbishFileModel item;

        public FileViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.rubbish_file_icon);
            name = itemView.findViewById(R.id.rubbish_file_name);
            size = itemView.findViewById(R.id.rubbish_file_size);
            selectIcon = itemView.findViewById(R.id.rubbish_file_select);

            // A tap anywhere on a file row toggles that file's tick.
            itemView.setOnClickListener(view -> toggleFile(item));
        }

        public void bind(RubbishFileModel item) {
            this.item = item;
            icon.setImageDrawable(item.getIcon());
            name.setText(item.getName());
            size.setText(SizeFormatter.formatSize(item.getSize()));
            selectIcon.setImageResource(item.isStatus() ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
        }
    }
}

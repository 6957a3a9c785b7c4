/*
 * Flattens the security page's sections into a single row list for a RecyclerView. setData puts
 * each section except the ADS type into rows, followed by its items. getItemViewType tells the two
 * kinds apart by the row's class, and onCreateViewHolder and onBindViewHolder pick the matching
 * layout and holder. Item holders keep the model they were bound to, so a tap can post event 10021
 * on the default EventBus with that item's type and the holder's adapter position.
 */
package module.app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.SecurityEntryItemUiModel;
import com.ralmedex.mg.model.SecurityEntryUiModel;

import java.util.ArrayList;
import java.util.List;

import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

/**
 * The security page's list: each section's title followed by its rows (the ad slot has no ad to
 * show and gets no row). A tap on a row posts 10021 with the row's type and position.
 */
public class SecurityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns ITEM only for SecurityEntryItemUiModel rows, so any other object in
     * rows is treated as a title.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    /** The rows shown: a section's title or one of its items. */
    private final List<Object> rows = new ArrayList<>();

    public void setData(List<SecurityEntryUiModel> entries) {
        // The list is rebuilt from scratch, so a second call replaces the rows rather than
        // appending to them, and an empty entries list leaves no rows.
        rows.clear();
        for (SecurityEntryUiModel entry : entries) {
            if (entry.getType() != SecurityEntryUiModel.SecurityEntryType.ADS) {
                rows.add(entry);
                // Items follow their own section directly. For example, sections A with 2 items
                // and B with 1 item give rows A, a1, a2, B, b1, with titles at positions 0 and 3.
                rows.addAll(entry.getItemUiModelList());
            }
        }
        // A full refresh is used because the position of any row may have shifted.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof SecurityEntryItemUiModel ? TYPE_ITEM : TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_security_entry_item, parent, false));
        }
        return new TitleViewHolder(inflater.inflate(R.layout.item_security_entry_title, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        // Dispatching by holder class relies on onCreateViewHolder having built this holder from
        // the same row's view type, so the casts below match the row.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind((SecurityEntryItemUiModel) row);
        } else {
            ((TitleViewHolder) holder).title.setText(((SecurityEntryUiModel) row).getTitle());
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.security_entry_title);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView icon;
        public AppCompatTextView title;
        public AppCompatTextView content;
        public AppCompatTextView action;
        public SecurityEntryItemUiModel item;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.security_item_icon);
            title = itemView.findViewById(R.id.security_item_title);
            content = itemView.findViewById(R.id.security_item_content);
            action = itemView.findViewById(R.id.security_item_action);
            // The listener is set once per holder and reads item when tapped, so a recycled holder
            // posts the row it was last bound to.
            itemView.setOnClickListener(view -> onClick());
        }

        public void bind(SecurityEntryItemUiModel item) {
            this.item = item;
            icon.setImageResource(item.getImageRes());
            title.setText(item.getTitle());
            content.setText(item.getContent());
            action.setText(item.getActionText());
        }

        private void onClick() {
            // getAdapterPosition counts title rows too, so it is the index in rows and not the
            // index within a section. It is NO_POSITION (-1) when the holder is no longer tied to
            // the adapter's data.
            EventBus.getDefault().post(new TaggedPair<>(10021, new Pair<>(item.getType(), getAdapterPosition())));
        }
    }
}

/*
 * Lists CleanUpUiModel items with one of three holder kinds, chosen once from the category given
 * to the constructor rather than per item. getItemViewType maps the category to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands each item
 * to whichever holder it got. Ids come from item hash codes, and updateItems replaces the list and
 * redraws every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.CleanUpUiModel;

import java.util.List;

import app.text.StringDecoder;
import app.ui.holder.CleanUpItemViewHolder;
import app.ui.holder.ScanItemViewHolder;
import app.ui.holder.SelectItemHolder;

public class CleanUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CleanUpUiModel> items;
    public final String category;

    public CleanUpAdapter(List<CleanUpUiModel> items, String category) {
        this.items = items;
        this.category = category;
        // Stable ids let RecyclerView keep rows matched to items across notifyDataSetChanged; two
        // items with equal hash codes get the same id.
        setHasStableIds(true);
    }

    public void updateItems(List<CleanUpUiModel> newItems) {
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The int hash code widens to a long, so equal items always report equal ids.
     */
    @Override
    public long getItemId(int index) {
        return items.get(index).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Index of the matching category name, -1 when none matches
        int categoryIndex;
        // The hash code narrows the candidates and equals then confirms the text, the same way a
        // string switch works; the six decoded names map to indexes 0 to 5, and a hash hit with
        // different text gives -1.
        switch (category.hashCode()) {
            case 79210:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 656082:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 719625:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 1107293:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 1132427:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1149350:
                categoryIndex = category.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                categoryIndex = -1;
                break;
        }
        // Indexes 0 to 2 share the grid scan type 1, indexes 3 and 4 the file type 2, and index 5
        // the select type 3; an unknown category gives 0. Every row in one adapter gets the same
        // type.
        switch (categoryIndex) {
            case 0:
            case 1:
            case 2:
                return 1;
            case 3:
            case 4:
                return 2;
            case 5:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ScanItemViewHolder) {
            ((ScanItemViewHolder) holder).bind(items.get(position));
        }

        if (holder instanceof CleanUpItemViewHolder) {
            // Only the last row hides its divider line; with three items, positions 0 and 1 show
            // it and position 2 does not.
            boolean showLine = position != getItemCount() - 1;
            ((CleanUpItemViewHolder) holder).bind(items.get(position), showLine);
        }

        if (holder instanceof SelectItemHolder) {
            ((SelectItemHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Types 1 and 3 inflate the same grid layout with different holders; only types 1 and 2
        // pass the category on to the holder.
        switch (viewType) {
            case 1:
                holder = new ScanItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_im_clean_grid, parent, false), category);
                break;
            case 2:
                holder = new CleanUpItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_im_clean_file, parent, false), category);
                break;
            case 3:
                holder = new SelectItemHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_im_clean_grid, parent, false));
                break;
            // Reached for view type 0, which means a category that is none of the six names, so
            // such an adapter fails on its first row.
            default:
                throw new IllegalArgumentException(StringDecoder.decode("") + viewType);
        }
        return holder;
    }
}

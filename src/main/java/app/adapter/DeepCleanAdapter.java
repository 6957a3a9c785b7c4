/*
 * Shows DeepCleanUiModel rows through ImScanningItemViewHolder, which receives the hosting
 * BaseActivity along with the inflated item_im_scanning layout. Ids come from item hash codes, and
 * each position has its own view type, so rows are not recycled across positions.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.holder.ImScanningItemViewHolder;
import com.ralmedex.mg.model.DeepCleanUiModel;

import java.util.List;

import app.common.core.base.BaseActivity;

public class DeepCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final BaseActivity activity;
    public List<DeepCleanUiModel> items;

    public DeepCleanAdapter(BaseActivity activity, List<DeepCleanUiModel> items) {
        setHasStableIds(true);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked, which works because onCreateViewHolder only ever creates this
        // holder type.
        ImScanningItemViewHolder viewHolder = (ImScanningItemViewHolder) holder;
        // The divider is hidden only at position 4, the fifth row, whatever the list length; with
        // exactly five items that is the last row.
        boolean showLine = position != 4;
        viewHolder.bind(items.get(position), showLine);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImScanningItemViewHolder(activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_scanning, parent, false));
    }
}

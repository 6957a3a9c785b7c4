/*
 * Binds FinishItemModel rows into FinishItemViewHolder instances inflated from item_finish.
 * setItems replaces the list and calls notifyDataSetChanged; because items starts null, it must
 * run before the RecyclerView asks for a count.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.FinishItemModel;

import java.util.List;

import app.ui.holder.FinishItemViewHolder;

public class FinishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FinishItemModel> items;

    public void setItems(List<FinishItemModel> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder here comes from onCreateViewHolder, so this check passes for every row.
        if (holder instanceof FinishItemViewHolder) {
            ((FinishItemViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FinishItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_finish, parent, false));
    }
}

/*
 * Lists AppFileModel entries as rows with an icon, a name and a check image that reflects each
 * model's select flag. setItems swaps the list without notifying the RecyclerView, so callers
 * refresh the view themselves, and it must run before the first count because items starts null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.AppFileModel;

import java.util.List;

public class SelectableAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AppFileModel> items;

    public List<AppFileModel> getItems() {
        return items;
    }

    public void setItems(List<AppFileModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position is given its own view type, so holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppFileModel item = items.get(position);
        // Other holder types are skipped, although every holder here comes from
        // onCreateViewHolder.
        if (!(holder instanceof SelectableAppViewHolder)) {
            return;
        }

        SelectableAppViewHolder viewHolder = (SelectableAppViewHolder) holder;

        viewHolder.icon.setImageDrawable(item.getIcon());
        viewHolder.name.setText(item.getName());
        // The check image only mirrors isSelect, and nothing in this adapter changes that flag, so
        // a toggle must update the model and then rebind the row.
        if (item.isSelect()) {
            viewHolder.selectIcon.setImageResource(R.drawable.ic_check_selected);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.ic_check_unselected);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selectable_app, parent, false);
        return new SelectableAppViewHolder(view);
    }

    /**
     * Looks up icon, name and selectIcon once for each inflated row.
     */
    public class SelectableAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView selectIcon;

        public SelectableAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            selectIcon = itemView.findViewById(R.id.select_icon);
        }
    }
}

/*
 * Shows app models as rows with an icon, a name and a tick. Each tap flips the model's select flag
 * and mirrors the opposite of that flag into a JSON array of package names kept in the settings
 * store through PrefsUtils. The list comes in through setItems and is held by reference, so the
 * caller's models are changed in place. Ticking an app removes its package from the stored array,
 * and unticking adds it back.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.AppFileModel;

import org.json.JSONArray;

import java.util.List;

import app.clean.PrefsUtils;
import app.text.StringDecoder;

/**
 * The apps of one section of the notification settings. A tap toggles the app: selected apps have
 * their notifications cleaned, unselected ones are kept, i.e. stored in the list that
 * {@code AppListHelper.isInList} reads.
 */
public class InnerAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<AppFileModel> items;

    public InnerAppAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<AppFileModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Before setItems is called there are no rows, rather than a failure on a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppFileModel item = items.get(position);
        InnerAppViewHolder viewHolder = (InnerAppViewHolder) holder;
        viewHolder.icon.setImageDrawable(item.getIcon());
        viewHolder.name.setText(item.getName());
        viewHolder.selectIcon.setImageResource(item.isSelect() ? R.drawable.ic_check_selected : R.drawable.ic_check_unselected);
        viewHolder.itemView.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            // keep is the inverse of the flag that was just flipped, so a tap that selects an app
            // sends keep=false and drops its package.
            updateKeptList(item.getPkg(), !item.isSelect());
            // Uses the holder's current position, not the one captured at bind, because the row
            // may have moved since then.
            notifyItemChanged(viewHolder.getAdapterPosition());
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_inner_app, parent, false);
        return new InnerAppViewHolder(view);
    }

    /** Adds the package to, or takes it off, the stored JSON list of kept apps. */
    public final void updateKeptList(String pkg, boolean keep) {
        try {
            // the same hidden key AppListHelper.isInList reads
            String key = StringDecoder.decode("");
            // The default is a String, so a stored value of any other type reads back as "" and is
            // treated as an empty list.
            String stored = PrefsUtils.getPreference(context, key, "");
            JSONArray list = TextUtils.isEmpty(stored) ? new JSONArray() : new JSONArray(stored);
            JSONArray updated = new JSONArray();
            // Copies every entry except pkg, so repeated taps never leave duplicates: stored
            // ["a","b"], pkg "a", keep true gives ["b","a"].
            for (int i = 0; i < list.length(); i++) {
                if (!pkg.equals(list.get(i))) {
                    updated.put(list.get(i));
                }
            }
            if (keep) {
                updated.put(pkg);
            }
            PrefsUtils.putPreference(context, key, updated.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class InnerAppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ImageView selectIcon;

        public InnerAppViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
            selectIcon = itemView.findViewById(R.id.select_icon);
        }
    }
}

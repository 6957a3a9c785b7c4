/*
 * Fills the virus page's risk cards. Each card takes its icon, title, description and button text
 * from parallel resource tables indexed by the model's virus type. A tap on a card's button posts
 * a TaggedPair to the default EventBus. The pair carries tag 2001 + type, plus the card's list row
 * and the type as text.
 */
package lib.app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.VirusUiModel;

import java.util.List;

import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

/**
 * The risk cards of the virus page. A card's button posts 2001 + its virus type with the card's
 * row (counting the list's header) for the page to deal with.
 */
public class VirusAdapter extends RecyclerView.Adapter<VirusAdapter.VirusViewHolder> {

    /**
     * These four tables are parallel, and the virus type is the index into each. So a type must be
     * 0, 1 or 2, and a new type needs an entry at the same index in every table.
     */
    private static final int[] ICONS = {R.drawable.ic_virus_privacy, R.drawable.ic_virus_network,
            R.drawable.ic_virus_security};
    private static final int[] TITLES = {R.string.virus_privacy_title, R.string.virus_network_title,
            R.string.virus_security_title};
    private static final int[] DESCRIPTIONS = {R.string.virus_privacy_desc, R.string.virus_network_desc,
            R.string.virus_security_desc};
    private static final int[] ACTIONS = {R.string.virus_privacy_action, R.string.virus_network_action,
            R.string.virus_security_action};

    public List<VirusUiModel> items;

    public VirusAdapter(List<VirusUiModel> items) {
        this.items = items;
    }

    /** Drops the card at the index; the list view is told by its owner. */
    public void removeItem(int index) {
        // An out-of-range index leaves the list untouched instead of throwing.
        if (index >= 0 && index < items.size()) {
            items.remove(index);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VirusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VirusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_virus, parent, false));
    }

    @Override
    public void onBindViewHolder(VirusViewHolder holder, int position) {
        VirusUiModel model = items.get(position);
        int type = model.getVirusType();
        holder.icon.setImageResource(ICONS[type]);
        holder.title.setText(TITLES[type]);
        holder.desc.setText(DESCRIPTIONS[type]);
        holder.action.setText(ACTIONS[type]);
        holder.action.setOnClickListener(v -> {
            // The card's row is looked up when tapped, so cards removed before it are counted. The
            // + 1 makes room for the one header row ahead of the cards, so the second card reports
            // row 2.
            int row = items.indexOf(model) + 1;
            // Example: a type 1 card posts tag 2002 with its row and "1".
            EventBus.getDefault().post(new TaggedPair<>(2001 + type, new Pair<>(row, String.valueOf(type))));
        });
    }

    public static class VirusViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView desc;
        public Button action;

        public VirusViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.virus_icon);
            title = itemView.findViewById(R.id.virus_title);
            desc = itemView.findViewById(R.id.virus_desc);
            action = itemView.findViewById(R.id.virus_action);
        }
    }
}

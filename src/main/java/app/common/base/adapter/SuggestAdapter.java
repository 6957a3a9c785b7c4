/*
 * Shows a mixed list of volume models, choosing the row type from the model's class. Suggestion
 * models get a preset row, max-button models get a button row, and anything else gets a blank
 * view. The list is held by reference, and refresh only rebinds every row, so callers change the
 * list in place and then call it. A tap on a preset posts an EventBus TaggedPair tagged 10011,
 * holding the position read from the clicked view's tag and that preset's volume.
 */
package app.common.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.VolumeMaxButtonUiModel;
import com.ralmedex.mg.model.VolumeSuggestUiModel;
import com.ralmedex.mg.model.VolumeUiModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.pair.TaggedPair;
import app.ui.holder.ContainerViewHolder;
import app.ui.holder.EmptyViewHolder;
import app.ui.holder.VolumeButtonViewHolder;

/** The volume presets and the max-volume button; a preset tap posts 10011 (position, volume). */
public class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_SUGGEST = 0;
    public static final int TYPE_MAX_BUTTON = 1;
    public static final int TYPE_EMPTY = 2;

    /**
     * The caller's list, not a copy; changes show after refresh.
     */
    public final List<VolumeUiModel> items;

    public SuggestAdapter(List<VolumeUiModel> items) {
        this.items = items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        VolumeUiModel item = items.get(position);
        if (item instanceof VolumeSuggestUiModel) {
            return TYPE_SUGGEST;
        }
        if (item instanceof VolumeMaxButtonUiModel) {
            return TYPE_MAX_BUTTON;
        }
        // Any other subtype, and a null entry, falls through to the blank row.
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_SUGGEST) {
            return new SuggestViewHolder(inflater.inflate(R.layout.item_volume_suggest, parent, false));
        }
        if (viewType == TYPE_MAX_BUTTON) {
            return new VolumeButtonViewHolder(inflater.inflate(R.layout.item_volume_button, parent, false));
        }
        // A bare View gives unknown items a row with no content; this row is never bound.
        return new EmptyViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Blank rows match neither branch, so nothing is bound to them.
        if (holder instanceof SuggestViewHolder) {
            ((SuggestViewHolder) holder).bind((VolumeSuggestUiModel) items.get(position), position);
        } else if (holder instanceof VolumeButtonViewHolder) {
            ((VolumeButtonViewHolder) holder).bind((VolumeMaxButtonUiModel) items.get(position));
        }
    }

    public static class SuggestViewHolder extends ContainerViewHolder {

        public final ImageView iconView;
        public final TextView titleView;
        public final TextView volumeView;
        public VolumeSuggestUiModel item;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.volume_suggest_icon);
            titleView = itemView.findViewById(R.id.volume_suggest_title);
            volumeView = itemView.findViewById(R.id.volume_suggest_value);
            // Set once per holder; the listener reads the item field at click time, so a recycled
            // holder posts the model from its latest bind. The cast requires the container's tag
            // to hold an Integer.
            container.setOnClickListener(v -> EventBus.getDefault().post(
                    new TaggedPair<>(10011, new Pair<>((Integer) v.getTag(), item.getSuggestVolume()))));
        }

        public void bind(VolumeSuggestUiModel item, int position) {
            this.item = item;
            // Called before any text is set, with the adapter position passed in from
            // onBindViewHolder.
            bindPosition(position);
            iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), item.getIconRes()));
            titleView.setText(item.getSuggestTitle());
            // The volume is shown with a percent sign: 80 is shown as "80%".
            volumeView.setText(item.getSuggestVolume() + "%");
        }
    }
}

/*
 * Row holder for a result entry. bind copies the icon, title, content and action text from a
 * FinishItemModel. A click on the row or on its action view posts event 10022 with the model's
 * entry type and the adapter position. Both click sources go through the same onClick and share
 * one Throttle, so the guard covers them together.
 */
package app.ui.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.FinishItemModel;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import app.device.Throttle;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

public class FinishItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Built with 500L; onClick returns early whenever isWithinInterval reports true.
     */
    public final Throttle clickGuard = new Throttle(500L);
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView contentView;
    public final AppCompatTextView actionView;
    public FinishItemModel item;

    public FinishItemViewHolder(View itemView) {
        super(itemView);

        this.iconView = itemView.findViewById(R.id.finish_item_icon);
        this.titleView = itemView.findViewById(R.id.finish_item_title);
        this.contentView = itemView.findViewById(R.id.finish_item_content);
        this.actionView = itemView.findViewById(R.id.finish_item_action);

        itemView.setOnClickListener(view -> onClick(view));
        actionView.setOnClickListener(view -> onClick(view));
    }

    public void bind(FinishItemModel item) {
        this.item = item;

        // The value from getSecurityImageRes is used as a drawable resource id.
        iconView.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), item.getSecurityImageRes()));
        titleView.setText(item.getSecurityTitle());
        contentView.setText(item.getSecurityContent());
        actionView.setText(item.getSecurityActionText());
    }

    public final void onClick(View view) {
        if (clickGuard.isWithinInterval()) {
            return;
        }
        // This pair holds the entry type first and the position second, the reverse of the order
        // in the clean-up holders' pairs.
        EventBus.getDefault().post(new TaggedPair<>(10022, new Pair<>(item.getSecurityEntryItemType(), getAdapterPosition())));
    }
}

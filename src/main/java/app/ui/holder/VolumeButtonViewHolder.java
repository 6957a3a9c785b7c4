/*
 * Holder for a single button whose text comes from the bound model. A click posts event 10012 with
 * an empty string and the adapter position, unless the 500L throttle's isWithinInterval reports
 * true.
 */
package app.ui.holder;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.VolumeMaxButtonUiModel;

import app.device.Throttle;
import app.pair.TaggedPair;

import androidx.core.util.Pair;

import org.greenrobot.eventbus.EventBus;

public class VolumeButtonViewHolder extends RecyclerView.ViewHolder {

    public final Throttle clickGuard = new Throttle(500L);
    public AppCompatButton button;

    public VolumeButtonViewHolder(View itemView) {
        super(itemView);

        button = itemView.findViewById(R.id.volume_max_button);
        button.setOnClickListener(v -> onButtonClick(v));
    }

    public void bind(VolumeMaxButtonUiModel model) {
        // The holder keeps no reference to the model, so the click event carries only the
        // position.
        button.setText(model.getButtonStatus());
    }

    public final void onButtonClick(View v) {
        if (clickGuard.isWithinInterval()) {
            return;
        }
        EventBus.getDefault().post(new TaggedPair<>(10012, new Pair<>("", getAdapterPosition())));
    }
}

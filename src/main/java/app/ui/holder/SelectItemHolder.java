/*
 * Shows one file in a selectable grid. The constructor looks up the cell's views and wires the
 * check area and checkbox. bind loads the file's thumbnail and size and mirrors its selection, and
 * each check change writes back to the bound item and posts an EventBus event. item is set only by
 * bind, so the checkbox callback relies on bind having run.
 */
package app.ui.holder;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.model.CleanUpUiModel;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;

import app.clean2.SizeFormatter;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid cell of a file to select: its picture, its size and a checkbox (same layout as
 * {@link ScanItemViewHolder}).
 */
public class SelectItemHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView sizeView;
    public final CheckBox checkBox;
    public final TextView emptyHint;
    public final View detailsView;
    public CleanUpUiModel item;

    public SelectItemHolder(View itemView) {
        super(itemView);

        this.thumbnail = itemView.findViewById(R.id.im_file_thumbnail);
        this.sizeView = itemView.findViewById(R.id.im_file_size);
        this.checkBox = itemView.findViewById(R.id.im_file_check);
        this.emptyHint = itemView.findViewById(R.id.im_empty_hint);
        this.detailsView = itemView.findViewById(R.id.im_file_details);

        View checkLayout = itemView.findViewById(R.id.im_check_layout);

        // Taps anywhere on the check layout are forwarded to the checkbox, so it toggles and fires
        // its listener as a direct tap would.
        checkLayout.setOnClickListener(view -> checkBox.performClick());
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
    }

    public void bind(CleanUpUiModel item) {
        // item is assigned before setChecked, which fires onCheckedChanged whenever the checked
        // state actually changes. That way the callback writes to this item and not to the one
        // bound before.
        this.item = item;
        // Both views are reset on every bind because holders are reused for other items.
        emptyHint.setVisibility(View.GONE);
        detailsView.setVisibility(View.VISIBLE);

        Glide.with(itemView.getContext())
                .load(item.getFilePath())
                .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.im_thumb_background)))
                .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_photo_size_select_actual))
                .into(thumbnail);

        sizeView.setText(SizeFormatter.formatSize(item.getFileSize()));
        checkBox.setChecked(item.isSelected());
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setSelected(isChecked);

        Pair<Integer, String> data = new Pair<>(getAdapterPosition(), "");
        EventBus.getDefault().post(new TaggedPair<>(6003, data));
    }
}

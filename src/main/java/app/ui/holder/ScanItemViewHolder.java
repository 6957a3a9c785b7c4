/*
 * Row holder for a scanned file. bind maps the fixed type string to a kind and chooses between a
 * details area with a thumbnail from the file path and a text hint with a default drawable. It
 * then sets the size and the check state. Check changes post event 6003 and row clicks post 5001
 * through EventBus with the adapter position. A click on the check layout toggles the box and so
 * also ends in 6003. Unknown types make bind and onItemClick throw IllegalArgumentException.
 */
package app.ui.holder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.other.ViewPreviewActivity;
import com.ralmedex.mg.model.CleanUpUiModel;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.text.StringDecoder;
import app.clean2.SizeFormatter;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

public class ScanItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView sizeView;
    public final CheckBox checkBox;
    public final TextView emptyHint;
    public final View detailsView;
    public CleanUpUiModel item;

    /**
     * Set once in the constructor; both switches below branch on it.
     */
    public String type;

    public ScanItemViewHolder(View itemView, String type) {
        super(itemView);

        this.type = type;

        this.thumbnail = itemView.findViewById(R.id.im_file_thumbnail);
        this.sizeView = itemView.findViewById(R.id.im_file_size);
        this.checkBox = itemView.findViewById(R.id.im_file_check);
        this.emptyHint = itemView.findViewById(R.id.im_empty_hint);
        this.detailsView = itemView.findViewById(R.id.im_file_details);

        View checkLayout = itemView.findViewById(R.id.im_check_layout);

        itemView.setOnClickListener(view -> onItemClick(view));
        // Forwards clicks on the whole check layout to the CheckBox, making the layout its touch
        // target.
        checkLayout.setOnClickListener(view -> onCheckClick(view));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
    }

    public void bind(CleanUpUiModel item) {
        this.item = item;
        RequestBuilder<Drawable> builder = null;
        ColorDrawable background = null;

        // the type is matched by its hash first, then by equality
        int kind;
        // A matching hash with different text still yields -1 and reaches the throwing default.
        switch (type.hashCode()) {
            case 656082:
                kind = type.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 719625:
                kind = type.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 1107293:
                kind = type.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 1132427:
                kind = type.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1149350:
                kind = type.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                kind = -1;
                break;
        }

        // Each branch sets the visibility of both the hint and the details view, so a bind does
        // not depend on what an earlier bind left visible.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                emptyHint.setVisibility(View.GONE);
                detailsView.setVisibility(View.VISIBLE);

                builder = Glide.with(itemView.getContext())
                        .load(item.getFilePath());
                background = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.im_thumb_background));
                break;

            // Kinds 3 and 4 differ only in the hint text; both hide the details and load the
            // model's default drawable.
            case 3:
                detailsView.setVisibility(View.GONE);
                emptyHint.setText(R.string.im_hint_download);
                emptyHint.setVisibility(View.VISIBLE);

                builder = Glide.with(itemView.getContext())
                        .load(item.getDefaultDrawable());
                background = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.im_thumb_background));
                break;

            case 4:
                detailsView.setVisibility(View.GONE);
                emptyHint.setText(R.string.im_hint_voice);
                emptyHint.setVisibility(View.VISIBLE);

                builder = Glide.with(itemView.getContext())
                        .load(item.getDefaultDrawable());
                background = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.im_thumb_background));
                break;

            default:
                throw new IllegalArgumentException(StringDecoder.decode("") + type);
        }

        // builder is assigned in every branch that does not throw, so it is never null here.
        builder.placeholder(background)
                .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_photo_size_select_actual))
                .into(thumbnail);

        // One decoded substring of the formatted size is replaced with a space.
        sizeView.setText(SizeFormatter.formatSize(item.getFileSize()).replace(StringDecoder.decode(""), " "));
        // Must follow this.item = item, because CheckBox fires the listener only on a real state
        // change. When it fires, onCheckedChanged writes the same value into the new item and
        // posts 6003 during bind.
        checkBox.setChecked(item.isSelected());
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setSelected(isChecked);

        // getAdapterPosition yields RecyclerView.NO_POSITION (-1) when the holder has no position
        // in the adapter.
        Pair<Integer, String> data = new Pair<>(getAdapterPosition(), "");
        EventBus.getDefault().post(new TaggedPair<>(6003, data));
    }

    public final void onItemClick(View view) {
        // the type is matched by its hash first, then by equality
        int kind;
        switch (type.hashCode()) {
            case 656082:
                kind = type.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case 719625:
                kind = type.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 1107293:
                kind = type.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 1132427:
                kind = type.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1149350:
                kind = type.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            default:
                kind = -1;
                break;
        }

        // Here the kind numbers match bind, so every type whose thumbnail comes from the file path
        // (kinds 0 to 2) opens a preview.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                ViewPreviewActivity.start(itemView.getContext(), item.getFilePath(), type);
                break;

            case 3:
            case 4:
                break;

            default:
                // An unknown type throws before the 5001 event is posted.
                throw new IllegalArgumentException(StringDecoder.decode("") + type);
        }

        Pair<Integer, String> data = new Pair<>(getAdapterPosition(), "");
        EventBus.getDefault().post(new TaggedPair<>(5001, data));
    }

    public final void onCheckClick(View view) {
        // performClick toggles the CheckBox, which triggers onCheckedChanged and its 6003 event.
        checkBox.performClick();
    }
}

/*
 * RecyclerView row for a file in a clean-up list. bind maps the holder's fixed type string to a
 * kind, loads a thumbnail with Glide, and fills the name, extension, date and size. The listeners
 * report back through EventBus: check changes post event 6003 and row clicks post 5001, each with
 * the adapter position and an empty string. A click may first open ViewPreviewActivity. A type
 * outside the five recognized branches makes both bind and onItemClick throw
 * IllegalArgumentException.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.text.StringDecoder;
import app.clean.FileTypeRegistry;
import app.clean2.SizeFormatter;
import app.pair.TaggedPair;

import org.greenrobot.eventbus.EventBus;

public class CleanUpItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView nameView;
    public final TextView folderView;
    public final TextView dateView;
    public final TextView sizeView;
    public final CheckBox checkBox;
    public final View divider;
    /**
     * The model last bound, which both listeners read and write; it is null until the first bind.
     */
    public CleanUpUiModel item;

    /**
     * Fixed per holder at construction; it decides both the thumbnail source and whether a click
     * opens a preview.
     */
    public String type;

    public CleanUpItemViewHolder(View itemView, String type) {
        super(itemView);

        this.type = type;

        this.thumbnail = itemView.findViewById(R.id.im_file_thumbnail);
        this.nameView = itemView.findViewById(R.id.im_file_name);
        this.folderView = itemView.findViewById(R.id.im_file_folder);
        this.dateView = itemView.findViewById(R.id.im_file_date);
        this.sizeView = itemView.findViewById(R.id.im_file_size);
        this.checkBox = itemView.findViewById(R.id.im_file_check);
        this.divider = itemView.findViewById(R.id.im_file_divider);

        itemView.setOnClickListener(view -> onItemClick(view));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(buttonView, isChecked));
    }

    public void bind(CleanUpUiModel item, boolean showDivider) {
        this.item = item;
        RequestBuilder<Drawable> builder = null;
        ColorDrawable background = null;

        // the type is matched by its hash first, then by equality
        int kind;
        // A string whose hash matches a case but whose text differs still ends as -1 and reaches
        // the throwing default.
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

        // Kinds 0 to 2 load the file itself from its path, and kinds 3 and 4 load the model's
        // default drawable instead. Both use the same background colour as the placeholder.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                builder = Glide.with(itemView.getContext())
                        .load(item.getFilePath());
                background = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.im_thumb_background));
                break;

            case 3:
            case 4:
                builder = Glide.with(itemView.getContext())
                        .load(item.getDefaultDrawable());
                background = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.im_thumb_background));
                break;

            default:
                throw new IllegalArgumentException(StringDecoder.decode("") + type);
        }

        // builder is never null here, because every branch that does not throw assigns it.
        builder.placeholder(background)
                .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_photo_size_select_actual))
                .into(thumbnail);

        // The folder view receives the result of FileTypeRegistry.extensionOf for the path.
        folderView.setText(FileTypeRegistry.extensionOf(item.getFilePath()));
        nameView.setText(item.getFileName());

        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        String time = format.format(new Date(item.getLastModified()));
        dateView.setText(time);
        // One decoded substring of the formatted size is replaced by a space.
        sizeView.setText(SizeFormatter.formatSize(item.getFileSize()).replace(StringDecoder.decode(""), " "));
        divider.setVisibility(!showDivider ? View.GONE : View.VISIBLE);

        // Runs after this.item is updated, which matters because CheckBox calls the listener only
        // when the state actually changes. When a recycled holder's old and new selections differ,
        // the listener writes the same value back into the new item and posts a 6003 event during
        // bind.
        checkBox.setChecked(item.isSelected());
    }

    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.setSelected(isChecked);

        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no position
        // in the adapter.
        Pair<Integer, String> data = new Pair<>(getAdapterPosition(), "");
        EventBus.getDefault().post(new TaggedPair<>(6003, data));
    }

    public final void onItemClick(View view) {
        // the type is matched by its hash first, then by equality
        int kind;
        // The kind numbers here differ from bind. For example, the 1107293 branch is kind 2 in
        // bind, loading from the file path, but kind 4 here, which opens no preview.
        switch (type.hashCode()) {
            case 656082:
                kind = type.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case 719625:
                kind = type.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case 1107293:
                kind = type.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case 1132427:
                kind = type.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case 1149350:
                kind = type.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            default:
                kind = -1;
                break;
        }

        // Only the 719625 and 1132427 branches open a preview, passing the path and the raw type.
        // The others fall straight through to the event.
        switch (kind) {
            case 0:
            case 1:
                ViewPreviewActivity.start(itemView.getContext(), item.getFilePath(), type);
                break;

            case 2:
            case 3:
            case 4:
                break;

            default:
                // Throwing here skips the 5001 post below.
                throw new IllegalArgumentException(StringDecoder.decode("") + type);
        }

        Pair<Integer, String> data = new Pair<>(getAdapterPosition(), "");
        EventBus.getDefault().post(new TaggedPair<>(5001, data));
    }
}

/*
 * List row for one DeepCleanUiModel during a scan. bind picks an icon from the model's type
 * string, loads it with Glide into iconView, and shows the type and the formatted size. The holder
 * registers on the default EventBus in its constructor and unregisters in onDestroyed, so
 * onDestroyed must run for every holder or it stays subscribed. Its delete button posts a code
 * 3001 TaggedPair with the row position and title. It also listens for TaggedPair events with code
 * 4009 or 4010 to redraw its size when its type is affected.
 */
package com.ralmedex.mg.holder;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ralmedex.mg.R;
import com.ralmedex.mg.base.BaseViewHolder;
import com.ralmedex.mg.model.DeepCleanUiModel;

import app.text.StringDecoder;
import app.device.Throttle;
import app.pair.TaggedPair;
import app.clean2.SizeFormatter;
import app.common.core.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImScanningItemViewHolder extends BaseViewHolder {

    /**
     * Null until bind runs, and onItemDeleted dereferences it, so bind must come before any
     * matching delete event.
     */
    public DeepCleanUiModel deepCleanUiModel;
    public final ImageView iconView;
    public final View selectView;
    public final TextView titleView;
    public final TextView sizeView;
    public Activity activity;

    /**
     * Constructed with 500, and onDeleteClick uses it to reject repeated taps.
     */
    public final Throttle clickFilter = new Throttle(500);

    public ImScanningItemViewHolder(BaseActivity activity, View itemView) {
        super(activity, itemView);
        // Registering here means every holder created receives TaggedPair events until onDestroyed
        // unregisters it.
        EventBus.getDefault().register(this);
        this.activity = activity;
        iconView = itemView.findViewById(R.id.iv_icon);
        titleView = itemView.findViewById(R.id.tv_title);
        sizeView = itemView.findViewById(R.id.tv_size);
        Button deleteView = itemView.findViewById(R.id.bt_delete);
        selectView = itemView.findViewById(R.id.select);
        deleteView.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public void onDestroyed() {
        EventBus.getDefault().unregister(this);
        super.onDestroyed();
    }

    public void bind(DeepCleanUiModel deepCleanUiModel, boolean scanning) {
        this.deepCleanUiModel = deepCleanUiModel;
        String type = deepCleanUiModel.getType();

        // Resolve the type to an icon branch: hash first, then exact match
        int typeIndex = -1;
        // The case values are compared against type.hashCode(). A type whose hash matches but
        // whose text differs, or whose hash matches no case, leaves typeIndex at -1.
        switch (type.hashCode()) {
            case 656082:
                if (type.equals(StringDecoder.decode(""))) {
                    typeIndex = 2;
                }
                break;
            case 719625:
                if (type.equals(StringDecoder.decode(""))) {
                    typeIndex = 0;
                }
                break;
            case 1107293:
                if (type.equals(StringDecoder.decode(""))) {
                    typeIndex = 4;
                }
                break;
            case 1132427:
                if (type.equals(StringDecoder.decode(""))) {
                    typeIndex = 1;
                }
                break;
            case 1149350:
                if (type.equals(StringDecoder.decode(""))) {
                    typeIndex = 3;
                }
                break;
            default:
                break;
        }

        RequestBuilder<Drawable> request;
        ColorDrawable placeholder;

        // Index -1 reaches default and throws, with the type appended to a decoded message. This
        // means every model passed to bind must carry one of the five recognized types.
        switch (typeIndex) {
            case 0:
                request = Glide.with(itemView.getContext())
                        .load(TextUtils.isEmpty(deepCleanUiModel.getImagePath()) ? R.drawable.ic_im_picture : deepCleanUiModel.getImagePath());
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.pic_color));
                break;
            case 1:
                request = Glide.with(itemView.getContext())
                        .load(TextUtils.isEmpty(deepCleanUiModel.getImagePath()) ? R.drawable.ic_im_video : deepCleanUiModel.getImagePath());
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.pic_color));
                break;
            case 2:
                request = Glide.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_im_download));
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.pic_color));
                break;
            case 3:
                request = Glide.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_im_voice));
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.pic_color));
                break;
            case 4:
                request = Glide.with(itemView.getContext()).load(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_im_emoji));
                placeholder = new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.pic_color));
                break;
            default:
                throw new IllegalArgumentException(StringDecoder.decode("") + type);
        }
        // pic_color is shown while loading, and ic_photo_size_select_actual replaces the icon if
        // the load fails.
        request.placeholder(placeholder)
                .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_photo_size_select_actual))
                .into(iconView);

        // The raw type is shown here, and onDeleteClick later reads it back from titleView.
        titleView.setText(type);

        // A decoded substring in the formatted size is replaced by a single space before display.
        sizeView.setText(SizeFormatter.formatSize(deepCleanUiModel.getSize()).replace(StringDecoder.decode(""), " "));
        // GONE hides selectView and also removes its space from the row layout when not scanning.
        if (scanning) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
    }

    // Requests deletion of this row unless clicked again too quickly
    public final void onDeleteClick(View view) {
        // A tap rejected by the throttle posts nothing.
        if (clickFilter.isWithinInterval()) return;
        // getAdapterPosition is read at tap time, so it reflects the row's current place. It can
        // be -1 if the holder is no longer bound to a position.
        EventBus.getDefault().post(
                new TaggedPair<>(3001,
                        new Pair<>(getAdapterPosition(), titleView.getText().toString())));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemDeleted(TaggedPair<String, Long> deleted) {
        // EventBus matches on the erased TaggedPair class, so every TaggedPair post arrives here,
        // including this holder's own code 3001. The code check filters those out.
        if (deleted.getCode() != 4009 && deleted.getCode() != 4010) return;

        Pair<String, Long> pair = deleted.getValue();
        String type = pair.first;
        Long size = pair.second;

        // A null or empty type names no category, so the row is left unchanged.
        if (TextUtils.isEmpty(type)) return;

        // The match ignores case. For example, a model size of 5000 and an event size of 1200 give
        // 3800, which is formatted and shown. Only the text changes, not the model's stored size.
        if (deepCleanUiModel.getType().equalsIgnoreCase(type)) {
            size = deepCleanUiModel.getSize() - size;
            sizeView.setText(SizeFormatter.formatSize(size).replace(StringDecoder.decode(""), " "));
        }
    }
}

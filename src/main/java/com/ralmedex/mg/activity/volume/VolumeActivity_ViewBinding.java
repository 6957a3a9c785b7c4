/*
 * Looks up the five required views by id in the given root view and assigns them to
 * VolumeActivity's fields: the suggestion list, the percent text, the circular progress, the icon
 * and the mode label. unbind drops the activity reference and throws if it is called again, so the
 * binding can be released only once.
 */
package com.ralmedex.mg.activity.volume;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralmedex.mg.R;
import com.ralmedex.mg.utils.uicomponent.widget.CircularLinesProgress;

import app.text.StringDecoder;

import butterknife.internal.Utils;

public class VolumeActivity_ViewBinding implements Unbinder {
    public VolumeActivity target;

    public VolumeActivity_ViewBinding(VolumeActivity target, View view) {
        this.target = target;

        target.volumeSuggestList = Utils.findRequiredViewAsType(view, R.id.volume_suggest_list, StringDecoder.decode(""), RecyclerView.class);
        target.volumeProgressText = Utils.findRequiredViewAsType(view, R.id.volume_progress_text, StringDecoder.decode(""), AppCompatTextView.class);
        target.volumeProgress = Utils.findRequiredViewAsType(view, R.id.volume_progress, StringDecoder.decode(""), CircularLinesProgress.class);
        target.volumeImage = Utils.findRequiredViewAsType(view, R.id.volume_image, StringDecoder.decode(""), AppCompatImageView.class);
        target.volumeIncreaseText = Utils.findRequiredViewAsType(view, R.id.volume_increase_text, StringDecoder.decode(""), AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        VolumeActivity target = this.target;
        // A null target means unbind already ran, so a repeated call is reported as an error
        // instead of being ignored.
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        this.target = null;
    }
}

/*
 * Wires IMScanActivity's ten views from source into its public fields. Taps on the clear button go
 * to onDeleteClick through a debounced listener. unbind clears every field and detaches that
 * listener, and it may be called once, since target is nulled and a second call throws. A required
 * view that is missing or of another type makes the constructor fail immediately.
 */
package com.ralmedex.mg.activity.zh;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class IMScanActivity_ViewBinding implements Unbinder {
    public IMScanActivity target;

    /**
     * Raw reference to the clear button, kept only so that unbind can remove its click listener.
     */
    public View buttonView;

    public IMScanActivity_ViewBinding(final IMScanActivity target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredViewAsType(source, R.id.im_top_layout, StringDecoder.decode(""), RelativeLayout.class);
        target.deepCleanList = Utils.findRequiredViewAsType(source, R.id.im_deep_clean_list, StringDecoder.decode(""), RecyclerView.class);
        target.totalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, StringDecoder.decode(""), TextView.class);
        target.totalUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_unit, StringDecoder.decode(""), TextView.class);
        target.scanningText = Utils.findRequiredViewAsType(source, R.id.im_scanning_text, StringDecoder.decode(""), TextView.class);
        target.assuredSize = Utils.findRequiredViewAsType(source, R.id.im_assured_size, StringDecoder.decode(""), TextView.class);

        View view;
        // Found as a plain View and then cast, so one lookup feeds both the typed field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_clear, StringDecoder.decode(""));
        target.btnClear = Utils.castView(view, R.id.btn_clear, StringDecoder.decode(""), Button.class);
        buttonView = view;
        // Debouncing drops repeat taps that land before the pending reset runs, so a fast double
        // tap calls onDeleteClick, and with it the scanner's reset, once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onDeleteClick(view);
            }
        });

        target.cleanAnimationView = Utils.findRequiredViewAsType(source, R.id.im_clean_animation_view, StringDecoder.decode(""), LottieAnimationView.class);
        target.cleanAnimationText = Utils.findRequiredViewAsType(source, R.id.im_clean_animation_text, StringDecoder.decode(""), TextView.class);
        target.deepCleanTitle = Utils.findRequiredViewAsType(source, R.id.im_deep_clean_title, StringDecoder.decode(""), TextView.class);
    }

    @Override
    public void unbind() {
        IMScanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // Marking the binder unbound before clearing the fields is what lets the null check above
        // reject a repeated call.
        this.target = null;

        target.topLayout = null;
        target.deepCleanList = null;
        target.totalSize = null;
        target.totalUnit = null;
        target.scanningText = null;
        target.assuredSize = null;
        target.btnClear = null;
        // Detaching the listener releases the button's hold on the activity through the anonymous
        // class.
        buttonView.setOnClickListener(null);
        buttonView = null;
        target.cleanAnimationView = null;
        target.cleanAnimationText = null;
        target.deepCleanTitle = null;
    }
}

/*
 * Looks up each required view in the inflated layout, assigns it into the fragment's fields, and
 * routes save and delete clicks to onBottomClick through debouncing listeners. The two clickable
 * views are kept so that unbind can detach their listeners. unbind clears every field the
 * constructor set and can succeed only once, because a second call finds target null and throws.
 */
package com.ralmedex.mg.base;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralmedex.mg.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.text.StringDecoder;

public class BaseCleanFragment_ViewBinding implements Unbinder {

    public BaseCleanFragment target;

    public View saveToView;

    public View deleteView;

    public BaseCleanFragment_ViewBinding(final BaseCleanFragment target, View source) {
        this.target = target;

        // These lookups throw if an id is missing or holds a view of another type, so a layout
        // lacking any id fails at bind time.
        target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, StringDecoder.decode(""), RecyclerView.class);
        target.noContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_no_content, StringDecoder.decode(""), LinearLayout.class);
        target.bottomActionContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, StringDecoder.decode(""), LinearLayout.class);
        target.deleteSuggest = Utils.findRequiredViewAsType(source, R.id.delete_suggest, StringDecoder.decode(""), TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_save, StringDecoder.decode(""));
        target.saveTo = Utils.castView(view, R.id.button_save, StringDecoder.decode(""), TextView.class);
        saveToView = view;
        // DebouncingOnClickListener ignores clicks arriving shortly after one is handled, so a
        // double tap opens a single dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_delete, StringDecoder.decode(""));
        target.deleteButton = Utils.castView(view, R.id.button_delete, StringDecoder.decode(""), Button.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBottomClick(p0);
            }
        });
        target.selectAll = Utils.findRequiredViewAsType(source, R.id.checkbox_select_all, StringDecoder.decode(""), CheckBox.class);
    }

    @Override
    public void unbind() {
        BaseCleanFragment target = this.target;
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        // Clearing target first makes any repeated unbind hit the exception above instead of
        // clearing the fields twice.
        this.target = null;

        target.fileList = null;
        target.noContentContainer = null;
        target.bottomActionContainer = null;
        target.deleteSuggest = null;
        target.saveTo = null;
        target.deleteButton = null;
        target.selectAll = null;

        saveToView.setOnClickListener(null);
        saveToView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}

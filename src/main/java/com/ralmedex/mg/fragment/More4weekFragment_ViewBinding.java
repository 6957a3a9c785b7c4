/*
 * Connects More4weekFragment to its inflated layout. The constructor looks up five required views
 * in source and assigns them to the fragment's fields. It then attaches debounced click listeners
 * that call selectClick and uninstall. unbind reverses all of this and may run only once.
 */
package com.ralmedex.mg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.widgets.recycleview.LRecyclerView;

import app.text.StringDecoder;

public class More4weekFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public More4weekFragment target;

    /**
     * Both click views are kept so unbind can detach their listeners.
     */
    public View viewSelect;
    public View viewUninstall;

    public More4weekFragment_ViewBinding(final More4weekFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout lacking one of these ids fails at bind time, not on first use.
        target.mLayout = Utils.findRequiredViewAsType(source, com.ralmedex.mg.R.id.ly, StringDecoder.decode(""), LinearLayout.class);
        target.mNoApp = Utils.findRequiredViewAsType(source, com.ralmedex.mg.R.id.noapp, StringDecoder.decode(""), TextView.class);
        target.mTotalApp = Utils.findRequiredViewAsType(source, com.ralmedex.mg.R.id.totalApp, StringDecoder.decode(""), TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.ralmedex.mg.R.id.appListView, StringDecoder.decode(""), LRecyclerView.class);
        target.mICheckBox = Utils.findRequiredViewAsType(source, com.ralmedex.mg.R.id.allCheckBox, StringDecoder.decode(""), ImageView.class);
        view = Utils.findRequiredView(source, com.ralmedex.mg.R.id.selectAll, StringDecoder.decode(""));
        viewSelect = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a quick double tap calls selectClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectClick();
            }
        });
        view = Utils.findRequiredView(source, com.ralmedex.mg.R.id.uninstallButton, StringDecoder.decode(""));
        viewUninstall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uninstall();
            }
        });
    }

    @Override
    public void unbind() {
        More4weekFragment target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mNoApp = null;
        target.mTotalApp = null;
        target.mRecyclerView = null;
        target.mICheckBox = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listeners.
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewUninstall.setOnClickListener(null);
        viewUninstall = null;
    }
}

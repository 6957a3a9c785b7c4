/*
 * Wires five tool entries of a ToolBoxFragment layout to the fragment. The constructor finds each
 * required view, keeps it in a field and gives it a debounced click listener that passes the
 * tapped view to target.onClick. unbind undoes this in the same order, clearing each listener and
 * field so the views stop referring to the fragment. Construct once per view hierarchy and unbind
 * once when that hierarchy goes away.
 */
package com.ralmedex.mg.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmedex.mg.R;

import app.text.StringDecoder;

public class ToolBoxFragment_ViewBinding implements Unbinder {
    public ToolBoxFragment target;

    public View survivalLifeView;
    public View memoryView;
    public View healthyView;
    public View contentCreationView;
    public View psychologyFunView;

    public ToolBoxFragment_ViewBinding(final ToolBoxFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is absent from source, so
        // the layout must contain all five ids.
        view = Utils.findRequiredView(source, R.id.tool_survival_life, StringDecoder.decode(""));
        survivalLifeView = view;
        // The anonymous listener holds target, which is why unbind must clear it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_memory, StringDecoder.decode(""));
        memoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_healthy, StringDecoder.decode(""));
        healthyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_content_creation, StringDecoder.decode(""));
        contentCreationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tool_psychology_fun, StringDecoder.decode(""));
        psychologyFunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ToolBoxFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException; the check
        // comes before any field is cleared.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        survivalLifeView.setOnClickListener(null);
        survivalLifeView = null;
        memoryView.setOnClickListener(null);
        memoryView = null;
        healthyView.setOnClickListener(null);
        healthyView = null;
        contentCreationView.setOnClickListener(null);
        contentCreationView = null;
        psychologyFunView.setOnClickListener(null);
        psychologyFunView = null;
    }
}

/*
 * A RecyclerView holder that forwards its activity's create and destroy lifecycle events to
 * overridable hooks. The constructor registers an observer on the activity's Lifecycle. On
 * ON_DESTROY the observer calls onDestroyed and removes itself from the lifecycle. Nothing here
 * calls the two fragment hooks.
 */
package com.ralmedex.mg.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.core.base.BaseActivity;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(BaseActivity activity, View root) {
        super(root);
        bindLifecycle(activity);
    }

    public final void bindLifecycle(BaseActivity activity) {
        LifecycleObserver obs = new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                BaseViewHolder.this.onCreated();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                BaseViewHolder.this.onDestroyed();
                activity.getLifecycle().removeObserver(this);
            }
        };
        // An observer added after the activity is created still receives ON_CREATE as the
        // Lifecycle catches it up, so onCreated runs either way.
        activity.getLifecycle().addObserver(obs);
    }

    public void onCreated() {
    }

    public void onFragmentCreated() {
    }

    public void onDestroyed() {
    }

    public void onFragmentDestroyed() {
    }
}

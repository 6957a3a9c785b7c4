package com.ralmedex.mg.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import j.p.g;
import j.p.m_2;
import j.p.w;

import app.activity.BaseActivity;

public class BaseViewHolder extends RecyclerView.d0 {

    public BaseViewHolder(BaseActivity activity, View root) {
        super(root);
        bindLifecycle(activity);
    }

    public final void bindLifecycle(BaseActivity activity) {
        m_2 obs = new m_2() {
            @w(g.b.ON_CREATE)
            public void onCreate() {
                BaseViewHolder.this.onCreated();
            }

            @w(g.b.ON_DESTROY)
            public void onDestroy() {
                BaseViewHolder.this.onDestroyed();
                activity.getLifecycle().c(this);
            }
        };
        activity.getLifecycle().a(obs);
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

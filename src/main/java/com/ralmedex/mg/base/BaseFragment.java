/*
 * Places a subclass layout inside a shared frame that also holds a loading indicator. On the first
 * call, onCreateView inflates the frame, adds the layout from getLayoutId into base_root, binds
 * views with ButterKnife and calls initViews; later calls return the kept root view. showLoading
 * and hideLoading toggle the indicator and do nothing before it exists.
 */
package com.ralmedex.mg.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.ralmedex.mg.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment extends Fragment {

    public View rootView;
    public AVLoadingIndicatorView loadingIndicator;

    public abstract int getLayoutId();

    public abstract void initViews();

    public void hideLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.GONE);
            loadingIndicator.hide();
        }
    }

    public void showLoading() {
        if (loadingIndicator != null) {
            loadingIndicator.setVisibility(View.VISIBLE);
            loadingIndicator.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        FrameLayout baseRoot;
        // The root view is inflated once and reused on later calls
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_base, container, false);
            baseRoot = rootView.findViewById(R.id.base_root);
            // Inflating into baseRoot attaches the content as its child, keeping it in the same
            // tree as the indicator.
            inflater.inflate(getLayoutId(), baseRoot);
            loadingIndicator = rootView.findViewById(R.id.loading_indicator);
            // Binding must come before initViews, because subclasses use the bound fields there.
            ButterKnife.bind(this, rootView);
            initViews();
        }
        return rootView;
    }
}

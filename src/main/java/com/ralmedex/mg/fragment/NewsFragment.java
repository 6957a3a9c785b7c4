/*
 * Shows either a content panel or a no-network panel, depending on a connectivity check. The check
 * runs only when the view is first inflated. The inflated view is cached in rootView and returned
 * again on later onCreateView calls, so the view lookups, the listener setup and the network check
 * happen once per fragment instance. The speed test button opens WifiSpeedScannerActivity.
 */
package com.ralmedex.mg.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralmedex.mg.activity.wifi.WifiSpeedScannerActivity;
import com.wang.avi.AVLoadingIndicatorView;

import app.text.StringDecoder;

/**
 * @类说明：新闻资讯界面
 */
public class NewsFragment extends Fragment {

    public View rootView;

    public AVLoadingIndicatorView avi;
    public RelativeLayout layContent;
    public RelativeLayout layNoNetwork;
    public TextView btnSpeedTest;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls reuse the cached view, so the network state shown is the one found at first
        // inflation.
        if (rootView == null) {
            rootView = inflater.inflate(com.ralmedex.mg.R.layout.news_fragment, container, false);

            avi = rootView.findViewById(com.ralmedex.mg.R.id.loading_avi);
            layContent = rootView.findViewById(com.ralmedex.mg.R.id.layContent);
            layNoNetwork = rootView.findViewById(com.ralmedex.mg.R.id.layNoNetwork);
            btnSpeedTest = rootView.findViewById(com.ralmedex.mg.R.id.btnSpeedTest);

            btnSpeedTest.setOnClickListener(v -> openSpeedScanner(v));
            // Runs after the panel fields are assigned, because updateNetworkState sets their
            // visibility.
            updateNetworkState();
        }

        return rootView;
    }

    private void openSpeedScanner(View v) {
        WifiSpeedScannerActivity.start(getActivity());
    }

    /**
     * 判断当前是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(""));
        // No active network, or one that reports itself unavailable, gives false; anything else
        // counts as connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * 刷新内容显示
     */
    public final void refreshContent() {

    }

    /**
     * 根据网络情况更新显示内容
     */
    public final void updateNetworkState() {
        // Uses the hosting activity as the context for both the connectivity lookup and the toast.
        if (isNetworkAvailable(getActivity())) {
            layNoNetwork.setVisibility(View.GONE);
            layContent.setVisibility(View.VISIBLE);
            //刷新内容
            refreshContent();
        } else {
            layNoNetwork.setVisibility(View.VISIBLE);
            layContent.setVisibility(View.GONE);
            // When offline, a long toast is shown in addition to the no-network panel.
            Toast.makeText(getActivity(), StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
    }
}

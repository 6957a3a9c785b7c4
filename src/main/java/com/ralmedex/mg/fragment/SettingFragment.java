/*
 * Settings screen fragment that shows how many days the app has been installed and routes taps on
 * five setting rows. One row opens SettingActivity, three log a click event and open a page from
 * AgreementLinks in WebViewActivity, and one launches an intent built from decoded strings with
 * the app's package as the URI. SettingFragment_ViewBinding assigns myDays and wires the rows, and
 * it must do so before initViews runs, because loadInstallDays writes to myDays.
 */
package com.ralmedex.mg.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.other.WebViewActivity;
import com.ralmedex.mg.activity.setting.SettingActivity;
import com.ralmedex.mg.base.BaseFragment;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;

import app.text.StringDecoder;
import app.legal.config.links.AgreementLinks;

public class SettingFragment extends BaseFragment {

    /**
     * Assigned by SettingFragment_ViewBinding and set back to null by its unbind, so it is only
     * usable between those two calls.
     */
    @BindView(R.id.my_days)
    public TextView myDays;

    @Override
    public void initViews() {
        loadInstallDays();
    }


    @Override
    public int getLayoutId() {
        return R.layout.setting_main;
    }

    // Shows the number of days since the app was installed, at least 1
    public final void loadInstallDays() {
        // Any exception, such as a failed package lookup or a null myDays, is caught and ignored,
        // and the text stays as it was.
        try {
            Context context = requireContext().getApplicationContext();
            // firstInstallTime is in milliseconds since the epoch, so duration is the elapsed time
            // in milliseconds.
            PackageInfo info = context.getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
            long firstTime = info.firstInstallTime;
            long duration = System.currentTimeMillis() - firstTime;
            // The integer divisions truncate: 36 hours is 129600000 ms, which gives 129600, then
            // 2160, then 36, then 1 day, while 23 hours gives 0.
            long days = duration / 1000 / 60 / 60 / 24;

            // An install less than 24 hours old would read 0, so the value is raised to 1.
            if (days == 0) {
                days = 1;
            }

            if (days < 10) {
                myDays.setText(String.valueOf(days));
            }

            if (days >= 10) {
                myDays.setText(String.valueOf(days));
            }
        } catch (Exception ignore) {

        }
    }

    @OnClick({R.id.setting_item_version,
            R.id.setting_item_agreement,
            R.id.setting_item_policy, R.id.setting_item_service,
            R.id.setting_item_permission})
    public void onClick(View v) {
        // Only the five ids listed in @OnClick reach this method, and an id outside the branches
        // below does nothing.
        int id = v.getId();
        if (id == R.id.setting_item_version) {
            startActivity(new Intent(requireContext(), SettingActivity.class));
        } else if (id == R.id.setting_item_service) {
            // The click is tracked before the page opens. Each web row passes its own
            // AgreementLinks URL and a decoded string to WebViewActivity.start.
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            WebViewActivity.start(requireContext(), AgreementLinks.serviceUrl(requireContext()), StringDecoder.decode(""));
        } else if (id == R.id.setting_item_agreement) {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            WebViewActivity.start(requireContext(), AgreementLinks.agreementUrl(requireContext()), StringDecoder.decode(""));
        } else if (id == R.id.setting_item_permission) {
            try {
                // Both the intent action and the URI scheme come from decoded strings, and the
                // package name becomes the scheme-specific part of the URI.
                Intent intent = new Intent(StringDecoder.decode(""));
                Uri uri = Uri.fromParts(StringDecoder.decode(""), requireActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.setting_item_policy) {
            PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
            WebViewActivity.start(requireContext(), AgreementLinks.policyUrl(requireContext()), StringDecoder.decode(""));
        }
    }

}

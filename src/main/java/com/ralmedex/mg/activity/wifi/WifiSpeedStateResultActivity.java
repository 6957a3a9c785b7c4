/*
 * Shows the outcome of a speed test passed in as three double extras, and offers a button that
 * leads to the speed-up screen. loadResultData reads the extras and turns one of them, plus a
 * random offset, into a level label. It shows the download figure as formatted text and as a
 * progress-bar step, stores it in preferences, and shows the network name when one is found. The
 * speed-up button logs a click event and replaces this screen with SpeedUpActivity.
 */
package com.ralmedex.mg.activity.wifi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.widgets.button.RoundButton;
import com.ralmedex.mg.widgets.progress.RHorizontalProgressBar;
import com.ralmedex.mg.R;

import java.text.DecimalFormat;
import java.util.Random;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;
import app.clean.NetworkUtils;
import app.clean.PrefsUtils;

public class WifiSpeedStateResultActivity extends BaseActivity {
    public boolean isFirstRun;
    /**
     * Extra keys read by loadResultData; a missing extra reads as 0.0.
     */
    public static final String KEY_BASE_SPEED = StringDecoder.decode("");
    public static final String KEY_SPEED_VALUE = StringDecoder.decode("");
    public static final String KEY_EXTRA_VALUE = StringDecoder.decode("");

    @BindView(R.id.btnVideoDelaySpeedUp)
    public RoundButton btnVideoDelaySpeedUp;
    @BindView(R.id.rlWifiSpeedAds)
    public RelativeLayout rlWifiSpeedAds;
    @BindView(R.id.pbVideoSpeedResult)
    public RHorizontalProgressBar pbVideoSpeedResult;
    @BindView(R.id.tvVideoSpeedResultTitle)
    public TextView tvVideoSpeedResultTitle;
    @BindView(R.id.wifiSpeedResultContent)
    public TextView wifiSpeedResultContent;
    @BindView(R.id.wifiSpeedResultValue)
    public TextView wifiSpeedResultValue;
    @BindView(R.id.networkSSIDView)
    public TextView networkSSIDView;


    public WifiSpeedStateResultActivity() {
        this.isFirstRun = true;
    }

    /**
     * Picks a label by checking thresholds from the top: above 100 is poor, above 50 fair, above
     * 30 good, above 0 excellent, and anything else poor, so 57 gives fair. Only the first three
     * branches set the text colour, so the two lowest keep whatever colour the view already has.
     */
    @SuppressLint("")
    public final void showSpeedLevel(double speedBySpeedType) {
        String level;

        if (speedBySpeedType > 100.0D) {
            level = getString(R.string.wifi_speed_level_poor);
            this.wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.wifi_speed_level_warn));
        } else if (speedBySpeedType > 50.0D) {
            level = getString(R.string.wifi_speed_level_fair);
            this.wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.wifi_speed_level_warn));
        } else if (speedBySpeedType > 30.0D) {
            level = getString(R.string.wifi_speed_level_good);
            this.wifiSpeedResultContent.setTextColor(getResources().getColor(R.color.black));
        } else {
            if(speedBySpeedType > 0.0) {
                level = getString(R.string.wifi_speed_level_excellent);
            } else {
                level = getString(R.string.wifi_speed_level_poor);
            }
        }
        this.wifiSpeedResultContent.setText(level);
    }

    /**
     * Maps the byte count to a progress-bar step: above 2 MiB (2,097,152) gives 3, above 1 MiB
     * gives 2, above 512 KiB gives 1, above 0 gives 0, and anything else gives -1, so 1,500,000
     * gives 2. The comparisons are strict, so exactly 1,048,576 gives 1.
     */
    public final void showSpeedResult(double downloaded, double total) {
        int index;

        if(downloaded > 2 * 1048576) {
            index = 3;
        } else if (downloaded > 1048576) {
            index = 2;
        } else if (downloaded > 524288) {
            index = 1;
        } else if (downloaded > 0) {
            index = 0;
        } else {
            index = -1;
        }

        this.wifiSpeedResultValue.setText(getString(R.string.wifi_speed_result_value, formatSpeed(downloaded)));
        // The cast drops the fraction, and values beyond Integer.MAX_VALUE saturate at that
        // maximum.
        PrefsUtils.putPreference(this, StringDecoder.decode(""), (int) downloaded);
        this.pbVideoSpeedResult.setCurIndex(index);
    }

    public final void goToSpeedUp() {
        openSpeedUpPage();
    }

    /**
     * finish removes this screen, so back from the speed-up screen does not return here.
     */
    public final void openSpeedUpPage() {
        SpeedUpActivity.start(this);
        finish();
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.wifi_speed_result_title));
        this.btnVideoDelaySpeedUp.setChangeAlphaWhenPress(true);
        loadResultData();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_speed_result;
    }

    /**
     * The click is recorded before the screen is left.
     */
    @OnClick({R.id.btnVideoDelaySpeedUp})
    public void startVideoSpeedUpActivity() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
        goToSpeedUp();
    }

    /**
     * Divides by 1024 for each unit and formats the largest unit whose value is above 1, with each
     * branch adding its own suffix; 3,145,728 gives a megabyte value of 3.0. The test is strict,
     * so exactly 1024 gives a kilobyte value of 1.0, which fails the test, and the raw 1024 is
     * formatted instead.
     */
    public final String formatSpeed(double originValue) {
        double kilobyte = originValue / 1024.0D;
        double megabyte = kilobyte / 1024.0D;
        double gigabyte = megabyte / 1024.0D;
        double terabyte = gigabyte / 1024.0D;
        DecimalFormat df2 = new DecimalFormat(StringDecoder.decode(""));
        String wifiSpeed;
        if (terabyte > 1.0D) {
            wifiSpeed = df2.format(terabyte) + " ";
        } else if (gigabyte > 1.0D) {
            wifiSpeed = df2.format(gigabyte);
        } else if (megabyte > 1.0D) {
            wifiSpeed = df2.format(megabyte) + StringDecoder.decode("");
        } else if (kilobyte > 1.0D) {
            wifiSpeed = df2.format(kilobyte) + StringDecoder.decode("");
        } else {
            wifiSpeed = df2.format(originValue);
        }
        return wifiSpeed;
    }

    // Random value between 15 and 20.
    public final int randomOffset() {
        // nextInt(20) gives 0 to 19, and % 6 folds that to 0 to 5 unevenly: 15 and 16 each come up
        // 4 times in 20, while 17 to 20 each come up 3 times.
        return (new Random()).nextInt(20) % 6 + 15;
    }

    @SuppressLint("")
    public final void loadResultData() {
        Intent intent = getIntent();
        double downSpeed = intent.getDoubleExtra(KEY_SPEED_VALUE, 0.0D);
        double baseSpeed = intent.getDoubleExtra(KEY_EXTRA_VALUE, 0.0D);
        // The sum is truncated to int. With the default 0.0 it is 15 to 20, which showSpeedLevel
        // labels excellent, while 40.7 plus 17 gives 57, labelled fair.
        int speedType = (int)(intent.getDoubleExtra(KEY_BASE_SPEED, 0.0D) + randomOffset());
        showSpeedLevel(speedType);
        showSpeedResult(downSpeed, baseSpeed);
        String SSID = NetworkUtils.getNetworkName(this);
        // TextUtils.isEmpty covers both a null and an empty name, and in either case the view is
        // hidden.
        if(TextUtils.isEmpty(SSID)) {
            networkSSIDView.setVisibility(View.GONE);
        } else {
            networkSSIDView.setText(SSID);
        }
    }

}

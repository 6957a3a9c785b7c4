/*
 * IMScanActivity variant backed by the DataFileScanner singleton. startWithSource requests a
 * permission without a dialog; once it is granted, it opens this screen and, depending on source,
 * finishes the caller. Tapped rows open WXCleanActivity, and the scanner is released when the
 * screen is destroyed.
 */
package com.ralmedex.mg.activity.zh;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.R;

import app.permission.manager.PermissionManager;
import app.common.permission.config.DialogMode;
import app.text.StringDecoder;
import m.j.a.scan.DataFileScanner;

public class WXScanActivity extends IMScanActivity {

    public static void startWithSource(Context context, String source) {
        // Contexts that are not a FragmentActivity are ignored, so nothing opens from them.
        if (context instanceof FragmentActivity) {
            PermissionManager.getInstance().reset((FragmentActivity) context)
                    .setDialogMode(DialogMode.NONE)
                    .withPermissions(StringDecoder.decode(""))
                    .setGrantedCallback(permissions -> {
                        Intent intent = new Intent(context, WXScanActivity.class);
                        context.startActivity(intent);
                        // Checked after the new screen has been started; on a match the calling
                        // activity is finished so it does not stay behind this one. source must be
                        // non-null here, since equals is called on it.
                        if (source.equals(StringDecoder.decode(""))) {
                            ((FragmentActivity) context).finish();
                        }
                    })
                    .setDeniedCallback(permissions -> {
                    })
                    .startRequest();
        }
    }

    @Override
    public void initCleanService() {
        // Must be set here, because init calls startCleaning, which starts this scanner, right
        // after.
        cleanService = DataFileScanner.getInstance();
    }

    @Override
    public void trackDeleteClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }

    @Override
    public void trackItemClick() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringDecoder.decode(""));
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.chat_clean));
        // Shown during the scan until the scan-end event sets the done text.
        scanningText.setText(R.string.wx_scanning);
        super.initView();
    }

    @Override
    public void onDestroy() {
        // The scanner is released before super.onDestroy unregisters the EventBus subscriber.
        if (cleanService != null) {
            cleanService.release();
        }
        super.onDestroy();
    }

    @Override
    public void openCleanActivity(String tag) {
        WXCleanActivity.start(this, tag);
    }
}

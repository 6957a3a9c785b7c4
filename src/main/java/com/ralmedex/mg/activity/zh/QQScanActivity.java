/*
 * IMScanActivity variant backed by the CacheFileScanner singleton. start requests a permission
 * without a dialog and opens the screen only if it is granted. Tapped rows open QQCleanActivity
 * with the row's tag. The class also sets its own title and scanning message and releases the
 * scanner on destroy.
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
import m.j.a.scan.CacheFileScanner;

public class QQScanActivity extends IMScanActivity {

    public static void start(Context context) {
        // Any other Context is ignored and nothing opens, since the permission manager is reset
        // with a FragmentActivity.
        if (context instanceof FragmentActivity) {
            PermissionManager.getInstance().reset((FragmentActivity) context)
                    .setDialogMode(DialogMode.NONE)
                    .withPermissions(StringDecoder.decode(""))
                    .setGrantedCallback(permissions -> {
                        // The screen opens only from the granted callback; the denied callback is
                        // empty, so a refusal leaves the caller where it is.
                        Intent intent = new Intent(context, QQScanActivity.class);
                        context.startActivity(intent);
                    })
                    .setDeniedCallback(permissions -> {
                    })
                    .startRequest();
        }
    }

    @Override
    public void initCleanService() {
        cleanService = CacheFileScanner.getInstance();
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
        setToolbarTitle(getString(R.string.qq_clean));
        // Set before super.initView starts the scan; the scan-end event later replaces it with the
        // done text.
        scanningText.setText(R.string.qq_scanning);
        super.initView();
    }

    @Override
    public void onDestroy() {
        // The scanner is released before super.onDestroy unregisters from EventBus.
        if (cleanService != null) {
            cleanService.release();
        }
        super.onDestroy();
    }

    @Override
    public void openCleanActivity(String tag) {
        QQCleanActivity.start(this, tag);
    }
}

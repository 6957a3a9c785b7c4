/*
 * IMCleanActivity variant with tab type 1 and the QQ clean title, launched through start with the
 * clean type as an extra. On destroy it releases the CacheFileScanner singleton, which is the same
 * scanner QQScanActivity uses.
 */
package com.ralmedex.mg.activity.zh;

import android.content.Context;
import android.content.Intent;

import com.ralmedex.mg.R;

import app.text.StringDecoder;
import m.j.a.scan.CacheFileScanner;

public class QQCleanActivity extends IMCleanActivity {

    public static void start(Context context, String cleanType) {
        Intent intent = new Intent(context, QQCleanActivity.class);
        intent.putExtra(StringDecoder.decode(""), cleanType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.qq_clean));
        super.initView();
    }

    @Override
    public void onDestroy() {
        CacheFileScanner.getInstance().release();
        super.onDestroy();
    }

    @Override
    public int getTabType() {
        return 1;
    }
}

/*
 * Runs the picture scan and hands over to PictureCleanActivity when it completes. initView sets
 * the header text, starts the scan and subscribes to ScanManager.scanPictures on the main thread.
 * Progress values replace the size label, completion finishes this screen and opens the clean
 * screen, and an error only logs and clears isScanning. Back and toolbar-back during a scan open a
 * stop dialog; choosing exit blocks further label updates, posts a tagged event and finishes.
 * onDestroy disposes the subscription, resets ScanManager and stops the animation.
 */
package com.ralmedex.mg.activity.picture;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.R;

import app.text.StringDecoder;
import app.common.core.base.BaseProgressActivity;
import app.common.ui.dialog.DialogBuilder;
import app.common.ui.dialog.MessageBuilder;
import app.common.ui.dialog.model.DialogButtons;
import app.cleaner.core.scan.ScanManager;
import app.pair.TaggedPair;
import org.greenrobot.eventbus.EventBus;
import androidx.core.util.Pair;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import app.common.ui.dialog.model.DialogAction;

public class PictureScanningActivity extends BaseProgressActivity {

    @BindView(R.id.image_scanning_animation_view)
    public LottieAnimationView imageScanningAnimationView;
    @BindView(R.id.tv_scanned_size)
    public TextView textScannedSize;

    public Disposable scanDisposable;
    /**
     * True from startScanning until onScanError; while true, back actions open the stop dialog
     * instead of leaving.
     */
    public boolean isScanning = false;
    public static final String TAG = PictureCleanActivity.class.getSimpleName();
    /**
     * Turned off when the user confirms exit, so progress that is still queued cannot overwrite
     * the label.
     */
    public boolean allowTextUpdates = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_scan;
    }

    @Override
    public void initView() {
        initToolbar();
        setToolbarTitle(getString(R.string.photo_clearn));
        initScanViews();
        startScanning();
        // Installs a process-wide RxJava error handler that only logs, replacing any handler set
        // elsewhere in the app.
        RxJavaPlugins.setErrorHandler(throwable -> Log.d(TAG, StringDecoder.decode("") + throwable.getMessage()));
    }

    public final void startScanning() {
        isScanning = true;
        // observeOn the main thread so the three callbacks can touch views directly.
        scanDisposable = ScanManager.getInstance().scanPictures().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onScanProgress, this::onScanError, this::onScanComplete);
    }

    public final void onScanProgress(SpannableStringBuilder text) {
        // Progress that arrives after disposal is dropped.
        if (!scanDisposable.isDisposed()) {
            if (allowTextUpdates) {
                textScannedSize.setText(text);
            }
        }
    }

    public final void onScanError(Throwable t) {
        isScanning = false;
        Log.d(TAG, StringDecoder.decode("") + t.getMessage());
    }

    public final void onScanComplete() {
        goToCleanActivity();
    }

    /**
     * Finishing first takes this screen off the back stack, so back from the clean screen does not
     * return to the scan.
     */
    public final void goToCleanActivity() {
        finish();
        PictureCleanActivity.start(this);
    }

    public final void initScanViews() {
        SpannableString ss = new SpannableString(StringDecoder.decode(""));
        // Enlarges the characters at indices 4 and 5 to 72 pixels; the decoded text needs at least
        // 6 characters or setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new AbsoluteSizeSpan(72), 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textScannedSize.setText(ss);
        // Integer.MAX_VALUE repeats make the animation loop for the whole scan.
        imageScanningAnimationView.setRepeatCount(Integer.MAX_VALUE);
    }

    @Override
    public void onBackPressed() {
        if (isScanning) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // scanDisposable is null if the activity is destroyed before startScanning ran.
        if (scanDisposable != null) {
            if (!scanDisposable.isDisposed()) {
                scanDisposable.dispose();
            }
        }
        ScanManager.getInstance().reset();
        if (imageScanningAnimationView != null) {
            imageScanningAnimationView.cancelAnimation();
            imageScanningAnimationView.clearAnimation();
        }
        releaseResources();
        super.onDestroy();
    }

    @Override
    public void onToolbarBack() {
        if (isScanning) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @Override
    public void showExitDialog() {
        // NEGATIVE 停止扫描，所以“退出”放在 NEGATIVE 按钮上
        dialog = DialogBuilder.create(getString(R.string.dialog_stop_scan_title))
                .setMessage(MessageBuilder.create().append(getString(R.string.dialog_stop_scan_msg)))
                .setButtons(DialogButtons.BOTH)
                .setNegativeText(getString(R.string.action_exit))
                .setPositiveText(getString(R.string.action_continue))
                .setListener(this::onDialogResult)
                .build();
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * Only NEGATIVE (exit) acts; any other choice just closes the dialog and the scan keeps
     * running.
     */
    private void onDialogResult(DialogAction which) {
        switch (which) {
            case NEGATIVE:
                allowTextUpdates = false;
                // Notifies other EventBus subscribers with tag 1011 before this screen closes.
                EventBus.getDefault().post(new TaggedPair<>(1011, new Pair<>(1, 1)));
                finish();
                break;
            default:
                break;
        }
    }
}

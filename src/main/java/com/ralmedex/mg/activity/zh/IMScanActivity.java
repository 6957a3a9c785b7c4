/*
 * Base screen that runs a file scan and shows its results. initView registers with EventBus, and
 * init gets a FileScanTask from the subclass, starts the scan with a looping animation and sets up
 * the result list. Scan progress arrives as TaggedPair events, and the integer code of each event
 * picks the handling: some codes append rows, some refresh the total, one ends the scan and one
 * ends deletion. Subclasses supply the scanner, the analytics calls and the screen to open for a
 * tapped row. initCleanService must set cleanService before startCleaning runs.
 */
package com.ralmedex.mg.activity.zh;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ralmedex.mg.model.DeepCleanUiModel;
import com.ralmedex.mg.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;
import app.adapter.DeepCleanAdapter;
import app.common.core.base.BaseActivity;
import m.j.a.scan.FileScanTask;
import app.pair.TaggedPair;
import app.clean2.SizeFormatter;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.util.Pair;

public abstract class IMScanActivity extends BaseActivity {

    @BindView(R.id.im_top_layout)
    public RelativeLayout topLayout;
    @BindView(R.id.im_deep_clean_list)
    public RecyclerView deepCleanList;
    @BindView(R.id.tv_total_size)
    public TextView totalSize;
    @BindView(R.id.tv_total_unit)
    public TextView totalUnit;
    @BindView(R.id.im_scanning_text)
    public TextView scanningText;
    @BindView(R.id.im_assured_size)
    public TextView assuredSize;
    @BindView(R.id.btn_clear)
    public Button btnClear;
    @BindView(R.id.im_clean_animation_view)
    public LottieAnimationView cleanAnimationView;
    @BindView(R.id.im_clean_animation_text)
    public TextView cleanAnimationText;
    @BindView(R.id.im_deep_clean_title)
    public TextView deepCleanTitle;

    public DeepCleanAdapter deepCleanAdapter;

    /**
     * Backing list handed to the adapter; rows are only appended, by addDeepCleanItem on the main
     * thread.
     */
    public List<DeepCleanUiModel> deepCleanItems = new ArrayList<>();
    /**
     * Assigned by the subclass in initCleanService and used to start, reset and total the scan.
     */
    public FileScanTask cleanService;

    public abstract void initCleanService();

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_scan;
    }

    @Override
    public void initView() {
        // Registered before the scan starts so that no event raised by startScan is missed;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initToolbar();
        init();
    }

    public final void init() {
        // Must run first, because startCleaning calls cleanService.startScan and needs the field
        // set.
        initCleanService();
        startCleaning();
        deepCleanList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only after the scan has started; item events are posted (see
        // postDeepCleanItem), so their inserts still run after this point.
        deepCleanAdapter = new DeepCleanAdapter(this, deepCleanItems);
        deepCleanList.setAdapter(deepCleanAdapter);
    }

    @Override
    public void onBackPressed() {
        // The animation is visible only from startCleaning until the scan-end event, so a back
        // press during a scan shows showExitDialog instead of leaving.
        boolean visible = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (visible) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onToolbarBack() {
        // Applies the same rule as onBackPressed to the toolbar's back arrow.
        boolean visible = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (visible) {
            showExitDialog();
        } else {
            super.onToolbarBack();
        }
    }

    @OnClick(R.id.btn_clear)
    public void onDeleteClick(View view) {
        // The loading state shown here is hidden only by onCleanFinish, which onScan calls for
        // code 6001; the click is logged before reset is called on the scanner.
        onCleanStart();
        trackDeleteClick();
        cleanService.reset();
        onCleanCompleted();
    }

    public abstract void trackDeleteClick();

    public abstract void trackItemClick();

    public final void onCleanCompleted() {
    }

    /** The junk is being deleted in the background: the page shows its spinner until 6001. */
    public void onCleanStart() {
        showLoading();
    }

    /**
     * Called from onScan for code 6001, before the clear button is hidden and the final sizes are
     * written.
     */
    public void onCleanFinish() {
        hideLoading();
    }

    /** Called once the scan has ended and the page shows its result. */
    public void onScanFinish() {
    }

    public final void startCleaning() {
        // Hides the clear button while scanning; the scan-end event shows it again.
        btnClear.setVisibility(View.GONE);
        cleanAnimationText.setVisibility(View.VISIBLE);
        cleanAnimationView.setVisibility(View.VISIBLE);
        // A repeat count of Integer.MAX_VALUE makes the animation loop until cancelAnimation is
        // called when the scan ends.
        cleanAnimationView.setRepeatCount(Integer.MAX_VALUE);
        cleanService.startScan();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so that no further event reaches this activity's
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * All three subscriber methods take TaggedPair, and EventBus matches subscribers by event
     * class, so every TaggedPair reaches each of them. Each method filters by code and ignores the
     * rest. Delivery is on the main thread, so views are touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onScan(TaggedPair event) {
        int code = event.getCode();
        // Code 4011 ends the scan and is handled in the else branch; every other code goes through
        // the switch or the 6001 branch.
        if (code != 4011) {
            Pair eventData;
            Object sizeValue;
            if (code != 6001) {
                // Codes 4002 to 4006 each carry a size and a directory and add one row, differing
                // only in the type string passed on. 4007 refreshes the total from the pair's
                // second value. Unlisted codes return without any change.
                switch (code) {
                    case 4002: {
                        Pair<Long, File> itemData = event.getValue();
                        long fileSize = itemData.first;
                        File dir = itemData.second;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("1auOiIgJ"));
                        return;
                    }
                    case 4003: {
                        Pair<Long, File> itemData = event.getValue();
                        long fileSize = itemData.first;
                        File dir = itemData.second;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("2Je2hqMf"));
                        return;
                    }
                    case 4004: {
                        Pair<Long, File> itemData = event.getValue();
                        long fileSize = itemData.first;
                        File dir = itemData.second;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("1Ii7h7wz"));
                        return;
                    }
                    case 4005: {
                        Pair<Long, File> itemData = event.getValue();
                        long fileSize = itemData.first;
                        File dir = itemData.second;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("2J+dhp49"));
                        return;
                    }
                    case 4006: {
                        Pair<Long, File> itemData = event.getValue();
                        long fileSize = itemData.first;
                        File dir = itemData.second;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("2JGYiYIL"));
                        return;
                    }
                    case 4007:
                        setTotalSizeText((Long) event.getValue().second);
                        return;
                    // 4008 falls through to the shared lines below with the pair's first value
                    // used for both the total and the assured size.
                    case 4008:
                        eventData = event.getValue();
                        sizeValue = eventData.first;
                        break;
                    default:
                        return;
                }
            } else {
                // For code 6001 the total is taken from second and the assured size from first.
                // For example, a pair (120, 0) shows formatSize(0) as the total and
                // formatSize(120) as assured.
                onCleanFinish();
                btnClear.setVisibility(View.GONE);
                eventData = event.getValue();
                sizeValue = eventData.second;
            }
            setTotalSizeText((Long) sizeValue);
            // The separator that setTotalSizeText splits on is replaced with a space here, so the
            // number and unit stay together in one text view.
            assuredSize.setText(SizeFormatter.formatSize(((Long) eventData.first).longValue())
                    .replace(StringDecoder.decode("HQ=="), " "));
        } else {
            Pair<Long, Long> value = event.getValue();
            long fileSize = value.first;
            // Only the list heading depends on the first value being 0; the rest of the scan-end
            // handling runs either way.
            if (fileSize == 0) {
                deepCleanTitle.setVisibility(View.GONE);
            }
            scanningText.setText(getString(R.string.im_scan_done));
            btnClear.setVisibility(View.VISIBLE);
            cleanAnimationText.setVisibility(View.GONE);
            cleanAnimationView.setVisibility(View.GONE);
            if (cleanAnimationView != null) {
                cleanAnimationView.cancelAnimation();
            }
            // The subclass hook runs last, after the screen has switched to its result state.
            onScanFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFileDeleted(TaggedPair<String, Long> event) {
        // Codes 4009 and 4010 carry a deleted size in second. The shown total is the scanner's
        // total minus that size: a total of 500 with 200 deleted shows formatSize(300). The
        // scanner's own total is not changed here.
        if (event.getCode() == 4009 || event.getCode() == 4010) {
            long fileSize = event.getValue().second;
            long value = cleanService.getTotalSize() - fileSize;
            totalSize.setText(SizeFormatter.formatSize(value).split(StringDecoder.decode("HQ=="))[0]);
            totalUnit.setText(SizeFormatter.formatSize(value).split(StringDecoder.decode("HQ=="))[1]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemClick(TaggedPair<Integer, String> event) {
        Pair<Integer, String> value = event.getValue();
        // Only code 3001 opens a detail screen; the tag in second goes to the subclass's
        // openCleanActivity.
        if (event.getCode() == 3001) {
            String tag = value.second;
            trackItemClick();
            openCleanActivity(tag);
        }
    }

    public abstract void openCleanActivity(String tag);

    public final void updateTotalSize() {
        setTotalSizeText(cleanService.getTotalSize());
    }

    /**
     * formatSize output is split on a separator, with part 0 going to totalSize and part 1 to
     * totalUnit, so the output must contain the separator for a unit part to exist.
     */
    public final void setTotalSizeText(Long value) {
        String formattedSize = SizeFormatter.formatSize(value);
        totalSize.setText(formattedSize.split(StringDecoder.decode("HQ=="))[0]);
        totalUnit.setText(formattedSize.split(StringDecoder.decode("HQ=="))[1]);
    }

    public final void postDeepCleanItem(long fileSize, File dir, String type) {
        // Posting to the list's queue defers the insert to a later main-loop turn. An item event
        // delivered while init is still running is therefore added only after deepCleanAdapter
        // exists.
        deepCleanList.post(() -> addDeepCleanItem(dir, type, fileSize));
    }

    private void addDeepCleanItem(File dir, String type, long fileSize) {
        // The total is refreshed from the scanner at run time, then the row is appended and
        // announced at its index; the third row, for example, is reported as inserted at 2. A null
        // directory gives a null path.
        updateTotalSize();
        deepCleanItems.add(new DeepCleanUiModel(dir == null ? null : dir.getAbsolutePath(), type, Long.valueOf(fileSize)));
        deepCleanAdapter.notifyItemInserted(deepCleanItems.size() - 1);
    }
}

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

import v.b.a.EventBus;
import v.b.a.Subscribe;

public abstract class IMScanActivity extends BaseActivity {

    @BindView(2131363011)
    public RelativeLayout topLayout;
    @BindView(2131362120)
    public RecyclerView deepCleanList;
    @BindView(2131363018)
    public TextView totalSize;
    @BindView(2131363021)
    public TextView totalUnit;
    @BindView(2131362770)
    public TextView scanningText;
    @BindView(2131362023)
    public TextView assuredSize;
    @BindView(2131361986)
    public Button btnClear;
    @BindView(2131362063)
    public LottieAnimationView cleanAnimationView;
    @BindView(2131362062)
    public TextView cleanAnimationText;
    @BindView(2131362121)
    public TextView deepCleanTitle;

    public DeepCleanAdapter deepCleanAdapter;

    public List<DeepCleanUiModel> deepCleanItems = new ArrayList<>();
    public FileScanTask cleanService;

    public abstract void initCleanService();

    @Override
    public int getLayoutId() {
        return 2131558458;
    }

    @Override
    public void initView() {
        EventBus.c().o(this);
        initToolbar();
        init();
    }

    public final void init() {
        initCleanService();
        startCleaning();
        deepCleanList.setLayoutManager(new LinearLayoutManager(this));
        deepCleanAdapter = new DeepCleanAdapter(this, deepCleanItems);
        deepCleanList.setAdapter(deepCleanAdapter);
    }

    @Override
    public void onBackPressed() {
        boolean visible = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (visible) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackClick() {
        boolean visible = cleanAnimationView.getVisibility() == View.VISIBLE;
        if (visible) {
            showExitDialog();
        } else {
            super.onBackClick();
        }
    }

    @OnClick(2131361986)
    public void onDeleteClick(View view) {
        onCleanStart();
        trackDeleteClick();
        cleanService.clean();
        onCleanCompleted();
    }

    public abstract void trackDeleteClick();

    public abstract void trackItemClick();

    public final void onCleanCompleted() {
    }

    public final void startCleaning() {
        btnClear.setVisibility(View.GONE);
        cleanAnimationText.setVisibility(View.VISIBLE);
        cleanAnimationView.setVisibility(View.VISIBLE);
        cleanAnimationView.setRepeatCount(Integer.MAX_VALUE);
        cleanService.startScan();
    }

    @Override
    public void onDestroy() {
        EventBus.c().q(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onScan(TaggedPair event) {
        int code = event.getCode();
        if (code != 4011) {
            j.j.i.d eventData;
            Object sizeValue;
            if (code != 6001) {
                switch (code) {
                    case 4002: {
                        j.j.i.d<Long, File> itemData = event.getValue();
                        long fileSize = itemData.a;
                        File dir = itemData.b;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("1auOiIgJ"));
                        return;
                    }
                    case 4003: {
                        j.j.i.d<Long, File> itemData = event.getValue();
                        long fileSize = itemData.a;
                        File dir = itemData.b;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("2Je2hqMf"));
                        return;
                    }
                    case 4004: {
                        j.j.i.d<Long, File> itemData = event.getValue();
                        long fileSize = itemData.a;
                        File dir = itemData.b;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("1Ii7h7wz"));
                        return;
                    }
                    case 4005: {
                        j.j.i.d<Long, File> itemData = event.getValue();
                        long fileSize = itemData.a;
                        File dir = itemData.b;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("2J+dhp49"));
                        return;
                    }
                    case 4006: {
                        j.j.i.d<Long, File> itemData = event.getValue();
                        long fileSize = itemData.a;
                        File dir = itemData.b;
                        postDeepCleanItem(fileSize, dir, StringDecoder.decode("2JGYiYIL"));
                        return;
                    }
                    case 4007:
                        setTotalSizeText((Long) event.getValue().b);
                        return;
                    case 4008:
                        eventData = event.getValue();
                        sizeValue = eventData.a;
                        break;
                    default:
                        return;
                }
            } else {
                onCleanFinish();
                btnClear.setVisibility(View.GONE);
                eventData = event.getValue();
                sizeValue = eventData.b;
            }
            setTotalSizeText((Long) sizeValue);
            assuredSize.setText(SizeFormatter.formatSize(((Long) eventData.a).longValue())
                    .replace(StringDecoder.decode("HQ=="), " "));
        } else {
            j.j.i.d<Long, Long> value = event.getValue();
            long fileSize = value.a;
            if (fileSize == 0) {
                deepCleanTitle.setVisibility(View.GONE);
            }
            scanningText.setText(getString(2131886550));
            btnClear.setVisibility(View.VISIBLE);
            cleanAnimationText.setVisibility(View.GONE);
            cleanAnimationView.setVisibility(View.GONE);
            if (cleanAnimationView != null) {
                cleanAnimationView.j();
            }
            onScanFinish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFileDeleted(TaggedPair<String, Long> event) {
        if (event.getCode() == 4009 || event.getCode() == 4010) {
            long fileSize = event.getValue().b;
            long value = cleanService.getTotalSize() - fileSize;
            totalSize.setText(SizeFormatter.formatSize(value).split(StringDecoder.decode("HQ=="))[0]);
            totalUnit.setText(SizeFormatter.formatSize(value).split(StringDecoder.decode("HQ=="))[1]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemClick(TaggedPair<Integer, String> event) {
        j.j.i.d<Integer, String> value = event.getValue();
        if (event.getCode() == 3001) {
            String tag = value.b;
            trackItemClick();
            openCleanActivity(tag);
        }
    }

    public abstract void openCleanActivity(String tag);

    public final void updateTotalSize() {
        setTotalSizeText(cleanService.getTotalSize());
    }

    public final void setTotalSizeText(Long value) {
        String formattedSize = SizeFormatter.formatSize(value);
        totalSize.setText(formattedSize.split(StringDecoder.decode("HQ=="))[0]);
        totalUnit.setText(formattedSize.split(StringDecoder.decode("HQ=="))[1]);
    }

    public final void postDeepCleanItem(long fileSize, File dir, String type) {
        deepCleanList.post(() -> addDeepCleanItem(dir, type, fileSize));
    }

    private void addDeepCleanItem(File dir, String type, long fileSize) {
        updateTotalSize();
        deepCleanItems.add(new DeepCleanUiModel(dir == null ? null : dir.getAbsolutePath(), type, Long.valueOf(fileSize)));
        deepCleanAdapter.notifyItemInserted(deepCleanItems.size() - 1);
    }
}

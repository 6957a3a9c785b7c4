/*
 * Shows the current volume as a percent label, a circular progress and an icon, with a list of
 * four preset rows followed by a max-volume toggle row. A VolumeObserver reports volume changes to
 * onVolumeChanged. Row clicks arrive as EventBus TaggedPair events, and their codes decide which
 * of the two subscribers acts. Max mode is kept in AppPreferences. On Android M and later, the
 * toggle needs notification policy access, which is requested through a settings screen with
 * request code 1001 and retried in onActivityResult. initView fixes the setup order:
 * maxButtonModel must exist before the list is built, and the list before its adapter.
 */
package com.ralmedex.mg.activity.volume;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralmedex.mg.R;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.VolumeMaxButtonUiModel;
import com.ralmedex.mg.model.VolumeSuggestUiModel;
import com.ralmedex.mg.model.VolumeUiModel;
import com.ralmedex.mg.utils.uicomponent.widget.CircularLinesProgress;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoder;
import app.common.core.base.BaseActivity;
import app.common.base.adapter.SuggestAdapter;
import app.pair.TaggedPair;
import app.common.base.util.settings.store.AppPreferences;
import app.device.volume.AudioHelper;
import app.device.volume.VolumeObserver;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

public class VolumeActivity extends BaseActivity implements VolumeObserver.VolumeListener {

    @BindView(R.id.volume_increase_text)
    public AppCompatTextView volumeIncreaseText;
    @BindView(R.id.volume_suggest_list)
    public RecyclerView volumeSuggestList;
    @BindView(R.id.volume_progress_text)
    public AppCompatTextView volumeProgressText;
    @BindView(R.id.volume_progress)
    public CircularLinesProgress volumeProgress;
    @BindView(R.id.volume_image)
    public AppCompatImageView volumeImage;
    public VolumeObserver volumeMonitor;
    public AudioHelper volumeHelper;
    public List<VolumeUiModel> volumeSuggestions;
    public VolumeMaxButtonUiModel maxButtonModel;
    public SuggestAdapter suggestAdapter;

    public final void setupSuggestList() {
        volumeSuggestList.setItemAnimator(null);
        volumeSuggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new SuggestAdapter(volumeSuggestions);
        volumeSuggestList.setAdapter(suggestAdapter);
    }

    /**
     * Only exactly zero counts as muted.
     */
    public final boolean isMuted(int newVolume) {
        return newVolume == 0;
    }

    public final void updateVolumeIcon(int newVolume) {
        int imageResId;
        if (this.isMuted(newVolume)) {
            imageResId = R.drawable.ic_volume_mute;
        } else {
            imageResId = R.drawable.ic_volume_normal;
        }
        volumeImage.setImageDrawable(ContextCompat.getDrawable(this, imageResId));
    }

    /**
     * Creates maxButtonModel first, because refreshButtonState and buildSuggestList both use it.
     * The observer is registered before the adapter exists, which is why onVolumeChanged checks
     * suggestAdapter for null.
     */
    public final void initVolumeController() { // 创建音量监听器
        maxButtonModel = new VolumeMaxButtonUiModel();
        volumeMonitor = new VolumeObserver(this);
        volumeMonitor.setListener(this);
        volumeMonitor.register();
        volumeHelper = new AudioHelper(this);
        volumeProgressText.setText(MessageFormat.format(StringDecoder.decode(""), volumeHelper.getVolumePercent()));
        volumeProgress.setCurrentProgress(volumeHelper.getVolumePercent());
        refreshButtonState();
    }

    /**
     * The button reads "restore" and the label reads "max" only when max mode is stored and the
     * volume is exactly 100. For example, with max mode on at 95, the button reads "boost".
     */
    public final void refreshButtonState() { // 刷新按钮状态 & 更新音量图标
        boolean isVolumeMax = AppPreferences.isMaxVolumeEnabled(this);
        if (isVolumeMax) {
            if (volumeHelper.getVolumePercent() == 100) {
                maxButtonModel.setButtonStatus(this.getString(R.string.volume_btn_restore));
                volumeIncreaseText.setText(getString(R.string.volume_state_max));
            } else {
                maxButtonModel.setButtonStatus(this.getString(R.string.volume_btn_boost));
                volumeIncreaseText.setText(getString(R.string.volume_state_normal));
            }
        } else {
            maxButtonModel.setButtonStatus(this.getString(R.string.volume_btn_boost));
            volumeIncreaseText.setText(getString(R.string.volume_state_normal));
        }
        this.updateVolumeIcon(volumeHelper.getVolumePercent());
    }

    public final void prepareState() {
    }

    /**
     * Leaving 100 while max mode is stored clears the mode. For example, pressing volume down to
     * 93 sets the button back to "boost", refreshes the list and writes false to the preference.
     */
    @Override
    public void onVolumeChanged(int newVolume) {
        volumeProgressText.setText(MessageFormat.format(StringDecoder.decode(""), newVolume));
        volumeProgress.setCurrentProgress(newVolume);
        this.updateVolumeIcon(newVolume);
        if (AppPreferences.isMaxVolumeEnabled(this) && newVolume != 100) {
            maxButtonModel.setButtonStatus(getString(R.string.volume_btn_boost));
            if (this.suggestAdapter != null) this.suggestAdapter.refresh();
            volumeIncreaseText.setText(getString(R.string.volume_state_normal));
            AppPreferences.setMaxVolumeEnabled(this, false);
        }
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the click subscribers receive events
        // only while the activity is alive.
        EventBus.getDefault().register(this);
        initToolbar();
        setToolbarTitle(getString(R.string.volume_title));
        init();
    }

    public final void init() {
        this.prepareState();
        this.initVolumeController();
        this.buildSuggestList();
        this.setupSuggestList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_volume;
    }

    /**
     * Adds four presets with the numbers 60, 80, 20 and 0 and last arguments 0 to 3.
     * maxButtonModel is added fifth, so the toggle is always the last row.
     */
    public final void buildSuggestList() { // 建议列表
        volumeSuggestions = new ArrayList<>();
        VolumeSuggestUiModel suggestVolumeModel = new VolumeSuggestUiModel(
                R.drawable.ic_volume_song,
                StringDecoder.decode(""),
                60,
                0
        );
        VolumeSuggestUiModel suggestMediaModel = new VolumeSuggestUiModel(
                R.drawable.ic_volume_video,
                StringDecoder.decode(""),
                80,
                1
        );
        VolumeSuggestUiModel suggestNotifyModel = new VolumeSuggestUiModel(
                R.drawable.ic_volume_work,
                StringDecoder.decode(""),
                20,
                2
        );
        VolumeSuggestUiModel suggestClockModel = new VolumeSuggestUiModel(
                R.drawable.ic_volume_rest,
                StringDecoder.decode(""),
                0,
                3
        );
        volumeSuggestions.add(suggestVolumeModel);
        volumeSuggestions.add(suggestMediaModel);
        volumeSuggestions.add(suggestNotifyModel);
        volumeSuggestions.add(suggestClockModel);
        volumeSuggestions.add(maxButtonModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the settings request made in onMaxVolumeClick. On M and later, the mode is
        // toggled once access is granted, and a toast is shown if it still is not. Below M nothing
        // happens.
        if (requestCode == 1001) { // 请求码
            NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    Toast.makeText(this,
                            StringDecoder.decode(""),
                            Toast.LENGTH_LONG).show();
                } else {
                    this.toggleVolumeMode();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The null check covers a destroy that happens before initVolumeController created the
        // observer.
        if (volumeMonitor != null) volumeMonitor.unregister();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSuggestItemClick(TaggedPair<Integer, Integer> event) { // 建议列表点击事件
        // Both subscribers take the same event type, so each receives every TaggedPair and acts
        // only on its own code, 10011 here.
        switch (event.getCode()) {
            case 10011: // 点击列表项
                PageTrackUtils.trackElement(
                        this,
                        PageClickType.APP_CLICK.getEventName(),
                        StringDecoder.decode("")
                );
                Pair<Integer, Integer> value = event.getValue();
                Integer pos = value.first;
                Integer target = value.second;
                // Events with a null position or target are ignored. A negative target is clamped
                // to 0, so -5 sets the volume to 0.
                if (pos == null || target == null) return;
                target = target < 0 ? 0 : target;
                volumeHelper.setVolume(target);
            default: // 默认什么都不做
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onMaxVolumeClick(TaggedPair<Integer, Integer> event) { // 最大音量列表项点击事件
        switch (event.getCode()) {
            case 10012: // 点击
                NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
                // Below M neither branch runs, so a tap on the toggle row does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent settingsIntent = new Intent(StringDecoder.decode(""));
                        startActivityForResult(settingsIntent, 1001);
                    } else {
                        this.toggleVolumeMode();
                    }
                }
            default: // 默认什么都不做
        }
    }

    /**
     * There are three paths. With max mode stored and volume at 100, it lowers the volume and
     * clears the mode. With max mode stored but below 100, or with the mode not stored, it sets
     * max volume and stores the mode. Each path logs a click and updates the button and label.
     */
    public final void toggleVolumeMode() { // 最大/最佳音量模式切换
        if (AppPreferences.isMaxVolumeEnabled(this)) {
            if (volumeHelper.getVolumePercent() == 100) { // 取消最大音量
                PageTrackUtils.trackElement(
                        VolumeActivity.this,
                        PageClickType.APP_CLICK.getEventName(),
                        StringDecoder.decode("")
                );
                volumeHelper.setLowVolume();
                maxButtonModel.setButtonStatus(getString(R.string.volume_btn_boost));
                AppPreferences.setMaxVolumeEnabled(this, false);
                volumeIncreaseText.setText(getString(R.string.volume_state_normal));
            } else { // 设置最大音量
                PageTrackUtils.trackElement(
                        VolumeActivity.this,
                        PageClickType.APP_CLICK.getEventName(),
                        StringDecoder.decode("")
                );
                volumeHelper.setMaxVolume();
                maxButtonModel.setButtonStatus(this.getString(R.string.volume_btn_restore));
                AppPreferences.setMaxVolumeEnabled(this, true);
                volumeIncreaseText.setText(getString(R.string.volume_state_max));
            }
        } else { // 设置最大音量
            PageTrackUtils.trackElement(
                    VolumeActivity.this,
                    PageClickType.APP_CLICK.getEventName(),
                    StringDecoder.decode("")
            );
            volumeHelper.setMaxVolume();
            maxButtonModel.setButtonStatus(this.getString(R.string.volume_btn_restore));
            AppPreferences.setMaxVolumeEnabled(this, true);
            volumeIncreaseText.setText(getString(R.string.volume_state_max));
        }
        // Redraws the list so the toggle row shows the new button text. This needs
        // setupSuggestList to have run.
        suggestAdapter.refresh();
    }
}

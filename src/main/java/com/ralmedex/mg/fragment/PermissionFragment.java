/*
 * Shows a security status screen that lists missing permissions as risk items, lists feature
 * entries, and shows the risk count in a header. On each onResume it re-reads the permission
 * flags, rebuilds the sections in buildEntryList, updates the header through updateRiskViews and
 * hands the sections to the SecurityAdapter. initViews registers the fragment on the default
 * EventBus and creates the RecyclerView and adapter, and onDestroy unregisters it. Events with
 * code 10021 carry an item type: suggestion types start a PermissionManager request whose
 * rationale dialog comes from one of the create…Dialog methods, and use types open a matching
 * activity.
 */
package com.ralmedex.mg.fragment;

import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.ralmedex.mg.R;
import com.ralmedex.mg.activity.clean.CleanActivity;
import com.ralmedex.mg.activity.video.KSActivity;
import com.ralmedex.mg.activity.video.TikTokActivity;
import com.ralmedex.mg.activity.virus.VirusScanningActivity;
import com.ralmedex.mg.activity.zh.QQScanActivity;
import com.ralmedex.mg.activity.zh.WXScanActivity;
import com.ralmedex.mg.base.BaseFragment;
import com.ralmedex.mg.bi.track.page.PageClickType;
import com.ralmedex.mg.bi.track.page.PageTrackUtils;
import com.ralmedex.mg.model.SecurityEntryItemUiModel;
import com.ralmedex.mg.model.SecurityEntryUiModel;
import com.beldezo.app.security.applocker.ui.main.LockerMainActivity;
import com.shouhuclean.adsstatebaidupit.temp.IAccessibilityService;

import java.util.LinkedList;
import java.util.List;

import app.text.StringDecoder;
import module.app.core.adapter.SecurityAdapter;
import app.clean.PrefsUtils;
import app.device.DeviceInfo;
import app.pair.TaggedPair;
import app.common.core.utils.ui.view.DimensionUtils;
import com.yanzhenjie.permission.AndPermission;
import app.common.permission.config.PermissionGroups;
import app.permission.manager.PermissionManager;
import app.permission.dialog.DialogFactory;
import app.common.permission.config.DialogMode;
import app.common.permission.util.PermissionUtils;
import app.common.ui.dialog.MessageBuilder;
import app.common.ui.dialog.model.DialogItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PermissionFragment extends BaseFragment {

    /**
     * These view fields are assigned by the constructor of PermissionFragment_ViewBinding and set
     * back to null by its unbind, so they hold views only between those two calls.
     */
    @BindView(R.id.riskCountText)
    public AppCompatTextView riskCountText;
    @BindView(R.id.riskRemind)
    public AppCompatTextView riskRemind;
    @BindView(R.id.risckUnit)
    public AppCompatTextView riskUnit;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.fadsLayout)
    public RelativeLayout fadsLayout;
    @BindView(R.id.zanIcon)
    public AppCompatImageView riskZanIcon;
    @BindView(R.id.topBg)
    public View topBg;

    /**
     * Sections handed to the adapter, in display order. Each buildEntryList call replaces this
     * list, and onDestroy clears it.
     */
    public List<SecurityEntryUiModel> entryModels;
    /**
     * Items of the repair section. getRiskCount uses their number as the risk count shown in the
     * header.
     */
    public List<SecurityEntryItemUiModel> riskItems;
    /**
     * Stays null until setupRecyclerView runs, which is why onResume checks it before passing
     * data.
     */
    public SecurityAdapter adapter;

    /**
     * Permission flags written at the start of each onResume. buildEntryList reads lockerEnabled,
     * wechatQqAuthorized, appListEnabled, overlayEnabled, notificationEnabled and opsEnabled when
     * it decides which items to add.
     */
    public boolean accessibilityEnabled = false;
    public boolean lockerEnabled = false;
    public boolean wechatQqAuthorized;
    public boolean appListEnabled;
    public boolean notificationEnabled;
    public boolean overlayEnabled;
    public boolean opsEnabled;

    /**
     * Rationale builder passed to the SUGGEST_LOCKER request. It makes one message row with a
     * DialogItem under the shared permission title, built by
     * DialogFactory.buildBluePositiveDialog. requireActivity throws if the fragment is detached
     * when the request calls it.
     */
    private DynamicDialogFragment createLockerDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(1,
                5, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Rationale builder for the SUGGEST_STORAGE request, built in the same way as the locker
     * dialog but with its own DialogItem values.
     */
    private DynamicDialogFragment createStorageDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(2,
                7, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Rationale builder for the SUGGEST_APP_LIST request.
     */
    private DynamicDialogFragment createAppListDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(2,
                12, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Rationale builder for the SUGGEST_FIREWALL request, which is the accessibility-service
     * request.
     */
    private DynamicDialogFragment createFirewallDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(0,
                5, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Rationale builder for the SUGGEST_OVRELAY request.
     */
    private DynamicDialogFragment createOverlayDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(2,
                7, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Rationale builder for the SUGGEST_NOTI request.
     */
    private DynamicDialogFragment createNotificationDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(2,
                9, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Rationale builder for the SUGGEST_OPS request.
     */
    private DynamicDialogFragment createOpsDialog(List permissionNames) {
        MessageBuilder options = MessageBuilder.create().add(StringDecoder.decode(""), new DialogItem(2,
                10, null));
        return DialogFactory.buildBluePositiveDialog(requireActivity(), R.string.security_permission_title, options);
    }

    /**
     * Sets the header text from the current risk count and stores a boolean preference: true when
     * no risk item is left and false otherwise. This runs after buildEntryList, so the stored
     * value matches the list on screen.
     */
    public final void updateRiskText() {

        int riskItemsCount = getRiskCount();
        // With zero items riskCountText keeps whatever it held before. updateRiskViews hides it in
        // that case, so the stale number is never visible.
        if (riskItemsCount == 0) {
            riskRemind.setText(getResources().getText(R.string.security_risk_none));
            PrefsUtils.putPreference(getActivity(), StringDecoder.decode(""), true);
            // tell other screens that no risk item is left
            EventBus.getDefault().post(new TaggedPair<>(1012, null));
        } else {
            riskRemind.setText(getResources().getText(R.string.security_risk_found));
            // For example, 3 risk items put "3" into riskCountText next to the found text.
            riskCountText.setText(String.valueOf(riskItemsCount));
            PrefsUtils.putPreference(getActivity(), StringDecoder.decode(""), false);
        }
    }

    /**
     * Switches the header between two states from a single count. With risks present, the number
     * and unit are shown and the icon is hidden. With none, only the icon is shown.
     */
    public final void updateRiskViews() {
        DimensionUtils.setVisibility(riskCountText, getRiskCount() == 0 ? View.GONE : View.VISIBLE);
        DimensionUtils.setVisibility(riskUnit, getRiskCount() == 0 ? View.GONE : View.VISIBLE);
        // This is the opposite condition of the two lines above, so the icon and the number are
        // never both visible.
        DimensionUtils.setVisibility(riskZanIcon, getRiskCount() == 0 ? View.VISIBLE : View.GONE);

        // The text and preference are written after the visibility, so all parts of the header
        // reflect the same count.
        updateRiskText();
    }

    /**
     * Called from initViews. It only creates the RecyclerView setup, and the data arrives later
     * from onResume.
     */
    public final void setupViews() {
        setupRecyclerView();
    }

    /**
     * Rebuilds every section from the current flags. It must run after onResume has refreshed
     * them, or the list shows the previous state.
     */
    public final void buildEntryList() {
        // New lists on every call mean a permission granted since the last resume drops its item
        // instead of leaving a duplicate behind.
        entryModels = new LinkedList<>();
        SecurityEntryUiModel repairSecurityEntry = new SecurityEntryUiModel(StringDecoder.decode(""),
                SecurityEntryUiModel.SecurityEntryType.REPAIR);
        riskItems = new LinkedList<>();
        // The locker suggestion appears only where DeviceInfo.isVendor() is true. On other devices
        // lockerEnabled has no effect on the list.
        if (DeviceInfo.isVendor() && !lockerEnabled) {
            riskItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_feature_security, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_LOCKER));
        }
        // wechatQqAuthorized holds the storage-group permission state. A missing storage
        // permission therefore adds this suggestion and also keeps USE_WX and USE_QQ out of the
        // use section below.
        if (!wechatQqAuthorized) {
            riskItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_storage, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_STORAGE));
        }
        if (!appListEnabled) {
            riskItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_app_list, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_APP_LIST));
        }
        if (!overlayEnabled) {
            riskItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_overlay, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OVRELAY));
        }
        if (!notificationEnabled) {
            riskItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_notification, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_NOTI));
        }
        // The ops suggestion is limited to devices where DeviceInfo.isSpecialVendor() is true.
        if (DeviceInfo.isSpecialVendor() && !opsEnabled) {
            riskItems.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_ops, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.SUGGEST_OPS));
        }
        // The repair section holds the same list object as riskItems, so the header count always
        // equals the number of repair rows.
        repairSecurityEntry.setItemUiModelList(riskItems);

        // The use section lists features to open. Its items depend only on wechatQqAuthorized,
        // plus one entry that is always present.
        SecurityEntryUiModel useSecurityEntry = new SecurityEntryUiModel(StringDecoder.decode(""),
                SecurityEntryUiModel.SecurityEntryType.USE);
        List<SecurityEntryItemUiModel> itemUiModelList = new LinkedList<>();
        // The two chat-scan entries are added together or not at all.
        if (wechatQqAuthorized) {
            itemUiModelList.add(new SecurityEntryItemUiModel(R.mipmap.ic_feature_chat, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.USE_WX));
            itemUiModelList.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_use_qq, StringDecoder.decode(""),
                    StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.USE_QQ));
        }
        // The virus entry is added unconditionally, so the use section is never empty and the
        // check below always adds it.
        itemUiModelList.add(new SecurityEntryItemUiModel(R.mipmap.ic_security_use_virus, StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), SecurityEntryItemUiModel.SecurityEntryItemType.USE_VIRUS));
        useSecurityEntry.setItemUiModelList(itemUiModelList);

        // The repair section is dropped when nothing is missing. For example, when every checked
        // flag is true, entryModels ends up as USE followed by ADS.
        if (!repairSecurityEntry.getItemUiModelList().isEmpty()) {
            entryModels.add(repairSecurityEntry);
        }

        if (!useSecurityEntry.getItemUiModelList().isEmpty()) {
            entryModels.add(useSecurityEntry);
        }

        // The ADS section has no items and is always appended last.
        entryModels.add(new SecurityEntryUiModel(StringDecoder.decode(""),
                SecurityEntryUiModel.SecurityEntryType.ADS));

        // Records how many risk items were built on this pass, once per buildEntryList call, which
        // means once per resume.
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_WARNING.getEventName(),
                String.valueOf(riskItems.size()));
    }

    public final void setupRecyclerView() {
        // With no item animator, replacing the data on every resume does not run change animations
        // on the rows.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter starts without data. onResume supplies entryModels once they are built.
        adapter = new SecurityAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {

        // This registration pairs with unregister in onDestroy. onSecurityItemClick receives
        // events only while the fragment is registered.
        EventBus.getDefault().register(this);
        setupViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission;
    }

    /**
     * Returns 0 both before the first buildEntryList, when riskItems is null, and when the list is
     * empty. Otherwise it returns the list size.
     */
    public final int getRiskCount() {
        return riskItems != null && !riskItems.isEmpty() ? riskItems.size() : 0;
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no click event can reach the fragment while it is being torn down.
        EventBus.getDefault().unregister(this);
        // The check skips the cleanup when onResume never built the list or the list is already
        // empty.
        if (entryModels != null && !entryModels.isEmpty()) {
            entryModels.clear();
            entryModels = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // All flags are read fresh on each resume, so returning from a permission screen changes
        // the list without further calls.
        accessibilityEnabled = PermissionUtils.isAccessibilityEnabled(requireContext(),
                IAccessibilityService.class);
        lockerEnabled = PermissionUtils.isLockerPermissionGranted(requireContext());
        // The storage-group check from AndPermission decides both the storage suggestion and the
        // chat-scan entries.
        wechatQqAuthorized = AndPermission.hasPermissions(requireContext(), PermissionGroups.GROUP_STORAGE);
        appListEnabled = PermissionUtils.isAppListPermissionGranted(requireActivity());
        notificationEnabled = PermissionUtils.isNotificationListenerEnabled(requireContext());
        // Below API 23 Settings.canDrawOverlays does not exist, so the overlay flag is taken as
        // granted and that item is never listed.
        overlayEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? android.provider.Settings.canDrawOverlays(requireContext()) : true;
        opsEnabled = PermissionUtils.hasOpsPermission(requireActivity());

        // The order matters. The list must exist before updateRiskViews counts riskItems, and both
        // must finish before the adapter gets the new entries.
        buildEntryList();
        updateRiskViews();
        // The null check covers a resume that arrives before setupRecyclerView has created the
        // adapter.
        if (adapter != null) {
            adapter.setData(entryModels);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSecurityItemClick(TaggedPair<SecurityEntryItemUiModel.SecurityEntryItemType, Integer> event) {
        // only security item clicks are handled here
        if (event.getCode() == 10021) {

            // The item type comes from the first field of the event value. Any other code returns
            // before this, and a null type is ignored by the check below.
            SecurityEntryItemUiModel.SecurityEntryItemType securityEntryItemType =
                    (SecurityEntryItemUiModel.SecurityEntryItemType) event.getValue().first;
            if (securityEntryItemType != null) {
                switch (securityEntryItemType) {
                    // Every SUGGEST case follows the same pattern. It logs a click, resets the
                    // shared PermissionManager with this activity, names what to request, and
                    // starts the request with DialogMode.NONE, CustomizePermissionActivity as
                    // target, request code 0 and the matching create…Dialog as rationale. The row
                    // disappears once onResume re-reads the flag.
                    case SUGGEST_LOCKER:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionManager.getInstance().reset(requireActivity()).withPermissions(StringDecoder.decode(""))
                                .setDialogMode(DialogMode.NONE).setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createLockerDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                }).startRequest();
                        break;
                    // Granting this storage request also makes the USE_WX and USE_QQ entries
                    // appear on the next rebuild, because the same flag controls both.
                    case SUGGEST_STORAGE:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionManager.getInstance().reset(requireActivity()).setDialogMode(DialogMode.NONE)
                                .withPermissions(StringDecoder.decode(""))
                                .setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createStorageDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                }).startRequest();
                        break;
                    // App-list request. Its flag comes from
                    // PermissionUtils.isAppListPermissionGranted in onResume.
                    case SUGGEST_APP_LIST:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionManager.getInstance().reset(requireActivity()).setDialogMode(DialogMode.NONE)
                                .withPermissions(StringDecoder.decode("")).setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createAppListDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                }).startRequest();
                        break;
                    // This is the only suggestion that requests an accessibility service instead
                    // of a permission string.
                    case SUGGEST_FIREWALL:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        // The service class is IAccessibilityService, the same class onResume
                        // checks for accessibilityEnabled.
                        PermissionManager.getInstance().reset(requireActivity()).withAccessibility(IAccessibilityService.class)
                                .setDialogMode(DialogMode.NONE).setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createFirewallDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                }).startRequest();
                        break;
                    // Overlay request. On API 23 and above its result shows through
                    // Settings.canDrawOverlays on the next resume.
                    case SUGGEST_OVRELAY:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionManager.getInstance().reset(requireActivity()).setDialogMode(DialogMode.NONE)
                                .withPermissions(StringDecoder.decode("")).setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createOverlayDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                }).startRequest();
                        break;
                    // Notification request. Its flag comes from
                    // PermissionUtils.isNotificationListenerEnabled.
                    case SUGGEST_NOTI:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionManager.getInstance().reset(requireActivity()).setDialogMode(DialogMode.NONE)
                                .withPermissions(StringDecoder.decode("")).setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createNotificationDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                }).startRequest();
                        break;
                    // Ops request. The matching row exists only where DeviceInfo.isSpecialVendor()
                    // is true.
                    case SUGGEST_OPS:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        PermissionManager.getInstance().reset(requireActivity()).setDialogMode(DialogMode.NONE)
                                .withPermissions(StringDecoder.decode("")).setTargetClass(CustomizePermissionActivity.class)
                                .setRequestCode(0)
                                .setCustomRationale(this::createOpsDialog)
                                .setDeniedCallback(list -> {
                                })
                                .setGrantedCallback(list -> {

                                })
                                .startRequest();
                        break;
                    // Each USE case logs a click and then opens its screen from the hosting
                    // activity. None of them changes the list state.
                    case USE_WX:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        // The source argument passed here is an empty string.
                        WXScanActivity.startWithSource(requireActivity(), "");
                        break;
                    case USE_QQ:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        QQScanActivity.start(requireActivity());
                        break;
                    case USE_VIRUS:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        VirusScanningActivity.start(requireActivity());
                        break;
                    case USE_RUBBISH:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        // The clean screen is opened through CleanActivity.launchIfNotRecent
                        // rather than a plain start call.
                        CleanActivity.launchIfNotRecent(requireActivity());
                        break;
                    case USE_TIKTOK:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        TikTokActivity.start(requireActivity());
                        break;
                    case USE_KS:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        KSActivity.launch(requireActivity());
                        break;
                    case USE_LOCKER:
                        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(),
                                StringDecoder.decode(""));
                        // The locker screen is started through the fragment's own startActivity,
                        // using an intent from LockerMainActivity.newIntent.
                        startActivity(LockerMainActivity.newIntent(requireActivity()));
                        break;
                }
            }
        }
    }
}

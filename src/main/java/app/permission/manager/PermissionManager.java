/*
 * Runs a permission request flow through one shared singleton, covering runtime permissions and
 * grants made on settings pages, with its state set by chained setters. A caller first calls reset
 * to bind the current activity and restore defaults, then adds permissions, sets callbacks and a
 * dialog mode, and finally calls startRequest. startRequest checks the runtime list and the
 * settings-page list; it reports success at once or, depending on the dialog mode, shows a
 * rationale dialog, opens the missing-permission page, or goes straight to requestAll. Runtime
 * requests go through AndPermission, and a denial leads to a persuade dialog, the
 * missing-permission page, a settings screen or the denied callback. resumeRequest picks the flow
 * up again from the saved granted flag and the pending list.
 */
package app.permission.manager;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.ralmedex.mg.R;
import com.custom.permission.ui.DynamicSettingActivity;
import com.custom.permission.ui.LackPermissionActivity;
import com.custom.permission.ui.SettingPermissionActivity;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;
import com.yanzhenjie.permission.AndPermission;

import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.permission.bi.BiEventType;
import app.common.permission.bi.PermissionEventProperties;
import app.common.permission.callback.AuthAction;
import app.common.permission.callback.PermissionCallback;
import app.common.permission.callback.PersuadeDialogProvider;
import app.common.permission.callback.RationaleDialogProvider;
import app.common.permission.config.DialogMode;
import app.common.permission.config.PermissionGroups;
import app.permission.dialog.DialogFactory;
import app.common.permission.util.FeatureChecker;
import app.common.permission.util.PermissionUtils;
import app.device.Throttle;
import app.common.ui.dialog.MessageBuilder;
import app.common.ui.dialog.model.DialogAction;
import app.common.ui.dialog.util.callback.ActionCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 负责权限申请的流程管理
 */
public class PermissionManager {
    /**
     * Built with 500 ms in the constructor; startRequest returns early while the throttle reports
     * that the call falls within its interval, which keeps repeated starts from launching
     * overlapping flows.
     */
    public final Throttle throttle;

    /**
     * 当前的activity
     */
    public static WeakReference<FragmentActivity> activityRef;

    /**
     * 要申请的 normal permission集合
     */
    public final List<String> normalPermissions;
    /**
     * 要申请的special permission 集合
     */
    public final List<String> specialPermissions;
    /**
     * 所有要申请的权限集合
     */
    public final List<String> allPermissions;
    /**
     * 供重新发起申请的权限列表
     */
    public final List<String> pendingPermissions;
    /**
     * 权限申请成功的回调
     */
    public PermissionCallback grantCallback;
    /**
     * 权限申请被拒的回调
     */
    public PermissionCallback deniedCallback;

    /**
     * 第三方验证
     */
    public AuthAction authAction;

    /**
     * 弹窗模式
     */
    public DialogMode dialogMode;
    /**
     * 是否已授予所有权限
     */
    public boolean granted;

    /**
     * 有权限被拒的情况下是否需要弹窗
     */
    public boolean showRationale;
    /**
     * 有权限被拒的情况下是否启用lack permission page
     */
    public boolean lackPageEnabled;
    /**
     * 自定义弹窗
     */
    public RationaleDialogProvider<List<String>> customRationale;
    /**
     * 自定义劝告弹窗
     */
    public PersuadeDialogProvider<List<String>> customPersuade;
    /**
     * 缺失权限页
     */
    public Class<? extends LackPermissionActivity> lackPermissionActivity;
    /**
     * 被注册的辅助服务类
     */
    public Class<? extends AccessibilityService> accessibilityServiceClass;

    public Class<? extends AppCompatActivity> targetClass;
    /**
     * 请求码
     */
    public int requestCode;

    /**
     * Holder idiom: the single instance is created when this nested class is first initialized,
     * normally by the first getInstance call, and class initialization makes that creation
     * thread-safe.
     */
    public static class SingletonHolder {
        public static final PermissionManager instance = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Returns null before reset has bound an activity, and again once the weakly held activity has
     * been garbage-collected.
     */
    public static FragmentActivity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    /**
     * Lists start empty and requestCode starts at -1; reset later restores these same values along
     * with the flag, mode and callback defaults.
     */
    public PermissionManager() {
        throttle = new Throttle(500L);
        normalPermissions = new ArrayList<>();
        specialPermissions = new ArrayList<>();
        allPermissions = new ArrayList<>();
        pendingPermissions = new ArrayList<>();
        requestCode = -1;
    }

    /**
     * 添加一组待申请权限
     */
    public PermissionManager withPermissions(String... permissions) {
        if (normalPermissions == null || specialPermissions == null) {
            return this;
        }
        addPermissions(permissions);
        return this;
    }

    /**
     * 添加辅助功能权限
     */
    public PermissionManager withAccessibility(Class<? extends AccessibilityService> accessibilityServiceClass, String... expressions) {
        if (normalPermissions == null || specialPermissions == null) {
            return this;
        }
        // Added before addPermissions runs, so the rebuild of allPermissions at the end of that
        // call already contains the accessibility entry, even when no expressions are passed.
        specialPermissions.add("ACCESSIBILITY_SETTING");
        addPermissions(expressions);
        this.accessibilityServiceClass = accessibilityServiceClass;
        return this;
    }

    /**
     * 设置弹窗模式
     */
    public PermissionManager setDialogMode(DialogMode dialogMode) {
        this.dialogMode = dialogMode;
        return this;
    }

    /**
     * 设置是否弹窗说服用户允许权限
     */
    public PermissionManager setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
        return this;
    }

    /**
     * 设置权限被拒时是否启用缺失权限页
     */
    public PermissionManager setLackPageEnabled(boolean enabled) {
        this.lackPageEnabled = enabled;
        return this;
    }


    /**
     * 设置缺失权限页
     * @param activityClass 缺失权限页类，继承自 LackPermissionActivity
     */
    public PermissionManager setLackPermissionActivity(Class<? extends LackPermissionActivity> activityClass) {
        this.lackPermissionActivity = activityClass;
        return this;
    }

    /**
     * 如果不添加，则无回调
     */
    public PermissionManager setGrantedCallback(PermissionCallback callback) {
        this.grantCallback = callback;
        return this;
    }

    public PermissionManager setDeniedCallback(PermissionCallback callback) {
        this.deniedCallback = callback;
        return this;
    }

    public PermissionManager setTargetClass(Class<? extends AppCompatActivity> clz) {
        this.targetClass = clz;
        return this;
    }

    public PermissionManager setRequestCode(int code) {
        this.requestCode = code;
        return this;
    }

    /**
     * 设置自定义申请弹窗（申请前弹出）
     */
    public PermissionManager setCustomRationale(RationaleDialogProvider<List<String>> rationaleDialogProvider) {
        customRationale = rationaleDialogProvider;
        return this;
    }

    /**
     * 设置自定义劝说弹窗（权限被拒绝后弹出）
     *
     * @param persuadeDialogProvider 自定义权限弹窗的工厂
     */
    public PermissionManager setCustomPersuade(PersuadeDialogProvider<List<String>> persuadeDialogProvider) {
        customPersuade = persuadeDialogProvider;
        return this;
    }

    /**
     * Group names expand to the concrete permissions in PermissionGroups. Settings-page grants go
     * to specialPermissions. Any other name is kept as a single runtime permission. After every
     * call, allPermissions holds the full current contents of both lists, each entry once.
     */
    public final void addPermissions(String[] permissions) {
        for (String permission : permissions) {
            switch (permission) {
                case "AUTO":
                case "DEVICE_ADMIN":
                case "OVERLAY":
                case "USAGE_ACCESS_SETTINGS":
                case "NOTIFICATION_LISTENER":
                    // These names go into specialPermissions unchanged; startRequest has a case
                    // for each of them and throws on any other special name.
                    specialPermissions.add(permission);
                    break;
                case "LOCATION":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_LOCATION);
                    break;
                case "SENSORS":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_SENSORS);
                    break;
                case "STORAGE":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_STORAGE);
                    break;
                case "OPS":
                case "LOCK_SCREEN":
                    // OPS and LOCK_SCREEN are dropped silently when FeatureChecker reports no
                    // support, so on such devices startRequest never checks them and they never
                    // block success.
                    if (FeatureChecker.isSupported()) {
                        specialPermissions.add(permission);
                    }
                    break;
                case "CAMERA":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_CAMERA);
                    break;
                case "MICROPHONE":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_MICROPHONE);
                    break;
                case "CONTACTS":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_CONTACTS);
                    break;
                case "CALENDAR":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_CALENDAR);
                    break;
                case "CALL_LOG":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_CALL_LOG);
                    break;
                case "PHONE":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_PHONE);
                    break;
                case "SMS":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_SMS);
                    break;
                case "ACTIVITY_RECOGNITION":
                    Collections.addAll(normalPermissions, PermissionGroups.GROUP_RECOGNITION);
                    break;
                default:
                    // Example: "android.permission.CAMERA" lands here as a single entry, while the
                    // name "CAMERA" expands into every entry of GROUP_CAMERA.
                    normalPermissions.add(permission);
            }
        }
        // Normal entries come first and special entries after them, each in insertion order.
        allPermissions.clear();
        allPermissions.addAll(normalPermissions);
        allPermissions.addAll(specialPermissions);
    }

    /**
     * Answer from the custom rationale that startRequest shows before any system prompt. Positive
     * requests everything; negative sends the whole allPermissions list to the missing-permission
     * page or to the denied callback, depending on lackPageEnabled. Any other action does nothing.
     */
    private void handleCustomRationaleResult(DialogAction result) {
        switch (result) {
            case POSITIVE: {
                requestAll();
                break;
            }
            case NEGATIVE: {
                if (lackPageEnabled) {
                    launchLackPermissionPage(lackPermissionActivity, allPermissions);
                } else {
                    notifyDenied(allPermissions);
                }
            }
        }
    }

    /**
     * Answers the customPersuade dialog with the same routing as the rationale handler, but
     * negative passes only the denied list instead of allPermissions.
     */
    private void handlePersuadeResult(List<String> deniedPermissionList, DialogAction result) {
        switch (result) {
            case POSITIVE: {
                requestAll();
                break;
            }
            case NEGATIVE: {
                if (lackPageEnabled) {
                    launchLackPermissionPage(lackPermissionActivity, deniedPermissionList);
                } else {
                    notifyDenied(deniedPermissionList);
                }
            }
        }
    }

    /**
     * Answers the built-in orange dialog from showRationaleDialog and routes its actions exactly
     * as handlePersuadeResult does.
     */
    private void handleRationaleResult(List<String> deniedPermissionList, DialogAction result) {
        switch (result) {
            case POSITIVE: {
                requestAll();
                break;
            }
            case NEGATIVE: {
                if (lackPageEnabled) {
                    launchLackPermissionPage(lackPermissionActivity, deniedPermissionList);
                } else {
                    notifyDenied(deniedPermissionList);
                }
            }
        }
    }

    /**
     * AndPermission's onGranted hook. The granted list is ignored because onAllPermissionsGranted
     * works from the stored lists.
     */
    private void handleGranted(List<String> permissions) {
        onAllPermissionsGranted();
    }

    /**
     * AndPermission's onDenied hook. When some permission can no longer be requested at runtime,
     * the list goes to DynamicSettingActivity and the flow stops here; otherwise onDenied chooses
     * between dialog, page and callback.
     */
    public final void onRequestResult(List<String> permissions) {
        if (AndPermission.hasAlwaysDeniedPermission(getActivity(), permissions)) {
            DynamicSettingActivity.start(getActivity(), (ArrayList<String>) permissions);
        } else {
            onDenied(permissions);
        }
    }

    /**
     * 权限申请被拒回调，检测是否有Special权限，如有则启动设置界面，否则走标准动态权限逻辑
     *
     * @param permissions 被拒权限集合
     */
    public void onDenied(List<String> permissions) {
        // Any settings-page entry sends the user to SettingPermissionActivity instead of a
        // persuade dialog, even when only runtime permissions were denied.
        if (specialPermissions.isEmpty()) {
            showRationaleDialog(permissions);
        } else {
            openSettingPage();
        }
        // Saved after routing so that resumeRequest and requestPendingPermissions can replay the
        // denied list; the dialog callbacks already captured the permissions argument itself.
        pendingPermissions.clear();
        pendingPermissions.addAll(permissions);
    }

    /**
     * 权限被拒，处理回调
     */
    public void notifyDenied(List<String> permissions) {
        // Without a denied callback, a denial ends silently.
        if (deniedCallback != null) {
            deniedCallback.onResult(permissions);
        }
    }

    /**
     * 所有权限申请成功回调，检测是否有Special权限，如有则启动设置界面，否则走标准回调逻辑
     */
    public void onAllPermissionsGranted() {
        // Set before the special check, so if resumeRequest runs after the settings page it treats
        // the flow as granted without checking the special grants again.
        granted = true;
        if (specialPermissions.isEmpty()) {
            if (grantCallback != null) {
                // Reports only the runtime list here, while startRequest and resumeRequest report
                // allPermissions; with no special entries both hold the same items.
                grantCallback.onResult(normalPermissions);
            }
            trackPermissionEvents(allPermissions);
        } else {
            openSettingPage();
        }
    }

    /**
     * 打开特殊权限设置界面
     */
    public final void openSettingPage() {
        // Does nothing once the activity is gone. The settings screen receives the whole special
        // list, including entries that are already granted.
        if (getActivity() != null) {
            SettingPermissionActivity.start(getActivity(), (ArrayList<String>) specialPermissions);
        }
    }

    /**
     * 缺失权限页，失败时调用，会自动加上缺失权限参数
     *
     * @param activityClass 页面类
     */
    public void launchLackPermissionPage(Class<? extends LackPermissionActivity> activityClass, List<String> needPermissions) {
        // reset sets lackPermissionActivity to null, so the base LackPermissionActivity is used
        // unless setLackPermissionActivity was called.
        Intent intent = new Intent(getActivity(), activityClass != null ? activityClass : LackPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast requires the runtime list object to be an ArrayList; allPermissions and the
        // list built in startRequest are ArrayLists.
        intent.putStringArrayListExtra("LACK_PERMISSIONS", (ArrayList<String>) needPermissions);
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * Sends one BI event for each readable permission name from PermissionUtils. Any Throwable
     * from the name lookup or from tracking is logged and swallowed, so analytics cannot interrupt
     * the success path.
     */
    public final void trackPermissionEvents(List<String> permissions) {
        try {
            if (getActivity() != null) {
                List<String> realPermission = PermissionUtils.getPermissionNames(getActivity(), permissions);
                for (String desc : realPermission) {
                    BiEventModel biEventModel = new BiEventModel();
                    PermissionEventProperties permissionEventProperties = new PermissionEventProperties();
                    permissionEventProperties.setPermission(desc);
                    biEventModel.setEventName(BiEventType.PERMISSION.getEventName());
                    biEventModel.setPropertiesObject(permissionEventProperties);
                    Bi.track(biEventModel);
                }
            }
        } catch (Throwable throwable) {
            Log.e("PermissionManager", "throwable: " + throwable.getMessage());
        }
    }

    /**
     * Passing a zero-length array lets toArray allocate a result of exactly the list's size.
     */
    public final String[] toStringArray(List<String> permissions) {
        return permissions.toArray(new String[0]);
    }

    public AuthAction getAuthAction() {
        return authAction;
    }

    public Class<? extends AccessibilityService> getAccessibilityServiceClass() {
        return accessibilityServiceClass;
    }

    public void showRationaleDialog(List<String> permissions) {
        // The outcomes come in priority order: a dialog when showRationale is on, else the
        // missing-permission page when lackPageEnabled is on, else the denied callback. With no
        // activity, nothing happens.
        if (getActivity() != null && showRationale) {
            ActionCallback<DialogAction> callback;
            DynamicDialogFragment dialog;
            if (customPersuade != null) {
                // Checked before createDialog, so a finishing activity never gets a custom dialog
                // built; the default branch below builds its dialog first and checks just before
                // show.
                if (!isActivityAlive(getActivity())) {
                    return;
                }
                dialog = customPersuade.createDialog(PermissionUtils.getPermissionNames(getActivity(), permissions));
                dialog.show(getActivity().getSupportFragmentManager(), "CustomRationaleDialog");
                callback = action -> handlePersuadeResult(permissions, action);
            } else {
                StringWriter sw = new StringWriter();
                // Each readable name is wrapped in 【】; for example, the names Camera and Location
                // give 【Camera】【Location】, which becomes the format argument of the content
                // string.
                for (String permissionDescription : PermissionUtils.getPermissionNames(getActivity(), permissions)) {
                    sw.append("【").append(permissionDescription).append("】");
                }
                MessageBuilder messageBuilder = MessageBuilder.create()
                        .append(getString(R.string.persuade_permission_dialog_content, sw.toString()))
                        .append("以上信息只限本应用使用期间可见，请放心开启");

                dialog = DialogFactory.buildOrangePositiveDialog(getActivity(), R.string.persuade_permission_dialog_title, messageBuilder);
                if (!isActivityAlive(getActivity())) {
                    return;
                }
                dialog.show(getActivity().getSupportFragmentManager(), "defaultPersuadeDialog");
                callback = action -> handleRationaleResult(permissions, action);
            }
            // Both branches attach the chosen lambda, with the denied list already bound, to the
            // dialog they just showed.
            dialog.setActionCallback(callback);
        } else if (getActivity() != null && lackPageEnabled) {
            // 如果不弹窗，但是封堵跳转，则直接跳转
            launchLackPermissionPage(lackPermissionActivity, permissions);
        } else if (getActivity() != null) {
            // 既不弹窗，也不封堵跳转，直接回调，说明权限没有全部设置
            notifyDenied(permissions);
        }
    }

    public final String getString(int resId, Object... formatArgs) {
        if (getActivity() != null) {
            return getActivity().getString(resId, formatArgs);
        }
        //所有调用该方法的地方，上层调用也包了需要activity不为null的条件
        return "";
    }

    /**
     * Requests only the runtime list. Special entries are never passed to AndPermission; they
     * reach SettingPermissionActivity through onAllPermissionsGranted or onDenied.
     */
    public final void requestSystemPermissions() {
        // 走系统动态权限申请逻辑
        AndPermission.with(getActivity())
                .runtime()
                .permission(toStringArray(normalPermissions))
                .onGranted(this::handleGranted)
                .onDenied(this::onRequestResult)
                .start();
    }

    /**
     * Appends to the saved list instead of replacing it, then runs the persuade flow for the
     * combined list.
     */
    public void requestPendingPermissions(List<String> permissions) {
        pendingPermissions.addAll(permissions);
        showRationaleDialog(pendingPermissions);
    }

    /**
     * 开启流程，请求权限，受节流限制
     *
     * @see Throttle
     */
    public void startRequest() {
        // Nothing runs without a bound activity, so reset(activity) must come before this call.
        if (throttle.isWithinInterval() || getActivity() == null) {
            return;
        }
        // Runtime grants and special grants are checked separately, and both must hold for the
        // early success path below.
        boolean isAllNormalPermissionsGranted = AndPermission.hasPermissions(getActivity(), toStringArray(normalPermissions));
        boolean isAllSpecialPermissionsGranted = true;
        for (String permission : specialPermissions) {
            switch (permission) {
                case "OPS": {
                    // Below API 23 this special grant counts as held, because the check runs only
                    // from M upward; LOCK_SCREEN and OVERLAY below follow the same rule.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !PermissionUtils.hasOpsPermission(getActivity())) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "AUTO": {
                    // AUTO and DEVICE_ADMIN share one authAction.isGranted answer. reset clears
                    // authAction and no setter assigns it, so the public field must be set before
                    // this call or the request throws.
                    if (authAction == null) {
                        throw new IllegalArgumentException("Wrong permission request: AUTO must be implemented AuthAction, use onThirdAuth");
                    } else if (!authAction.isGranted()) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "DEVICE_ADMIN": {
                    if (authAction == null) {
                        throw new IllegalArgumentException("Wrong permission request: DEVICE_ADMIN must be implemented AuthAction, use onThirdAuth");
                    } else if (!authAction.isGranted()) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "ACCESSIBILITY_SETTING": {
                    // Uses the service class given to withAccessibility; reset does not clear that
                    // class.
                    if (!PermissionUtils.isAccessibilityEnabled(getActivity(), accessibilityServiceClass)) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "USAGE_ACCESS_SETTINGS": {
                    if (!PermissionUtils.hasUsageAccess(getActivity())) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "LOCK_SCREEN": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !PermissionUtils.hasLockScreenPermission(getActivity())) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "OVERLAY": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !Settings.canDrawOverlays(getActivity())) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                case "NOTIFICATION_LISTENER": {
                    if (!PermissionUtils.isNotificationListenerEnabled(getActivity())) {
                        isAllSpecialPermissionsGranted = false;
                    }
                    break;
                }
                default: {
                    // addPermissions adds only names handled above, so this throws only for
                    // entries put into the public list directly.
                    throw new IllegalArgumentException("Wrong permission request: " + permission);
                }
            }
        }
        // 如果权限已经全部同意，则直接跳过后续流程，调用回调接口返回成功
        if (isAllNormalPermissionsGranted && isAllSpecialPermissionsGranted) {
            // Example: if the runtime list is granted and OVERLAY is requested on API 22, that
            // grant counts as held, so the callback gets allPermissions and no dialog appears.
            if (grantCallback != null) {
                grantCallback.onResult(allPermissions);
            }
            trackPermissionEvents(allPermissions);
            return;
        }
        // 到此，权限缺失，开始处理
        switch (dialogMode) {
            // dialogMode must be non-null for this switch, and reset sets it to NONE.
            case MAIN_DIALOG:
            case DIALOG: {
                // MAIN_DIALOG and DIALOG behave the same way: a custom rationale is shown before
                // any system prompt, and without one the flow requests at once, as NONE does.
                if (customRationale != null) {
                    if (!isActivityAlive(getActivity())) {
                        return;
                    }
                    DynamicDialogFragment rationaleDialog =
                            customRationale.createDialog(
                                    PermissionUtils.getPermissionNames(getActivity(), allPermissions));
                    rationaleDialog.show(getActivity().getSupportFragmentManager(), "customRationaleAction");
                    // The dialog's answer goes to handleCustomRationaleResult, which works with
                    // allPermissions.
                    rationaleDialog.setActionCallback(this::handleCustomRationaleResult);
                } else {
                    requestAll();
                }
                break;
            }
            case PAGE:
                // PAGE skips every prompt and lists all configured permissions, granted or not, on
                // the missing-permission page.
                ArrayList<String> needPermissions = new ArrayList<>();
                needPermissions.addAll(normalPermissions);
                needPermissions.addAll(specialPermissions);
                launchLackPermissionPage(lackPermissionActivity, needPermissions);
                break;
            case NONE:
                requestAll();
                break;
        }
    }

    /**
     * Clearing pendingPermissions starts a fresh attempt. If the runtime list is already granted,
     * onAllPermissionsGranted chooses between the success callback and the settings page;
     * otherwise the system prompt runs.
     */
    public void requestAll() {
        pendingPermissions.clear();
        if (AndPermission.hasPermissions(getActivity(), toStringArray(normalPermissions))) {
            onAllPermissionsGranted();
        } else {
            requestSystemPermissions();
        }
    }

    /**
     * Continues a flow from saved state: when granted is set it replays success with
     * allPermissions, otherwise the saved denied list goes back through showRationaleDialog.
     */
    public void resumeRequest() {
        if (granted) {
            if (grantCallback != null) {
                grantCallback.onResult(allPermissions);
            }
            trackPermissionEvents(allPermissions);
        } else {
            showRationaleDialog(pendingPermissions);
        }
    }

    /**
     * Because every caller shares the singleton, reset must run before each new flow. It rebinds
     * the static activity reference and restores the defaults: dialogs shown, missing-permission
     * page on, mode NONE and no callbacks. accessibilityServiceClass and the throttle keep their
     * state.
     */
    public PermissionManager reset(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
        grantCallback = null;
        deniedCallback = null;
        authAction = null;
        normalPermissions.clear();
        specialPermissions.clear();
        pendingPermissions.clear();
        allPermissions.clear();
        dialogMode = DialogMode.NONE;
        granted = false;
        showRationale = true;
        lackPageEnabled = true;
        customRationale = null;
        customPersuade = null;
        lackPermissionActivity = null;
        targetClass = null;
        requestCode = -1;
        return this;
    }

    /**
     * Needs a non-null activity. It is true only while the activity is neither destroyed nor
     * finishing, and it guards the fragment manager show calls.
     */
    public final boolean isActivityAlive(FragmentActivity activity) {
        return !activity.isDestroyed() && !activity.isFinishing();
    }
}

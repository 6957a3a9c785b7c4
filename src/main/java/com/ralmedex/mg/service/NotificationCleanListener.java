/*
 * Watches system notifications, saves each one that has both a title and text into a
 * NotificationStore, and then removes it from the status bar. Notifications from ignored packages
 * or from packages listed by AppListHelper are skipped. onCreate must run first, because it builds
 * the store that handleNotification writes to. On connect, the notifications already shown are
 * swept once and then event 1013 is posted. Each new notification passes through
 * checkOwnNotification and handleNotification before event 1020 is posted over EventBus.
 */
package com.ralmedex.mg.service;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.util.Pair;

import app.text.StringDecoder;
import app.notification.cache.NotificationStore;
import app.notification.cache.StoreHolder;
import app.clean.AppListHelper;
import app.pair.TaggedPair;

import com.ralmedex.mg.model.NotificationUIModel;

import org.greenrobot.eventbus.EventBus;

public class NotificationCleanListener extends NotificationListenerService {


    public NotificationStore notificationStore;

    // 状态的监听
    public StoreHolder statusMonitor;


    @Override
    public void onCreate() {

        super.onCreate();

        // Built in onCreate rather than at declaration, because the service's context is only
        // attached once onCreate runs.
        this.notificationStore = new NotificationStore(this);
        this.statusMonitor = new StoreHolder(this);
    }


    @Override
    public void onListenerConnected() {
        try {

            // 处理当前状态栏中已有的通知
            StatusBarNotification[] activeNotifications = this.getActiveNotifications();

            // getActiveNotifications can return null or an empty array, and both go straight to
            // the connected event; an exception partway stops the sweep without undoing earlier
            // saves.
            if (activeNotifications != null && activeNotifications.length > 0) {

                for (StatusBarNotification notification : activeNotifications) {

                    handleNotification(notification);
                }
            }

        } catch (Exception e) {
        }
        // 读取已有通知失败时也告知已连接
        EventBus.getDefault().post(new TaggedPair<>(1013, new Pair<Object, Object>(null, 1)));
    }

    /**
     * 取消通知
     *
     * @param notification
     */
    public void cancelNotificationCompat(StatusBarNotification notification) {

        // Cancelling by key needs Lollipop or later; older releases identify the notification by
        // package, tag and id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(notification.getKey());
        } else {
            cancelNotification(notification.getPackageName(), notification.getTag(), notification.getId());
        }
    }

    @Override
    public void onListenerDisconnected() {

    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {

        checkOwnNotification(notification);
        handleNotification(notification);
        postStatusEvent();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification notification) {

    }

    /**
     * True only when the package equals one of two decoded names; a null packageName never
     * matches, because equals is called on the decoded string.
     */
    public final boolean isIgnoredPackage(String packageName) {

        return StringDecoder.decode("").equals(packageName) ||
                StringDecoder.decode("").equals(packageName);
    }


    public final void postStatusEvent() {

        // Posts code 1020 with the fixed pair (1, 1) after every posted notification, whether or
        // not it was saved or cancelled.
        EventBus.getDefault().post(
                new TaggedPair<>(
                        1020,
                        new Pair<>(1, 1)
                )
        );
    }

    /**
     * 过滤自己
     *
     * @param notification
     */
    public final void checkOwnNotification(StatusBarNotification notification) {
        try {
            String packageName = notification.getPackageName();

            // Only notifications posted by this same app are examined; any exception is caught and
            // printed, so it never blocks handleNotification.
            if (getPackageName().equals(packageName)) {

                if (notification.getNotification().extras != null) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        String channelId = notification.getNotification().getChannelId();
                    } else {

                        String channelId = notification.getKey();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存通知内容并从状态栏移除该通知
     *
     * @param notification
     */
    public final void handleNotification(StatusBarNotification notification) {

        try {

            String packageName = notification.getPackageName();

            // Ignored packages return before extras are read, so they are neither stored nor
            // cancelled.
            if (isIgnoredPackage(packageName)) {
                return;
            }

            // A null extras bundle, or a package found by AppListHelper.isInList, leaves the
            // notification on the status bar.
            Bundle extras = notification.getNotification().extras;

            // 检查是否在黑名单里面
            if (extras != null && !AppListHelper.isInList(this, packageName)) {

                int iconInt = extras.getInt(StringDecoder.decode(""));
                String title = extras.getString(StringDecoder.decode(""));
                String text = extras.getString(StringDecoder.decode(""));
                long postTime = notification.getPostTime();

                // Both title and text must be non-empty; a notification with only one of them is
                // neither stored nor cancelled.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {

                    NotificationUIModel uiModel = new NotificationUIModel();
                    uiModel.setIcon(iconInt);
                    uiModel.setTitle(title);
                    uiModel.setText(text);
                    uiModel.setPkg(packageName);
                    uiModel.setTime(postTime);

                    // Saving comes before cancelling, so an exception in save lands in the catch
                    // and the notification stays visible.
                    notificationStore.save(uiModel);
                    cancelNotificationCompat(notification);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Keeps one NotificationManager and one channel id fixed at construction; of the params set later,
 * only the content intent reaches each notification, which is built on that channel and cancels
 * itself when tapped.
 */
package com.ycbjie.notificationlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

/**
 * Stand-in for the notification library, which no registry serves: posts notifications through
 * NotificationManager, on a channel of its own from Android 8 on.
 */
public class NotificationUtils extends ContextWrapper {
    private final NotificationManager manager;
    private final String channelId;
    private NotificationParams params = new NotificationParams();

    public NotificationUtils(Context base) {
        this(base, "default", "通知");
    }

    public NotificationUtils(Context base, String channelId, String channelName) {
        super(base);
        this.channelId = channelId;
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public NotificationChannel getNotificationChannel(String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    public boolean isNoImportance(NotificationChannel channel) {
        return channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * Opens the system settings of a channel, where the user can turn it back on.
     */
    public void openChannelSetting(NotificationChannel channel) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                .putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public NotificationUtils setNotificationParams(NotificationParams params) {
        this.params = params;
        return this;
    }

    public void sendNotificationCompat(int notifyId, String title, String content, int icon) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setContentIntent(params.contentIntent)
                .setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }

    public void sendNotification(int notifyId, String title, String content, int icon) {
        sendNotificationCompat(notifyId, title, content, icon);
    }
}

package com.ycbjie.notificationlib;

import android.app.PendingIntent;

/**
 * Stand-in for the notification library, which no registry serves: what a notification opens
 * when tapped.
 */
public class NotificationParams {
    PendingIntent contentIntent;

    public NotificationParams setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }
}

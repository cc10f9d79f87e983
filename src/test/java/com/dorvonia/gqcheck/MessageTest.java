package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorvonia.gqcheck.services.MyService;
import com.dorvonia.gqcheck.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

public class MessageTest extends AppFlow {
    private static final String MESSAGES = "/settlement/consumption/queryMyMessage?tenantId=T001";

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Waits for the notification of the first unread message of T001, which opens Home. */
    private Intent posted() {
        waitFor(() -> notifications().size() == 1);
        Notification notification = notifications().getNotification(202612);
        assertEquals("新订单", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("湖畔酒店有一笔新订单待核验", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MSG20261201002", intent.getStringExtra("what"));
        return intent;
    }

    @Test
    public void homePostsTheFirstUnreadMessageWhichHomeMarksRead() {
        HomeActivity home = login("admin", "123456");
        assertEquals(0, notifications().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent open = posted();
        home.finish();

        Robolectric.buildActivity(HomeActivity.class, open).setup();
        waitFor(() -> serverGet(MESSAGES).contains("\"id\":\"MSG20261201002\",\"tenantId\":\"T001\",\"messageTitle\":\"新订单\",\"messageContent\":\"湖畔酒店有一笔新订单待核验\",\"read\":true"));
    }

    @Test
    public void serviceStartedByHomePollsUntilDestroyed() {
        login("admin", "123456");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        posted();
        service.destroy();
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getClass().getName().endsWith("MyService$QueryThread")));
    }
}

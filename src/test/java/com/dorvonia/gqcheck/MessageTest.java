/*
 * Tests unread-message notifications. Home and the background service poll the server for the
 * tenant's messages and post the first unread one as a notification that opens Home. posted()
 * waits for it and checks its title, its text and the Home intent carrying the message id. Opening
 * Home with that intent marks the message read on the server. The service test also checks that an
 * unchanged message is not posted twice and that the polling thread ends after destroy.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dorvonia.gqcheck.services.MyService;
import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.time.Duration;

public class MessageTest extends AppFlow {
    /**
     * Server path read back to see the stored state of tenant T001's messages.
     */
    private static final String MESSAGES = "/settlement/consumption/queryMyMessage?tenantId=T001";

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Waits for the notification of the first unread message of T001, which opens Home. */
    private Notification posted() {
        waitFor(() -> notifications().size() == 1);
        // Only one notification is expected, under id 202612.
        Notification notification = notifications().getNotification(202612);
        assertEquals("新订单", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("湖畔酒店有一笔新订单待核验", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("MSG20261201002", intent.getStringExtra("what"));
        return notification;
    }

    @Test
    public void homePostsTheFirstUnreadMessageWhichHomeMarksRead() throws Exception {
        LoginActivity login = start();
        submitLogin(login, "admin", "123456");
        slowNetwork();
        HomeActivity home = next();
        // Two seconds pass before the merchant info answers: the poll waits for the tenant.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        answered();
        // No notification yet after the first two seconds; the next two seconds bring it.
        assertEquals(0, notifications().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent open = shadowOf(posted().contentIntent).getSavedIntent();
        home.finish();

        // Home is started from the notification's own intent, which carries the message id as the
        // extra named what.
        Robolectric.buildActivity(HomeActivity.class, open).setup();
        // Reads the message list from the server until this message shows read set to true.
        waitFor(() -> serverGet(MESSAGES).contains("\"id\":\"MSG20261201002\",\"tenantId\":\"T001\",\"messageTitle\":\"新订单\",\"messageContent\":\"湖畔酒店有一笔新订单待核验\",\"read\":true"));
    }

    @Test
    public void serviceStartedByHomePollsUntilDestroyed() throws InterruptedException {
        login("admin", "123456");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        // The user turned the channel off: its settings open once, not at every poll.
        app.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("channel_2", "通知2", NotificationManager.IMPORTANCE_NONE));
        // Built by hand from the intent Home started, since Robolectric records a started service
        // without running it.
        ServiceController<MyService> service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        Notification first = posted();
        // Real time must pass because the polling runs on a service thread. The loop sleeps in
        // small steps and calls idle() between them so that work posted to the main looper is
        // handled.
        for (long nextPoll = System.currentTimeMillis() + 11000; System.currentTimeMillis() < nextPoll; ) {
            Thread.sleep(10);
            idle();
        }
        assertSame("a message still unread is posted once", first, notifications().getNotification(202612));
        int settings = 0;
        // Drains every activity the app started and counts those that open the channel settings.
        for (Intent opened; (opened = shadowOf(app).getNextStartedActivity()) != null; ) {
            settings += Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS.equals(opened.getAction()) ? 1 : 0;
        }
        assertEquals(1, settings);
        service.destroy();
        // Polls until no thread of the service's QueryThread class is left alive.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getClass().getName().endsWith("MyService$QueryThread")));
    }
}

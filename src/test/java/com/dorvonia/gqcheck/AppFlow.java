package com.dorvonia.gqcheck;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.ui.WelcomeActivity;
import com.dorvonia.gqcheck.utils.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as its user does: from its launcher, each screen opened from the intent the app
 * sent, against the stub server on 127.0.0.1, which Account's server setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        app = RuntimeEnvironment.getApplication();
        Account.saveConfig(app, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the app from its launcher and returns the screen it opens. */
    protected <T extends Activity> T start() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return next();
    }

    /** Opens the screen the app asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the app's start and returns Home with the merchants loaded. */
    protected HomeActivity login(String account, String password) {
        LoginActivity login = start();
        type(login, R.id.edit_account, account);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        answered();
        HomeActivity home = next();
        answered();
        return home;
    }

    /** Logs in as admin and opens the business screen of a type (1 retail to 4 scenic). */
    protected MainActivity business(int button) {
        HomeActivity home = login("admin", "123456");
        click(home, button);
        return next();
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** A tap: ButterKnife's click listeners take the next one only after the main thread idles. */
    protected void click(View view) {
        view.performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits, running the main thread, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits until no loading dialog shows: every request answered. */
    protected void answered() {
        idle();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}

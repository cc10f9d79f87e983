package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.ui.ScanActivity;
import com.dorvonia.gqcheck.ui.WelcomeActivity;
import com.dorvonia.gqcheck.utils.Account;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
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
    private final List<HttpServer> proxies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new StubServer(0);
        app = RuntimeEnvironment.getApplication();
        Account.saveConfig(app, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        proxies.forEach(proxy -> proxy.stop(0));
    }

    /** Points the app at a proxy on 127.0.0.1 that answers each request with the handler. */
    private void proxy(HttpHandler handler) throws IOException {
        HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        proxy.createContext("/", handler);
        proxy.start();
        proxies.add(proxy);
        Account.saveConfig(app, "http://127.0.0.1:" + proxy.getAddress().getPort());
    }

    /** An error page for every request, as a broken proxy gives; false points the app back at the server. */
    protected void errorPage(boolean on) throws IOException {
        if (!on) {
            Account.saveConfig(app, server.url());
            return;
        }
        proxy(exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
    }

    /** A slow network: each GET reaches the server a second late. */
    protected void slowNetwork() throws IOException {
        proxy(exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] answer = serverGet(exchange.getRequestURI().toString()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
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

    /** Types an account and a password into the login screen and waits for the server's answer. */
    protected void submitLogin(LoginActivity login, String account, String password) {
        type(login, R.id.edit_account, account);
        type(login, R.id.edit_password, password);
        click(login, R.id.btn_login);
        answered();
    }

    /** Logs in from the app's start and returns Home with the merchants loaded. */
    protected HomeActivity login(String account, String password) {
        submitLogin(start(), account, password);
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

    /** The view of a screen that shows a text. */
    protected View withText(Activity screen, String text) {
        return withText(screen.getWindow().getDecorView(), text);
    }

    protected View withText(View root, String text) {
        ArrayList<View> views = new ArrayList<>();
        root.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, views.size());
        return views.get(0);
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

    /** Shows the scan screen's camera a frame: the QR code of a text, or a blank one for null. */
    protected void frame(ScanActivity scan, String code) {
        Bitmap frame = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        try {
            BitMatrix matrix = code == null ? new BitMatrix(240) : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    if (matrix.get(x, y)) {
                        frame.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        ((CaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.frame_layout)).onPreviewFrame(frame);
        idle();
    }

    /** Types a code into the scan screen's input dialog and confirms it. */
    protected void typeCode(ScanActivity scan, String code) {
        click(scan, R.id.ll_light);
        Dialog input = dialog();
        ((TextView) input.findViewById(R.id.et_input)).setText(code);
        click(input.findViewById(R.id.tv_sure));
    }

    /** What the stub server answers to a GET, read beside the app. */
    protected String serverGet(String pathAndQuery) {
        java.net.URLConnection connection;
        try {
            connection = new java.net.URL(server.url() + pathAndQuery).openConnection();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        connection.setRequestProperty("token", Account.getToken(app));
        try (java.io.InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}

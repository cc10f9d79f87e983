/*
 * Exercises the login screen. A right password stores the session and opens Home, and a remembered
 * password refills the form after logging out. A wrong password, a stopped server or an empty
 * field each end with a toast and no login. start() and submitLogin() drive the form, and Account
 * is read to see what was saved.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;
import com.dorvonia.gqcheck.utils.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends AppFlow {

    @Test
    public void rightPasswordSavesTheSessionAndOpensHome() {
        HomeActivity home = login("admin", "123456");
        assertTrue(Account.isLogin(app));
        assertEquals("admin", Account.getAccount(app));
        assertFalse(Account.getToken(app).isEmpty());
        // Without the remember box ticked, the password is stored as an empty string.
        assertEquals("", Account.getPassword(app));
        assertFalse(home.isFinishing());
    }

    @Test
    public void rememberedPasswordIsFilledAfterLogOut() {
        LoginActivity login = start();
        // Ticking remember before submitting is what keeps the password for the next login screen.
        click(login, R.id.remember_check);
        submitLogin(login, "admin", "123456");
        HomeActivity home = next();
        answered();
        click(home, R.id.btn_exit);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        LoginActivity again = next();
        assertEquals("admin", text(again, R.id.edit_account));
        assertEquals("123456", text(again, R.id.edit_password));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = start();
        submitLogin(login, "admin", "000000");
        assertEquals("账号或密码错误", toast());
        assertFalse(Account.isLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unreachableServerIsSaid() {
        LoginActivity login = start();
        // With the server stopped the request itself fails, which gives a different toast from a
        // refused password.
        server.stop();
        submitLogin(login, "admin", "123456");
        assertEquals("登录请求失败", toast());
        assertFalse(Account.isLogin(app));
    }

    @Test
    public void emptyAccountOrPasswordIsRefused() {
        LoginActivity login = start();
        click(login, R.id.btn_login);
        assertEquals("账号不能为空！", toast());
        type(login, R.id.edit_account, "admin");
        click(login, R.id.btn_login);
        assertEquals("密码不能为空！", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

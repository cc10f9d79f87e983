/*
 * Checks the home screen after login. Each of the four business buttons opens the main screen with
 * its type and merchant list, a business with no merchants only toasts, a stored token the server
 * does not know is refused, and logging out clears the stored session. Sessions come from login(),
 * or are set directly in Account before start() for the stale-token case.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.utils.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class HomeTest extends AppFlow {

    @Test
    public void eachBusinessOpensItsMerchants() {
        HomeActivity home = login("admin", "123456");
        int[] buttons = {R.id.btn_shopping, R.id.btn_repast, R.id.btn_hotel, R.id.btn_ticket};
        String[] first = {"M101", "M201", "M301", "M401"};
        // Types run 1 to 4 in the order of the buttons array. Type 1 has two merchants and the
        // others one each, and each list is led by the merchant in first.
        for (int type = 1; type <= 4; type++) {
            click(home, buttons[type - 1]);
            MainActivity main = next();
            assertEquals(type, main.getIntent().getIntExtra("type", 0));
            @SuppressWarnings("unchecked")
            List<ShopInfo> shops = (List<ShopInfo>) main.getIntent().getSerializableExtra("data");
            assertEquals(type == 1 ? 2 : 1, shops.size());
            assertEquals(first[type - 1], shops.get(0).getMerchantId());
            assertEquals("张店长", shops.get(0).getUserName());
        }
        // Logging in also stores the tenant entrance, T001 for admin.
        assertEquals("T001", Account.getEntrance(app));
    }

    @Test
    public void businessWithoutMerchantsToasts() {
        HomeActivity home = login("shop2", "654321");
        click(home, R.id.btn_repast);
        assertEquals("暂无餐饮信息", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownTokenIsRefused() {
        // Marks the session as logged in, with a token the server does not know, so Home starts as
        // it would after an earlier login.
        Account.setIsLogin(app, true);
        Account.saveToken(app, "expired");
        HomeActivity home = start();
        answered();
        assertEquals("登录已失效，请重新登录", toast());
        click(home, R.id.btn_shopping);
        // No merchant list was loaded, so even the shopping business has nothing to open.
        assertEquals("暂无零售信息", toast());
    }

    @Test
    public void logOutClearsTheSessionAndLeadsToLogin() {
        HomeActivity home = login("admin", "123456");
        click(home, R.id.btn_exit);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(Account.isLogin(app));
        assertNull(Account.getUserInfo(app));
        assertNull(Account.getShopResult(app));
        assertTrue(home.isFinishing());
        assertTrue(next() instanceof LoginActivity);
    }
}

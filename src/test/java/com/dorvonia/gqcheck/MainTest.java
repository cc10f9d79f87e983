/*
 * Checks the main screen of one business: the merchant shown, switching merchants through the
 * drop-down, and that logging out there finishes Home as well.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.utils.Account;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainTest extends AppFlow {

    @Test
    public void showsTheMerchantAndSwitchesFromTheDropDown() {
        MainActivity main = business(R.id.btn_shopping);
        // Names longer than ten characters are cut. The first merchant's twelve-character name
        // shows its first ten characters and three dots, while the short second name below shows
        // in full.
        assertEquals("湖畔购物中心旗舰店一...", text(main, R.id.txt_shopping));
        assertEquals("M101", Account.getUserInfo(app).getMerchantId());
        assertEquals("U001", Account.getUserInfo(app).getUserId());

        click(main, R.id.btn_shop);
        ListView options = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(2, options.getCount());
        // Choosing the second option rewrites the stored user info with that merchant's id and
        // keeps the user name.
        options.performItemClick(null, 1, 1);
        assertEquals("湖畔便利店", text(main, R.id.txt_shopping));
        assertEquals("M102", Account.getUserInfo(app).getMerchantId());
        assertEquals("张店长", Account.getUserInfo(app).getUserName());
    }

    @Test
    public void logOutClosesEveryScreen() {
        HomeActivity home = login("admin", "123456");
        click(home, R.id.btn_hotel);
        MainActivity main = next();
        click(main, R.id.btn_exit);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(Account.isLogin(app));
        assertTrue(main.isFinishing());
        assertTrue(home.isFinishing());
    }
}

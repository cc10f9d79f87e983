/*
 * Checks that values written through Account and PreferencesUtil are read back with the same type
 * and value, using Robolectric's application context. The test reads the defaults first, then
 * writes and reads a string, a boolean, an int, a long and a float. It then stores a list of
 * strings and a list of ShopInfo objects, and checks a key that was never written and a list
 * overwritten with an empty one.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.utils.Account;
import com.dorvonia.gqcheck.utils.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void typedValuesAndListsAreReadBack() {
        // These reads come before any write, so they show the defaults: the gate time is the
        // string "300" and the user is logged out. Robolectric gives each test a fresh
        // application, so other tests leave no stored values behind.
        assertEquals("300", Account.getGateTime(context));
        assertFalse(Account.isLogin(context));
        Account.saveToken(context, "t-1");
        Account.setIsLogin(context, true);
        Account.saveSkinType(context, 2);
        Account.saveUserLoginTime(context, 1234567890123L);
        PreferencesUtil.setData(context, "ratio", 0.5f);
        assertEquals("t-1", Account.getToken(context));
        assertTrue(Account.isLogin(context));
        assertEquals(2, Account.getSkinType(context));
        assertEquals(1234567890123L, Account.getUserLoginTime(context));
        // getData returns Object, so the value is cast to Float. The 0f delta means the stored
        // 0.5f must come back exactly.
        assertEquals(0.5f, (Float) PreferencesUtil.getData(context, "ratio", 0f), 0f);

        Account.saveAdv(context, Arrays.asList("a.png", "b.png"));
        ShopInfo shop = new ShopInfo();
        shop.setUserId("U001");
        PreferencesUtil.setListDta(context, "shops", Arrays.asList(shop));
        assertEquals(Arrays.asList("a.png", "b.png"), Account.getAdv(context));
        assertEquals("U001", PreferencesUtil.getListData(context, "shops", ShopInfo.class).get(0).getUserId());
        // A key that was never written reads back as an empty list, not null.
        assertTrue(PreferencesUtil.getListData(context, "none", String.class).isEmpty());
        // Saving an empty list replaces the two names stored above rather than leaving them in
        // place.
        Account.saveAdv(context, new ArrayList<>());
        assertTrue(Account.getAdv(context).isEmpty());
    }
}

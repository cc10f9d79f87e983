/*
 * Checks where the app's start leads. Logged out, it opens LoginActivity. After login("admin",
 * "123456") it opens HomeActivity, and once answered() returns, that screen's shopping button
 * opens MainActivity.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertTrue;

import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;
import com.dorvonia.gqcheck.ui.MainActivity;

import org.junit.Test;

public class StartTest extends AppFlow {

    @Test
    public void loggedOutStartOpensLogin() {
        assertTrue(start() instanceof LoginActivity);
    }

    @Test
    public void loggedInStartOpensHomeLoadedFromTheServer() {
        login("admin", "123456");
        HomeActivity home = start();
        answered();
        click(home, R.id.btn_shopping);
        assertTrue(next() instanceof MainActivity);
    }
}

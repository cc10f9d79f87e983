package com.dorvonia.gqcheck;

import static org.junit.Assert.assertTrue;

import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.LoginActivity;
import com.dorvonia.gqcheck.utils.Account;

import org.junit.Test;

public class StartTest extends AppFlow {

    @Test
    public void loggedOutStartOpensLogin() {
        assertTrue(start() instanceof LoginActivity);
    }

    @Test
    public void loggedInStartOpensHome() {
        Account.setIsLogin(app, true);
        assertTrue(start() instanceof HomeActivity);
    }
}

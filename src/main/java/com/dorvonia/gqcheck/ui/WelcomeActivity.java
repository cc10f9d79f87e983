/*
 * Launch screen that hides its title bar, then after a 10 ms delay opens HomeActivity when Account
 * reports a login and LoginActivity otherwise, and finishes itself.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.os.Handler;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.ui.XLActivity;
import com.dorvonia.gqcheck.utils.Account;

public class WelcomeActivity extends XLActivity {

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideSelf);

        init();
    }

    @Override
    protected void initView(Bundle bundle) {

    }

    private void init() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Account.isLogin(mActivity)) {
                    toActivity(HomeActivity.class);
                } else {
                    toActivity(LoginActivity.class);
                }
                // Finishing removes this screen from the back stack, so Back from either
                // destination does not return here.
                finish();
            }
        }, 10);
    }
}

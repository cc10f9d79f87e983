/*
 * Drives the balance query screen of the catering business through its happy path and its
 * refusals. Each test reaches the screen through balance(), types a keyword, taps confirm and
 * calls answered() before checking the fields or the toast.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.dorvonia.gqcheck.ui.BalanceActivity;

import org.junit.Test;

public class BalanceTest extends AppFlow {

    /**
     * Opens the catering business and taps its balance button; next() returns the screen that tap
     * started.
     */
    private BalanceActivity balance() {
        click(business(R.id.btn_repast), R.id.btn_money);
        return next();
    }

    @Test
    public void keywordShowsCardNameBalanceAndAvatar() {
        BalanceActivity balance = balance();
        type(balance, R.id.txt_num, "赵小红");
        click(balance, R.id.btn_sure);
        answered();
        assertEquals("会员卡种：普通卡", text(balance, R.id.txt_card));
        assertEquals("会员姓名：赵小红", text(balance, R.id.txt_name));
        assertEquals("余额：5.00元", text(balance, R.id.txt_money));
        // Polled with waitFor instead of asserted once, since the test only needs the image view
        // to hold some drawable eventually.
        waitFor(() -> ((ImageView) balance.findViewById(R.id.img_head)).getDrawable() != null);
    }

    @Test
    public void emptyOrUnknownKeywordIsSaidAndBackCloses() {
        BalanceActivity balance = balance();
        // No answered() follows here, because the empty keyword is refused with a toast at once.
        click(balance, R.id.btn_sure);
        assertEquals("查询条件不能为空", toast());
        type(balance, R.id.txt_num, "13900000000");
        click(balance, R.id.btn_sure);
        answered();
        assertEquals("会员卡信息不存在", toast());
        assertEquals("", text(balance, R.id.txt_card));
        click(balance, R.id.btn_back);
        assertTrue(balance.isFinishing());
    }
}

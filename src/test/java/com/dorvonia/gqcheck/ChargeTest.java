/*
 * Covers charging in the shopping business: the amount keypad, the scan screen that takes a pay
 * code from a camera frame or as typed text, the member screen, and the dialog shown after paying.
 * Later assertions read the records and balance screens, so they depend on what the charge changed
 * on the server.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.dialog.ErrorDialog;
import com.dorvonia.gqcheck.dialog.SuccessDialog;
import com.dorvonia.gqcheck.ui.BalanceActivity;
import com.dorvonia.gqcheck.ui.InfoSureActivity;
import com.dorvonia.gqcheck.ui.InputMoneyActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.ui.RecordActivity;
import com.dorvonia.gqcheck.ui.ScanActivity;

import org.junit.Test;

public class ChargeTest extends AppFlow {
    /**
     * Grid positions of the dot and delete keys; keys() passes values above 9 through unchanged.
     */
    private static final int DOT = 10;
    private static final int DELETE = 11;

    /** Taps keys of the keypad: digits by their value, or DOT and DELETE. */
    private void keys(InputMoneyActivity keypad, int... keys) {
        GridView grid = keypad.findViewById(R.id.grid_view);
        for (int key : keys) {
            // Maps a key to its grid position: digits 1 to 9 sit at 0 to 8 and 0 sits at 9. So
            // keys 1, 2, DOT, 7, DELETE, 5 tap positions 0, 1, 10, 6, 11, 4.
            grid.performItemClick(null, key == 0 ? 9 : key <= 9 ? key - 1 : key, 0);
        }
    }

    /** The member screen for a pay code typed at the scan screen, after the amount 9. */
    private InfoSureActivity member(String payCode) {
        MainActivity main = business(R.id.btn_shopping);
        click(main, R.id.btn_buy);
        InputMoneyActivity keypad = next();
        keys(keypad, 9);
        click(keypad, R.id.btn_sure);
        ScanActivity scan = next();
        typeCode(scan, payCode);
        InfoSureActivity info = next();
        answered();
        return info;
    }

    @Test
    public void chargeDeductsClearsTheAmountAndLowersTheBalance() {
        MainActivity main = business(R.id.btn_shopping);
        click(main, R.id.btn_buy);
        InputMoneyActivity keypad = next();
        // Typing 12.7, deleting the 7 and adding 5 leaves 12.5, the amount charged below.
        keys(keypad, 1, 2, DOT, 7, DELETE, 5);
        assertEquals("12.5", text(keypad, R.id.txt_num));
        click(keypad, R.id.btn_sure);
        ScanActivity scan = next();
        assertEquals(0, scan.getIntent().getIntExtra("type", 0));
        // A camera frame holding the pay code closes the scan screen and opens the member screen
        // for that code.
        frame(scan, "PAY8801");
        assertTrue(scan.isFinishing());
        InfoSureActivity info = next();
        answered();
        assertEquals("会员卡种：金卡", text(info, R.id.txt_card));
        assertEquals("会员姓名：王小明", text(info, R.id.txt_name));
        assertEquals("会员余额：500.00元", text(info, R.id.txt_balance));
        assertEquals("消费金额：12.5元", text(info, R.id.txt_money));
        assertEquals("M101", ((ShopInfo) info.getIntent().getSerializableExtra("shop_info")).getMerchantId());

        click(info, R.id.btn_pay);
        answered();
        Dialog success = dialog();
        assertTrue(success instanceof SuccessDialog);
        assertEquals("扣款成功", ((TextView) success.findViewById(R.id.ticket_info)).getText().toString());
        click(success.findViewById(R.id.btn_sure));
        assertTrue(info.isFinishing());
        // The amount on the keypad screen is cleared once the success dialog is confirmed.
        assertEquals("", text(keypad, R.id.txt_num));
        click(withText(keypad, "扣款明细"));
        RecordActivity records = next();
        answered();
        // ListsTest reads today's total as 35.50 before any charge; adding 12.50 gives 48.00.
        assertEquals("收款金额：48.00", text(records, R.id.txt_money));

        click(main, R.id.btn_money);
        BalanceActivity balance = next();
        type(balance, R.id.txt_num, "13800000001");
        click(balance, R.id.btn_sure);
        answered();
        // The member found by this phone number is the one charged: 500.00 less 12.50 leaves
        // 487.50.
        assertEquals("余额：487.50元", text(balance, R.id.txt_money));
    }

    @Test
    public void keypadClearsLimitsChecksAndOpensRecords() {
        MainActivity main = business(R.id.btn_shopping);
        click(main, R.id.btn_buy);
        InputMoneyActivity keypad = next();
        GridView grid = keypad.findViewById(R.id.grid_view);
        keys(keypad, 1, 2, 3);
        // A long click on the delete key clears the whole amount, not just one character.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, DELETE, 0);
        assertEquals("", text(keypad, R.id.txt_num));

        // Eleven digits are typed, but the field stops at ten and the eleventh brings a toast.
        keys(keypad, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 1);
        assertEquals("1234567890", text(keypad, R.id.txt_num));
        assertEquals("最多输入4位数", toast());

        grid.getOnItemLongClickListener().onItemLongClick(grid, null, DELETE, 0);
        // An amount with two dots is refused on confirm, and no screen is started.
        keys(keypad, 1, DOT, 2, DOT, 3);
        click(keypad, R.id.btn_sure);
        assertEquals("请输入正确的金钱格式", toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        click(withText(keypad, "扣款明细"));
        RecordActivity records = next();
        assertEquals("M101", ((ShopInfo) records.getIntent().getSerializableExtra("shop_info")).getMerchantId());
    }

    @Test
    public void balanceTooSmallShowsTheErrorDialog() {
        // This member's balance of 5.00 is below the amount 9 that member() enters. Paying
        // therefore brings the error dialog, and the member screen stays open.
        InfoSureActivity info = member("PAY8802");
        assertEquals("会员余额：5.00元", text(info, R.id.txt_balance));
        click(info, R.id.btn_pay);
        answered();
        Dialog error = dialog();
        assertTrue(error instanceof ErrorDialog);
        assertEquals("扣款失败", ((TextView) error.findViewById(R.id.ticket_info)).getText().toString());
        assertFalse(info.isFinishing());
    }

    @Test
    public void unknownPayCodeClosesTheMemberScreen() {
        // A pay code with no card behind it brings a toast, and the member screen closes itself.
        InfoSureActivity info = member("PAY0000");
        assertEquals("会员卡信息不存在", toast());
        assertTrue(info.isFinishing());
    }

    @Test
    public void emptyTypedCodeAndFrameWithoutCodeAreRefused() {
        MainActivity main = business(R.id.btn_shopping);
        click(main, R.id.btn_check);
        ScanActivity scan = next();
        // A blank typed code is refused with a toast while the typing dialog stays up and the scan
        // screen stays open. A frame without a code, by contrast, closes the scan screen.
        typeCode(scan, " ");
        assertEquals("请输入查询内容", toast());
        assertTrue(dialog().isShowing());
        assertFalse(scan.isFinishing());
        frame(scan, null);
        assertEquals("解析二维码失败", toast());
        assertTrue(scan.isFinishing());
    }
}

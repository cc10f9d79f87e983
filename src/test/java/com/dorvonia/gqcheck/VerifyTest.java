/*
 * Drives order verification end to end through AppFlow helpers, logged in as admin before each
 * test. check taps a business button on the home screen, opens the scan screen from MainActivity,
 * types a code and returns the loaded check screen. verify taps the check button and returns the
 * dialog that appears. The tests assert the order details shown, read the server's stored order
 * through serverGet to confirm what was recorded, and cover failures: unknown codes,
 * errorPage(true), an already verified order and a ticket outside its use date.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chi.hiramlibrary.utils.XL;
import com.dorvonia.gqcheck.dialog.ErrorDialog;
import com.dorvonia.gqcheck.dialog.SuccessDialog;
import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.ui.HotelCheckActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.ui.OrderCheckActivity;
import com.dorvonia.gqcheck.ui.OrderTicketkActivity;
import com.dorvonia.gqcheck.ui.ScanActivity;

import org.junit.Before;
import org.junit.Test;

public class VerifyTest extends AppFlow {
    /**
     * Set before each test and never replaced. Every check call starts again from this screen.
     */
    private HomeActivity home;

    @Before
    public void logIn() {
        home = login("admin", "123456");
    }

    /** The check screen that a code typed at a business's scan screen opens, loaded. */
    private <T extends Activity> T check(int business, String code) {
        // business is a button id on the home screen, such as R.id.btn_shopping. T lets the caller
        // take the exact check screen without writing a cast, so a wrong expected type fails at
        // the caller's assignment.
        click(home, business);
        MainActivity main = next();
        click(main, R.id.btn_check);
        ScanActivity scan = next();
        typeCode(scan, code);
        T screen = next();
        // answered() runs after the check screen opens and before it is returned, so callers can
        // read its order fields or toast straight away.
        answered();
        return screen;
    }

    /** Taps the verify button and returns the dialog that answers it. */
    private Dialog verify(Activity screen) {
        click(screen, R.id.btn_check);
        answered();
        return dialog();
    }

    private String dialogTitle(Dialog dialog) {
        // Success and error dialogs both carry their message in R.id.ticket_info, so one lookup
        // serves both.
        return ((TextView) dialog.findViewById(R.id.ticket_info)).getText().toString();
    }

    @Test
    public void eachBusinessScansToItsCheckScreen() {
        // Entry i of the four arrays goes together. Shopping and repast both open
        // OrderCheckActivity, hotel opens HotelCheckActivity and ticket opens
        // OrderTicketkActivity.
        int[] buttons = {R.id.btn_shopping, R.id.btn_repast, R.id.btn_hotel, R.id.btn_ticket};
        String[] codes = {"R1001", "C2001", "H3001", "T4001"};
        Class<?>[] screens = {OrderCheckActivity.class, OrderCheckActivity.class, HotelCheckActivity.class, OrderTicketkActivity.class};
        String[] orders = {"NO20261201101", "NO20261201201", "NO20261201301", "NO20261201401"};
        for (int i = 0; i < 4; i++) {
            Activity screen = check(buttons[i], codes[i]);
            assertEquals(screens[i], screen.getClass());
            // The type extra is i + 1, so shopping is 1 and ticket is 4. This matches the
            // orderType=1 and orderType=4 queries in the later tests.
            assertEquals(i + 1, screen.getIntent().getIntExtra("type", 0));
            assertEquals(orders[i], text(screen, R.id.order_num));
        }
    }

    @Test
    public void retailOrderVerifiesOnceAndRecordsTheOperator() {
        OrderCheckActivity order = check(R.id.btn_shopping, "R1001");
        assertEquals("13800000001", text(order, R.id.phone_num));
        assertEquals("2026-12-01 09:30:00", text(order, R.id.order_time));
        assertEquals("2026-12-01 09:31:00", text(order, R.id.pay_time));
        assertEquals("到店", text(order, R.id.send_type));
        assertEquals(View.GONE, order.findViewById(R.id.layout_address).getVisibility());
        // These three figures agree: the ¥36.00 total less the ¥6.00 discount gives the ¥30.00
        // paid.
        assertEquals("¥36.00", text(order, R.id.total_money));
        assertEquals("¥6.00", text(order, R.id.discounts_money));
        assertEquals("¥30.00", text(order, R.id.pay_money));
        assertEquals(2, ((ListView) order.findViewById(R.id.goods_list)).getCount());

        Dialog success = verify(order);
        assertTrue(success instanceof SuccessDialog);
        assertEquals("核验成功", dialogTitle(success));
        click(success.findViewById(R.id.btn_sure));
        assertTrue(order.isFinishing());
        String stored = serverGet("/settlement/consumption/getOrderInfo?handCode=R1001&orderType=1");
        // stored is passed as the assertion message, so a failure prints the server's JSON. Status
        // 4 and the operator's id and name show the verification was recorded.
        assertTrue(stored, stored.contains("\"status\":4") && stored.contains("\"createUserId\":\"U001\",\"createUserName\":\"张店长\""));

        // A second check of R1001 opens a fresh screen, and verifying it now gives the
        // already-verified error.
        Dialog refused = verify(check(R.id.btn_shopping, "R1001"));
        assertTrue(refused instanceof ErrorDialog);
        assertEquals("该订单已核销", dialogTitle(refused));
    }

    @Test
    public void deliveryShowsTheAddressAndAnUnknownCodeOrAnErrorPageCloses() throws Exception {
        OrderCheckActivity order = check(R.id.btn_shopping, "R1002");
        assertEquals("配送", text(order, R.id.send_type));
        assertEquals(View.VISIBLE, order.findViewById(R.id.layout_address).getVisibility());
        assertEquals("湖畔路8号", text(order, R.id.send_address));

        // While errorPage is true, both the verify request and the order lookup fail. It is
        // switched back off so the unknown-code check below gets a real reply.
        errorPage(true);
        // The failed verify is followed only by a toast. No dialog is asserted, and the screen is
        // not finished here.
        click(order, R.id.btn_check);
        answered();
        assertEquals("核验请求失败", toast());
        OrderCheckActivity failed = check(R.id.btn_shopping, "R1001");
        assertEquals("订单信息获取失败", toast());
        assertTrue(failed.isFinishing());
        errorPage(false);

        // An unknown repast code finishes its screen with this toast, which differs from the one
        // used for hotel and ticket codes.
        OrderCheckActivity unknown = check(R.id.btn_repast, "C9999");
        assertEquals("未查询到订单信息", toast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void hotelOrderShowsTheStayAndVerifies() {
        HotelCheckActivity hotel = check(R.id.btn_hotel, "H3001");
        assertEquals("¥576.00", text(hotel, R.id.txt_amount));
        assertEquals("湖畔酒店", text(hotel, R.id.hotel_name));
        assertEquals("湖景大床房", text(hotel, R.id.hotel_type));
        // The stay runs from 2026-12-20 to 2026-12-22, two nights, shown together on one line.
        assertEquals("2026-12-20入住  共2晚  2026-12-22离店", text(hotel, R.id.check_time));
        assertEquals("1间", text(hotel, R.id.hotel_num));
        assertEquals("含早", text(hotel, R.id.txt_sku));
        assertEquals(2, ((ListView) hotel.findViewById(R.id.people_list)).getCount());
        assertTrue(verify(hotel) instanceof SuccessDialog);
        // A second verify on the same open screen is refused, so a hotel order verifies only once
        // even without reopening the screen.
        assertTrue(verify(hotel) instanceof ErrorDialog);

        HotelCheckActivity unknown = check(R.id.btn_hotel, "H9999");
        assertEquals("暂无订单信息", toast());
        assertTrue(unknown.isFinishing());
    }

    @Test
    public void ticketVerifiesOnlyOnItsUseDate() {
        OrderTicketkActivity today = check(R.id.btn_ticket, "T4001");
        assertEquals("¥120.00", text(today, R.id.txt_amount));
        assertEquals("湖畔景区门票", text(today, R.id.txt_name));
        assertEquals("成人票", text(today, R.id.txt_sku));
        assertEquals("60.00元", text(today, R.id.txt_price));
        // check_time must equal today's date as XL.time formats it (yyyy-MM-dd). T4001 is
        // therefore a ticket for the day the test runs, which is why it verifies.
        assertEquals(XL.time(System.currentTimeMillis()), text(today, R.id.check_time));
        assertTrue(verify(today) instanceof SuccessDialog);

        OrderTicketkActivity tomorrow = check(R.id.btn_ticket, "T4002");
        // The refusal toast is read straight after the click, with no answered(). The stored T4002
        // order then has no createUserId, so nothing was recorded.
        click(tomorrow, R.id.btn_check);
        assertEquals("请在使用期内验票", toast());
        assertFalse(serverGet("/settlement/consumption/getOrderInfo?handCode=T4002&orderType=4").contains("createUserId"));

        OrderTicketkActivity undated = check(R.id.btn_ticket, "T4003");
        // A ticket with no use date hides relative_four as INVISIBLE, keeping its space, and still
        // verifies.
        assertEquals(View.INVISIBLE, undated.findViewById(R.id.relative_four).getVisibility());
        assertTrue(verify(undated) instanceof SuccessDialog);

        OrderTicketkActivity unknown = check(R.id.btn_ticket, "T9999");
        assertEquals("暂无订单信息", toast());
        assertTrue(unknown.isFinishing());
    }
}

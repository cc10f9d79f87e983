/*
 * Tests the two paged lists of a business, orders and collection records. It covers their rows,
 * loading more at the end, refreshing by pulling down, retrying a page after a server error,
 * record totals per date range and per phone search, the calendar range picker, and the empty
 * hints. The helpers lay the RecyclerView out at a fixed size so view holders exist, then drive it
 * as a user would, by scrolling to the last row or by touch events. Row counts show the paging:
 * ten per page, growing when a further page arrives.
 */
package com.dorvonia.gqcheck;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvonia.gqcheck.ui.InputMoneyActivity;
import com.dorvonia.gqcheck.ui.MainActivity;
import com.dorvonia.gqcheck.ui.OrderInfoActivity;
import com.dorvonia.gqcheck.ui.RecordActivity;
import com.dorvonia.gqcheck.widget.CustomCalendarView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ListsTest extends AppFlow {

    /**
     * Opens the orders screen from the main screen and calls answered() for its first page.
     */
    private OrderInfoActivity orders(MainActivity main) {
        click(main, R.id.btn_order);
        OrderInfoActivity orders = next();
        answered();
        return orders;
    }

    /**
     * Records are reached through the records link on the charge keypad, not from the main screen
     * directly.
     */
    private RecordActivity records(MainActivity main) {
        click(main, R.id.btn_buy);
        InputMoneyActivity keypad = next();
        click(withText(keypad, "扣款明细"));
        RecordActivity records = next();
        answered();
        return records;
    }

    /** A list, laid out as on a screen 800 pixels high. */
    private RecyclerView list(android.app.Activity screen, int id) {
        return layout(screen.findViewById(id));
    }

    private RecyclerView layout(RecyclerView list) {
        // Measured and laid out at 480 by 800 so the RecyclerView binds its visible rows; without
        // this, findViewHolderForAdapterPosition finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private void load(android.app.Activity screen, int id) {
        click(screen, id);
        answered();
    }

    private String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Comes to rest on the last row, which asks for the next page. */
    private void scrollToEnd(RecyclerView list) {
        // Laying out again after the jump binds the last row. The idle scroll state then makes the
        // list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        answered();
    }

    /** Pulls the list down from its top row. */
    private void pullDown(RecyclerView list) {
        list.scrollToPosition(0);
        layout(list);
        long now = SystemClock.uptimeMillis();
        // A drag of 600 pixels downward, from y 100 to y 700 over 200 ms and ending in a release,
        // starts the refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 700, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 700, 0));
        answered();
    }

    /** A page that fails at an error page is asked for again at the next scroll. */
    private void scrollToEndAfterAFailedPage(RecyclerView list) throws java.io.IOException {
        // errorPage(true) makes pages answer with an error, seen here as the 502 toast. The failed
        // page is asked for again after errorPage(false).
        errorPage(true);
        scrollToEnd(list);
        assertEquals("服务异常:502", toast());
        errorPage(false);
        scrollToEnd(list);
    }

    @Test
    public void ordersListPagesAndRefreshes() throws Exception {
        OrderInfoActivity orders = orders(business(R.id.btn_shopping));
        RecyclerView list = list(orders, R.id.order_list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("订单编号：NO20261201101", rowText(list, 0, R.id.order_num));
        assertEquals("待使用", rowText(list, 0, R.id.order_status));
        assertEquals("已取消", rowText(list, 2, R.id.order_status));
        assertEquals("实付款：30.00", rowText(list, 0, R.id.pay_money));
        // The first order's row lists its two items in a nested ListView.
        assertEquals(2, ((ListView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_list)).getCount());

        scrollToEndAfterAFailedPage(list);
        // Only one more order exists. The retried page brings one row, and further scrolls add
        // nothing.
        assertEquals(11, list.getAdapter().getItemCount());
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());
        // A failed refresh is asked for again at the next pull.
        errorPage(true);
        pullDown(list);
        errorPage(false);
        pullDown(list);
        // A refresh replaces the list with the first page, so it drops back from 11 rows to 10.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void otherBusinessesUseTheirStatusTable() {
        RecyclerView tickets = list(orders(business(R.id.btn_ticket)), R.id.order_list);
        assertEquals(3, tickets.getAdapter().getItemCount());
        assertEquals("待使用", rowText(tickets, 0, R.id.order_status));
    }

    @Test
    public void recordsOfTodayAndOfEachRangeWithTheirTotal() throws Exception {
        RecordActivity records = records(business(R.id.btn_shopping));
        RecyclerView list = list(records, R.id.record_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("收款金额：35.50", text(records, R.id.txt_money));
        assertEquals("湖畔购物中心旗舰店一号馆", rowText(list, 0, R.id.pay_shop));
        assertEquals("¥20.00", rowText(list, 0, R.id.txt_money));
        assertEquals("手机号：13800000001", rowText(list, 0, R.id.txt_phone));

        // Each range button reloads the records and the total, and moves the visible underline
        // view to that button.
        load(records, R.id.btn_seven);
        assertEquals(View.VISIBLE, records.findViewById(R.id.view_seven).getVisibility());
        assertEquals(View.INVISIBLE, records.findViewById(R.id.view_today).getVisibility());
        // The seven-day total is 160.00, over ten rows on the first page and one more row on the
        // next.
        assertEquals("收款金额：160.00", text(records, R.id.txt_money));
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEndAfterAFailedPage(list);
        assertEquals(11, list.getAdapter().getItemCount());
        load(records, R.id.btn_three);
        assertEquals("收款金额：260.00", text(records, R.id.txt_money));
        load(records, R.id.btn_year);
        assertEquals("收款金额：310.00", text(records, R.id.txt_money));
        load(records, R.id.btn_today);
        assertEquals("收款金额：35.50", text(records, R.id.txt_money));

        click(records, R.id.btn_search);
        assertEquals("请输入用户手机号", toast());
        type(records, R.id.edit_search, "13800000002");
        load(records, R.id.btn_search);
        // Only the other of today's two records belongs to this phone: 35.50 less the 20.00 row
        // gives 15.50.
        assertEquals("收款金额：15.50", text(records, R.id.txt_money));
    }

    @Test
    public void calendarPicksTheRangeThatMorePagesAndSearchKeep() {
        RecordActivity records = records(business(R.id.btn_shopping));
        click(records, R.id.btn_other);
        Dialog picker = dialog();
        CheckBox start = picker.findViewById(R.id.start_time);
        CheckBox end = picker.findViewById(R.id.end_time);
        TextView header = picker.findViewById(R.id.txt_time);
        CustomCalendarView calendar = picker.findViewById(R.id.calendarView);
        String today = calendar.getTodayDate();
        assertEquals(today, start.getText().toString());
        assertEquals(today, end.getText().toString());
        Calendar month = Calendar.getInstance();
        assertEquals(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime()), header.getText().toString());

        // Twelve steps back land on the same month a year earlier, and its first day is picked as
        // the start.
        for (int i = 0; i < 12; i++) {
            click(withText(calendar, "< 上月"));
        }
        month.add(Calendar.YEAR, -1);
        month.set(Calendar.DAY_OF_MONTH, 1);
        String yearAgo = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(month.getTime());
        assertEquals(yearAgo.substring(0, 4) + "年" + yearAgo.substring(5, 7) + "月", header.getText().toString());
        // Day cells are found by their tag, which is the date as yyyy-MM-dd.
        click(calendar.findViewWithTag(yearAgo));
        assertEquals(yearAgo, start.getText().toString());
        // Checking the end box makes the next picked day set the end instead of the start.
        click(end);
        for (int i = 0; i < 12; i++) {
            click(withText(calendar, "下月 >"));
        }
        click(calendar.findViewWithTag(today));
        assertEquals(yearAgo, start.getText().toString());
        assertEquals(today, end.getText().toString());
        click(picker.findViewById(R.id.btn_sure));
        answered();
        // The range from a year ago to today gives the same 310.00 as the year button, over 13
        // rows in two pages.
        assertEquals("收款金额：310.00", text(records, R.id.txt_money));
        RecyclerView list = list(records, R.id.record_list);
        assertEquals(10, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(13, list.getAdapter().getItemCount());

        // Search keeps the picked range. This phone's records in it total 209.50 over 8 rows, one
        // page, so scrolling and pulling down leave 8 rows and the same total.
        type(records, R.id.edit_search, "13800000001");
        load(records, R.id.btn_search);
        assertEquals("收款金额：209.50", text(records, R.id.txt_money));
        assertEquals(8, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(8, list.getAdapter().getItemCount());
        pullDown(list);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("收款金额：209.50", text(records, R.id.txt_money));

        // After the seven-day button, the list pages to the same 11 rows as the unfiltered
        // seven-day list above.
        load(records, R.id.btn_seven);
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void noOrdersOrRecordsShowTheHints() {
        click(login("shop2", "654321"), R.id.btn_shopping);
        MainActivity main = next();
        // The shop2 account's shopping business has no orders or records, so both screens show
        // their hint and a zero total.
        assertEquals(View.VISIBLE, orders(main).findViewById(R.id.txt_hint).getVisibility());
        RecordActivity records = records(main);
        assertEquals(View.VISIBLE, records.findViewById(R.id.txt_hint).getVisibility());
        assertEquals("收款金额：0.00 元", text(records, R.id.txt_money));
    }
}

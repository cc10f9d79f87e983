/*
 * Builds the calendar in code from nested LinearLayouts. The constructor adds the paging row and
 * the week-day row once. showMonth rebuilds only the days container, for the month held in the
 * month field. Paging adds months, rebuilds the days and then reports the new month. Tapping a day
 * stores selectedDate and rebuilds, so the mark moves, and only then reports the date. Weeks start
 * on Sunday.
 */
package com.dorvonia.gqcheck.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month calendar: a row to page to the month before or after, the week days, and the days of
 * the month. A tapped day is marked and reported as yyyy-MM-dd; each day carries that date as its
 * tag.
 */
public class CustomCalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED = Color.parseColor("#1E6FD9");

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * Held on day 1 because showMonth reads this date's DAY_OF_WEEK as the month's first weekday;
     * adding months keeps the day at 1.
     */
    private final Calendar month = Calendar.getInstance();
    private final LinearLayout days;
    /**
     * Null until a day is tapped. It is kept across paging, so going back to that month shows the
     * mark again.
     */
    private String selectedDate;
    private ItemDateClickListener itemDateClickListener;
    private OnMonthChangerListener onMonthChangerListener;

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        LinearLayout paging = row();
        paging.addView(cell("< 上月", true, v -> changeMonth(-1)));
        // The empty middle cell keeps the two paging cells at the ends, with each cell taking a
        // third of the width.
        paging.addView(cell("", false, null));
        paging.addView(cell("下月 >", true, v -> changeMonth(1)));
        addView(paging);
        LinearLayout week = row();
        for (String day : WEEK) {
            week.addView(cell(day, false, null));
        }
        addView(week);
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        addView(days);
        showMonth();
    }

    public String getTodayDate() {
        return dayFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * The month shown, as the header text.
     */
    public String getMonth() {
        return new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(month.getTime());
    }

    public void setItemDateClickListener(ItemDateClickListener itemDateClickListener) {
        this.itemDateClickListener = itemDateClickListener;
    }

    public void setOnMonthChangerListener(OnMonthChangerListener onMonthChangerListener) {
        this.onMonthChangerListener = onMonthChangerListener;
    }

    private void changeMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        showMonth();
        if (onMonthChangerListener != null) {
            onMonthChangerListener.onMonthChanger(new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime()), getMonth());
        }
    }

    private void showMonth() {
        days.removeAllViews();
        String today = getTodayDate();
        Calendar day = (Calendar) month.clone();
        // The number of blank cells before day 1, with Sunday as column 0. For example, a month
        // that starts on a Wednesday gives 4 - 1 = 3 blanks.
        int blanks = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int count = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        // The loop runs past the last day until i is a multiple of 7, so the last week is padded
        // with blanks. For example, 3 blanks and 30 days make 33 cells, padded to 35 in five rows.
        for (int i = 0; i < blanks + count || i % 7 != 0; i++) {
            if (i % 7 == 0) {
                week = row();
                days.addView(week);
            }
            if (i < blanks || i >= blanks + count) {
                week.addView(cell("", false, null));
                continue;
            }
            // The blanks offset maps a cell index to a day of the month; for example, with 3
            // blanks, cell 3 is day 1.
            day.set(Calendar.DAY_OF_MONTH, i - blanks + 1);
            final String date = dayFormat.format(day.getTime());
            TextView cell = cell(String.valueOf(i - blanks + 1), true, v -> {
                selectedDate = date;
                showMonth();
                if (itemDateClickListener != null) {
                    itemDateClickListener.itemDate(date);
                }
            });
            cell.setTag(date);
            // Both strings come from dayFormat, so they compare equal as text. Today's style is
            // set first, so when today is also the selected day it ends up with white text on the
            // accent background.
            if (date.equals(today)) {
                cell.setTypeface(Typeface.DEFAULT_BOLD);
                cell.setTextColor(SELECTED);
            }
            if (date.equals(selectedDate)) {
                cell.setBackgroundColor(SELECTED);
                cell.setTextColor(Color.WHITE);
            }
            week.addView(cell);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView cell(String text, boolean active, OnClickListener listener) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(active ? Color.parseColor("#303030") : Color.parseColor("#909090"));
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        // A width of 0 with weight 1 splits each row evenly among its cells.
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (listener != null) {
            cell.setOnClickListener(listener);
        }
        return cell;
    }

    public interface ItemDateClickListener {
        void itemDate(String date);
    }

    public interface OnMonthChangerListener {
        void onMonthChanger(String currentYearMonth, String currentYear);
    }
}

package com.dorvonia.gqcheck.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The calendar of the date range dialog; it is CustomCalendarView under the name the layout uses.
 */
public class CustomDateView extends CustomCalendarView {

    public CustomDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.chi.hiramlibrary.widget.datepicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: a time in milliseconds as
 * text.
 */
public class DateFormatUtils {

    public static String long2Str(long millis, boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}

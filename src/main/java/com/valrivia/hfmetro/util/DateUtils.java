package com.valrivia.hfmetro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /** Now in milliseconds, cut to what the pattern keeps (e.g. whole seconds). */
    public static long getNowDate(String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.parse(sdf.format(new Date())).getTime();
        } catch (ParseException e) {
            return System.currentTimeMillis();
        }
    }

    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }
}

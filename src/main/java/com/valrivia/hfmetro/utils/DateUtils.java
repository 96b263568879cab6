package com.valrivia.hfmetro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Times as the screens show them. Times are epoch milliseconds unless a name says seconds.
 */
public class DateUtils {

    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(milliseconds));
    }

    public static String getDateToString(long milliseconds) {
        return getDateToString(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Milliseconds of the text in the pattern, 0 when it doesn't parse.
     */
    public static long getStringToDate(String dateString, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(dateString).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Now, cut to what the pattern holds (e.g. whole minutes for "yyyy-MM-dd HH:mm").
     */
    public static long getNowDate(String pattern) {
        return getStringToDate(getCurrentDate(pattern), pattern);
    }

    public static String getCurrentDate(String pattern) {
        return getDateToString(System.currentTimeMillis(), pattern);
    }

    public static String getCurrentTime(String pattern) {
        return getCurrentDate(pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm" text to epoch milliseconds, as a decimal string.
     */
    public static String dateToStamp(String date) throws ParseException {
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime());
    }

    public static String getDateOnlyMonthDay(long milliseconds) {
        return getDateToString(milliseconds, "MM月dd日");
    }

    /**
     * "yyyy/MM/dd" or "yyyy-MM-dd" text (a time may follow) as "MM月dd日"; "" when it doesn't parse.
     */
    public static String getDateOnlyMonthDay(String date) {
        if (date == null) {
            return "";
        }
        long ms = getStringToDate(date, date.contains("/") ? "yyyy/MM/dd" : "yyyy-MM-dd");
        return ms == 0 ? "" : getDateOnlyMonthDay(ms);
    }

    /**
     * A duration in seconds as HH:mm:ss; hours go past 24.
     */
    public static String secondToTime(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}

package com.valrivia.hfmetro.utils;

import java.util.Locale;

/**
 * Money shown from the server's amounts, which are in fen (cents).
 */
public class DecimalUtils {

    /** 250 -> "2.50", 5 -> "0.05" */
    public static String getPrice(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
}

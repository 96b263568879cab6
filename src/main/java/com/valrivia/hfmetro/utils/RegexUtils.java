package com.valrivia.hfmetro.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * A password is 6 to 14 letters or digits.
     */
    public static boolean isPwd(String pwd) {
        return pwd != null && Pattern.matches("^[A-Za-z0-9]{6,14}$", pwd);
    }
}

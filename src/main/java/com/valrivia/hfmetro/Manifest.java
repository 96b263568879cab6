/*
 * Holds the app's push message permission name as a string constant.
 */
package com.valrivia.hfmetro;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.valrivia.hfmetro.permission.JPUSH_MESSAGE";
    }
}

/** Stand-in for Funambol util (obfuscated "v"): empty check and display text of a possibly null string. */
package com.funambol.util;

public class v {

    /** True when the string is null or has no characters. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }

    /** The text to display: an empty text for null. */
    public static CharSequence b(String s) {
        return s == null ? "" : s;
    }
}

/** Stand-in for Funambol util (obfuscated StringUtil "r"): null-safe string checks as the callers use them. */
package com.funambol.util;

public class r {

    /** True when the string is null or has no characters. */
    public static boolean a(String s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality of two strings. */
    public static boolean a(String s1, String s2) {
        return s1 == null ? s2 == null : s1.equals(s2);
    }

    /** True when the string is null or holds only white space. */
    public static boolean b(String s) {
        return s == null || s.trim().length() == 0;
    }
}

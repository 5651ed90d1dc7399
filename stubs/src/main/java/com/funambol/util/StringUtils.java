/** Stand-in for Funambol util StringUtils: blank check. */
package com.funambol.util;

public class StringUtils {

    /** True when the string is null or holds only white space. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}

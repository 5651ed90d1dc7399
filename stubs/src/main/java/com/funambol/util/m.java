/** Stand-in for Funambol util (obfuscated "m"): a log appender that forwards to every appender added to it. */
package com.funambol.util;

import java.util.ArrayList;
import java.util.List;

public class m {
    private final List<a_2> appenders = new ArrayList<a_2>();

    /** Adds an appender. */
    public void a(a_2 appender) {
        appenders.add(appender);
    }

    /** Writes one line to every appender. */
    public void a(int priority, String message) {
        for (a_2 appender : appenders) {
            appender.a(priority, message);
        }
    }
}

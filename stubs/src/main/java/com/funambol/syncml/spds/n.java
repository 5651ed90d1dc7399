/** Stand-in for Funambol SyncML status batch (obfuscated "n"): the item statuses the server returned for a message. */
package com.funambol.syncml.spds;

import java.util.Enumeration;
import java.util.Vector;

public class n {
    private final Vector<f_2> sent = new Vector<f_2>();
    private final Vector<f_2> received = new Vector<f_2>();

    /** Adds the status of an item this side sent. */
    public void a(f_2 status) {
        sent.addElement(status);
    }

    /** Adds the status of an item the server sent. */
    public void b(f_2 status) {
        received.addElement(status);
    }

    /** Statuses of the items the server sent. */
    public Enumeration e() {
        return received.elements();
    }

    /** Statuses of the items this side sent. */
    public Enumeration i() {
        return sent.elements();
    }
}

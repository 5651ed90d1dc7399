/** Stand-in for Funambol SyncML SyncException: a sync failure with a message and a code. */
package com.funambol.syncml.spds;

public class SyncException extends Exception {
    private final int code;

    public SyncException(int code, String message) {
        super(message);
        this.code = code;
    }
}

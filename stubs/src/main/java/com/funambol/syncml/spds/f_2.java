/** Stand-in for Funambol SyncML ItemStatus (obfuscated "f_2"): the server's status for one item of a command. */
package com.funambol.syncml.spds;

public class f_2 {
    private final String command;
    private final String key;
    private final int status;

    public f_2(String command, String key, int status) {
        this.command = command;
        this.key = key;
        this.status = status;
    }

    /** The command ("Add", "Replace", "Delete"). */
    public String a() {
        return command;
    }

    /** The item key. */
    public String b() {
        return key;
    }

    /** The status code. */
    public int c() {
        return status;
    }
}

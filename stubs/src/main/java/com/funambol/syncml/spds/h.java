/** Stand-in for Funambol SyncML SyncConfig (obfuscated "h"): the session settings of one sync. */
package com.funambol.syncml.spds;

public class h {
    /** Sync server URL. */
    public String b;
    /** User name. */
    public String c;
    /** Password. */
    public String d;
    /** Device id. */
    public String e;
    /** User agent. */
    public String f;
    /** Forced compression flag. */
    public boolean g;
    /** Device details. */
    public d_2 h;
    /** Server URL as used for the session. */
    public String i;
    /** Authentication nonce. */
    public String k;
    /** Authentication type. */
    public String m;
}

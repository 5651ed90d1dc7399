/** Stand-in for Funambol SyncML DeviceConfig (obfuscated "d_2"): the device details sent to the sync server. */
package com.funambol.syncml.spds;

public class d_2 {
    /** Manufacturer. */
    public String b;
    /** Model. */
    public String c;
    /** Software version. */
    public String f;
    /** Firmware / build fingerprint. */
    public String g;
    /** Device (client) id. */
    public String h;
    /** Supports large objects. */
    public boolean k;
    /** Supports UTC times. */
    public boolean l;
    /** Supports number of changes. */
    public boolean m;
    private int maxObjSize;

    /** Sets the largest object size, in bytes. */
    public void a(int size) {
        maxObjSize = size;
    }
}

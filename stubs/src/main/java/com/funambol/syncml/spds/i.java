/** Stand-in for Funambol SyncML SyncItem (obfuscated "i"): one item exchanged with the sync server. */
package com.funambol.syncml.spds;

public class i {
    private String key;
    private String type;
    private char state = 'N';
    private byte[] content;

    public i(String key) {
        this.key = key;
    }

    /** Sets the item key. */
    public void a(String key) {
        this.key = key;
    }

    /** Sets the item state (e.g. 'N', 'U', 'D'). */
    public void a(char state) {
        this.state = state;
    }

    /** Sets the content. */
    public void a(byte[] content) {
        this.content = content;
    }

    /** The content. */
    public byte[] b() {
        return content;
    }

    /** Sets the MIME type. */
    public void c(String type) {
        this.type = type;
    }

    /** The item key. */
    public String d() {
        return key;
    }
}

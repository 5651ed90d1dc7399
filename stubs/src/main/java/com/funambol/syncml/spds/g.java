/** Stand-in for Funambol SyncML SourceConfig (obfuscated "g"): one sync source's settings, stored and read back as bytes. */
package com.funambol.syncml.spds;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class g {
    private String name;
    private String type;
    private String remoteUri;
    private String encoding = "";
    private int syncMode;
    private long lastAnchor;
    private long nextAnchor;

    public g(String name, String type, String remoteUri) {
        this.name = name;
        this.type = type;
        this.remoteUri = remoteUri;
    }

    /** Sets the item encoding (e.g. "b64"). */
    public void a(String encoding) {
        this.encoding = encoding;
    }

    /** Sets the sync mode (e.g. 200, two-way). */
    public void a(int syncMode) {
        this.syncMode = syncMode;
    }

    /** Sets the last sync anchor. */
    public void a(long anchor) {
        this.lastAnchor = anchor;
    }

    public String c() {
        return remoteUri;
    }

    /** The last sync anchor. */
    public long d() {
        return lastAnchor;
    }

    public int g() {
        return syncMode;
    }

    /** Writes the settings. */
    public void a(DataOutputStream out) throws IOException {
        out.writeUTF(name);
        out.writeUTF(type);
        out.writeUTF(remoteUri);
        out.writeUTF(encoding);
        out.writeInt(syncMode);
        out.writeLong(lastAnchor);
        out.writeLong(nextAnchor);
    }

    /** Reads settings written by a(DataOutputStream). */
    public void a(DataInputStream in) throws IOException {
        name = in.readUTF();
        type = in.readUTF();
        remoteUri = in.readUTF();
        encoding = in.readUTF();
        syncMode = in.readInt();
        lastAnchor = in.readLong();
        nextAnchor = in.readLong();
    }
}

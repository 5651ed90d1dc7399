/** Stand-in for the Funambol SyncML client (obfuscated names as the app calls them): "b.b.b.c.a_2", an application sync source: an id and the sync source it runs. */
package b.b.b.c;

public class a_2 {
    private int id;
    private b.b.c.a.a_2 syncSource;

    public void setId(int id) {
        this.id = id;
    }

    public void setSyncSource(b.b.c.a.a_2 syncSource) {
        this.syncSource = syncSource;
    }

    public b.b.c.a.a_2 getSyncSource() {
        return syncSource;
    }
}

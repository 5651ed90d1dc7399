/** Stand-in for the Funambol SyncML client (obfuscated names as the app calls them): "b.b.c.a.a_2", the base sync source. It holds the source configuration (a) and the item lists that the subclass fills: d all, e new, f updated, g deleted items. */
package b.b.c.a;

import com.funambol.syncml.spds.j;

public abstract class a_2 {
    /** The source configuration. */
    protected com.funambol.syncml.spds.g a;
    /** All items (slow sync). */
    protected com.funambol.syncml.spds.i[] d;
    /** New items. */
    protected com.funambol.syncml.spds.i[] e;
    /** Updated items. */
    protected com.funambol.syncml.spds.i[] f;
    /** Deleted items. */
    protected com.funambol.syncml.spds.i[] g;

    private j listener;

    public a_2(com.funambol.syncml.spds.g config) {
        this.a = config;
    }

    public void setListener(j listener) {
        this.listener = listener;
    }

    public j getListener() {
        return listener;
    }

    public com.funambol.syncml.spds.g getConfig() {
        return a;
    }

    /** Begins a sync in the given mode: a slow sync (201) or refresh from client (203) lists all items, a refresh from server (205) none, any other mode the new, updated and deleted items. */
    public void b(int syncMode) {
        d = e = f = g = null;
        if (syncMode == 201 || syncMode == 203) {
            o();
        } else if (syncMode != 205) {
            q();
            r();
            p();
        }
    }

    /** Ends the sync: the item lists are dropped. */
    public void h() {
        d = e = f = g = null;
    }

    public com.funambol.syncml.spds.i[] getAllItems() {
        return list(d);
    }

    public com.funambol.syncml.spds.i[] getNewItems() {
        return list(e);
    }

    public com.funambol.syncml.spds.i[] getUpdatedItems() {
        return list(f);
    }

    public com.funambol.syncml.spds.i[] getDeletedItems() {
        return list(g);
    }

    /** The item with its content, as it goes out to the server. */
    public com.funambol.syncml.spds.i getItemContent(com.funambol.syncml.spds.i item) {
        return c(item);
    }

    private static com.funambol.syncml.spds.i[] list(com.funambol.syncml.spds.i[] items) {
        return items == null ? new com.funambol.syncml.spds.i[0] : items;
    }

    /** Adds an item the server sent; returns the status code. */
    public abstract int a(com.funambol.syncml.spds.i item);

    /** Updates an item the server sent; returns the status code. */
    public abstract int b(com.funambol.syncml.spds.i item);

    /** Deletes the item with this key; returns the status code. */
    public abstract int a(String key);

    /** The item with its content. */
    protected abstract com.funambol.syncml.spds.i c(com.funambol.syncml.spds.i item);

    /** Fills d with all items. */
    protected abstract void o();

    /** Fills g with the deleted items. */
    protected abstract void p();

    /** Fills e with the new items. */
    protected abstract void q();

    /** Fills f with the updated items. */
    protected abstract void r();
}

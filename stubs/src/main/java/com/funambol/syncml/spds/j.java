/** Stand-in for Funambol SyncML SyncListener (obfuscated "j"): the callbacks a sync source reports its progress to. */
package com.funambol.syncml.spds;

public interface j {
    void a();

    void a(int code);

    void a(Object item);

    void a(Object oldItem, Object newItem);

    void a(String key, int code);

    void a(String key, String command, int code);

    void a(n statuses);

    /** The server's alert arrived with its device information; false stops the sync. */
    boolean a(int alertCode, b.b.c.b.e_2 deviceInfo);

    /** Sending begins with this many new, updated and deleted items. */
    void a(int newItems, int updatedItems, int deletedItems);

    void b();

    void b(int code);

    void b(Object item);

    void b(String key, String command, int code);

    void c();

    void c(int numberOfChanges);

    void c(Object item);

    void c(String key, String command, int code);

    void d();

    void d(String key, String command, int code);

    void e();

    void e(String key, String command, int code);

    void f();

    void f(String key, String command, int code);

    void g();
}

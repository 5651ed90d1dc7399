/** Stand-in for the Funambol SyncML client (obfuscated names as the app calls them): "b.b.b.b.b_2", the listener of a whole sync run. */
package b.b.b.b;

import com.funambol.syncml.spds.SyncException;

import java.util.Vector;

public interface b_2 {
    /** The run ended; completed is false when a source failed. */
    void a(Vector sources, boolean completed);

    /** No credentials. */
    void a();

    /** Asks whether many deletes in these sources may go ahead. */
    boolean a(Vector sources);

    /** No network connection. */
    void b();

    /** The run is over (called last). */
    void c();

    /** No network signal. */
    void d();

    /** The run begins. */
    void e();

    /** No sources to sync. */
    void f();

    boolean isCancelled();

    /** A source failed. */
    void a(b.b.b.c.a_2 source, SyncException exception);

    /** A source starts. */
    void a(b.b.b.c.a_2 source);

    /** A source ended. */
    void b(b.b.b.c.a_2 source);
}

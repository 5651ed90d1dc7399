/** Stand-in for the Funambol SyncML client (obfuscated names as the app calls them): "b.b.c.b.e_2", the device information the server sends with its alert; the listeners only receive it. */
package b.b.c.b;

public class e_2 {
}

package app.sync.source;

/**
 * The application sync source (an id and the sync source it runs) under the name SyncManager and
 * SyncTask use; the sync client's listeners receive it as b.b.b.c.a_2.
 */
public class SyncSource extends b.b.b.c.a_2 {
}

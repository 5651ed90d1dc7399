/*
 * A content provider that exposes the SQLite database of CalendarDbHelper, using the last path
 * segment of each URI as the table name. The database is opened on first use through getDatabase()
 * and then cached for every later call. applyBatch wraps the base class's batch dispatch in one
 * transaction. Each of query, insert, update and delete catches SQLiteException, logs it, runs the
 * helper's onCreate against the open database, and returns an empty result: null, "0" or 0.
 */
package com.sollerix.android.calendar365.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.calendar.db.CalendarDbHelper;

import java.util.ArrayList;

public class DatabaseProvider extends ContentProvider {

    /**
     * Set in onCreate; getDatabase() relies on it being non-null.
     */
    private CalendarDbHelper dbHelper;
    /**
     * Cached writable handle, shared by every operation, including those inside a batch
     * transaction.
     */
    private SQLiteDatabase database;

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    /**
     * Opens the database lazily on the first call, so onCreate must already have run.
     */
    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // The base applyBatch dispatches each operation back to this provider's insert, update and
        // delete, so they all share this transaction. If any of them throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
        getDatabase().beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            getDatabase().setTransactionSuccessful();
            return results;
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        // Routes by URI tail; for example, a URI ending in "/events" targets the table events.
        String table = uri.getLastPathSegment();
        int count = 0;
        try {
            count = getDatabase().delete(table, where, whereArgs);
        } catch (SQLiteException e) {
            e.printStackTrace();
            // On a SQLite error, the helper's onCreate is run on the open database and the call
            // reports 0 rows.
            new CalendarDbHelper(getContext()).onCreate(getDatabase());
        }
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getLastPathSegment();
        long count = 0;
        try {
            count = getDatabase().insert(table, null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
            new CalendarDbHelper(getContext()).onCreate(getDatabase());
        }
        // The row id comes back as a bare Uri string; for example, row 42 gives "42". When an
        // exception was caught, count stays 0 and the result is "0".
        return Uri.parse("" + count);
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper here; the database itself is opened later by getDatabase().
        dbHelper = new CalendarDbHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] selectionArgs, String sortOrder) {
        String table = uri.getLastPathSegment();
        Cursor cursor = null;
        try {
            // There is no grouping or having clause. The cursor stays null when the query throws.
            cursor = getDatabase().query(table, columns, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
            e.printStackTrace();
            new CalendarDbHelper(getContext()).onCreate(getDatabase());
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = uri.getLastPathSegment();
        int count = 0;
        try {
            count = getDatabase().update(table, values, selection, selectionArgs);
        } catch (SQLiteException e) {
            e.printStackTrace();
            new CalendarDbHelper(getContext()).onCreate(getDatabase());
        }
        return count;
    }
}

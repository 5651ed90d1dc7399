package com.lorvirio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import androidx.annotation.Nullable;

import app.calendar.db.CalendarDbHelper;

/**
 * Every operation targets the single alarm table, and the URI is ignored.
 */
public class MixedAlarmContentProvider extends ContentProvider {

    String tableName = "alarm";

    SQLiteDatabase database;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = 0;
        try {
            result = database.delete(tableName, selection, selectionArgs);
        } catch (SQLiteException e) {
            e.printStackTrace();
            // On a SQLite error, runs the calendar helper's onCreate on this database, then
            // returns 0 for the call.
            new CalendarDbHelper(getContext()).onCreate(database);
        }
        return result;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long result = 0;
        try {
            // SQLiteDatabase.insert returns -1 on failure, and the exception path leaves 0. Either
            // way the returned URI is just the row id as text.
            result = database.insert(tableName, null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
            new CalendarDbHelper(getContext()).onCreate(database);
        }
        return Uri.parse(result + "");
    }

    @Override
    public boolean onCreate() {
        try {
            AlarmDatabaseHelper databaseHelper = new AlarmDatabaseHelper(getContext());
            database = databaseHelper.getWritableDatabase();
            if (database != null) {
                return true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
            e.printStackTrace();
            new CalendarDbHelper(getContext()).onCreate(database);
        }
        // Null after an error.
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int result = 0;
        try {
            result = database.update(tableName, values, selection, selectionArgs);
        } catch (SQLiteException e) {
            e.printStackTrace();
            new CalendarDbHelper(getContext()).onCreate(database);
        }
        return result;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }
}

package com.lorvirio;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Version 1, and onUpgrade does nothing, so schema changes need a new version and upgrade code.
 */
public class AlarmDatabaseHelper extends SQLiteOpenHelper {

    public AlarmDatabaseHelper(Context context) {
        super(context, "Alarm.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is a text primary key, so inserting a duplicate id fails.
        db.execSQL("CREATE TABLE alarm (_id TEXT PRIMARY KEY,created TEXT,modified TEXT,content TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}

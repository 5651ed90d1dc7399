/*
 * Keeps an open time in a content provider table: saving deletes the table's rows and inserts the
 * new time, and loading reads the time column of the first row. Loading returns 0 when the query
 * yields no cursor or no rows.
 */
package com.sollerix.coco.mvp.calendaralarm;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class OpenTimeStore {
    Context context;
    private Uri openTimeUri = Uri.parse("content://com.sollerix.coco.provider.database/name/open_time");
    private ContentResolver resolver;

    public OpenTimeStore(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }

    public void saveOpenTime(long time) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        // The delete runs before the insert so the new row is not removed along with the old ones.
        resolver.delete(openTimeUri, null, null);
        resolver.insert(openTimeUri, values);
    }

    public long loadOpenTime() {
        Cursor cursor = resolver.query(openTimeUri, null, null, null, null);
        long result = 0;
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int index = cursor.getColumnIndex("time");
                cursor.moveToFirst();
                // moveToFirst is needed because a fresh cursor sits before the first row.
                result = cursor.getLong(index);
            }
            cursor.close();
        }
        return result;
    }
}

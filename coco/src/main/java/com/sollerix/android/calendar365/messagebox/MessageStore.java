/*
 * Reads and writes Message rows through a content provider URI, mapping each field to a column.
 * timeStamp holds milliseconds, read holds 1 or 0, and extend holds text that Gson parses back.
 * Single-row operations select with "_id = " plus the id. List queries sort by timeStamp
 * descending and append a LIMIT to the sort clause.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageStore {
	private Uri messageUri = Uri.parse("content://com.sollerix.coco.provider.database/name/message");
	private Context context;
	
	public MessageStore(Context context) {
		this.context =context;
	}

	/**
	 * Writes the message's own id into _id, then replaces the object's id with the last path
	 * segment of the returned URI. The object then holds the id the provider reports.
	 */
	public void insert(Message message) {
        if (message == null)
            return;
        ContentValues cv = new ContentValues();
        cv.put("_id", message.getId());
        cv.put("calendarId", message.getCalendarId());
        cv.put("type", message.getType());
        cv.put("message", message.getMessage());
        cv.put("timeStamp", message.getDate().getTime());
        cv.put("read", message.isRead() ? 1 : 0);
        cv.put("extend", message.getExtend().toString());
        Uri result = context.getContentResolver().insert(messageUri, cv);
        message.setId(Long.parseLong(result.getLastPathSegment()));
    }

	/**
	 * Unlike insert, _id is left out of the values, and the row is chosen by the message's current
	 * id.
	 */
	public void update(Message message) {
        if (message == null)
            return;
        ContentValues cv = new ContentValues();
        cv.put("calendarId", message.getCalendarId());
        cv.put("type", message.getType());
        cv.put("message", message.getMessage());
        cv.put("timeStamp", message.getDate().getTime());
        cv.put("read", message.isRead() ? 1 : 0);
        cv.put("extend", message.getExtend().toString());
        updateById(message.getId(), cv);
    }
	
	/**
	 * Returns null when no row matches; otherwise only the first matching row is read.
	 */
	public Message findById(long id) {
		Cursor c = context.getContentResolver().query(messageUri, null, "_id = " + id, null,  null);
		if (c.getCount() == 0) {
			c.close();
			return null;
		}
		c.moveToFirst();
        int idColumn = c.getColumnIndexOrThrow("_id");
        int calendarIdColumn = c.getColumnIndexOrThrow("calendarId");
        int typeColumn = c.getColumnIndexOrThrow("type");
        int messageColumn = c.getColumnIndexOrThrow("message");
        int timeStampColumn = c.getColumnIndexOrThrow("timeStamp");
        int readColumn = c.getColumnIndexOrThrow("read");
        int extendColumn = c.getColumnIndexOrThrow("extend");

        Message message = new Message();
        message.setId(c.getLong(idColumn));
        message.setCalendarId(c.getLong(calendarIdColumn));
        message.setType(c.getInt(typeColumn));
        message.setMessage(c.getString(messageColumn));
        message.setDate(new Date(c.getLong(timeStampColumn)));
        message.setRead(c.getInt(readColumn) == 1);
        // extend is read back with Gson, so the toString form written in insert and update must
        // be JSON that Gson can parse into MessageExtend.
        message.setExtend(new Gson().fromJson(c.getString(extendColumn), MessageExtend.class));
        c.close();
        return message;
    }
	
	public void deleteById(long id) {
		context.getContentResolver().delete(messageUri, "_id = " + id, null);
	}
	
	public void deleteAll() {
		context.getContentResolver().delete(messageUri, null, null);
	}
	
	public void updateById(long id, ContentValues values) {
		// A null values object is ignored and never reaches the resolver.
		if (values == null)
			return;
        context.getContentResolver().update(messageUri, values, "_id = " + id, null);
    }
	
	public void updateAll(ContentValues values) {
		if (values == null)
			return;
        context.getContentResolver().update(messageUri, values, null, null);
	}

	public List<Message> listRecent(int limit) {
		List<Message> messages = new ArrayList<Message>();
		// The limit is joined into the sort string, so 50 gives "timeStamp DESC  LIMIT 50" and at
		// most the 50 newest rows.
		Cursor c = context.getContentResolver().query(messageUri, null, null, null, "timeStamp DESC  LIMIT " + limit);
		if(c != null){
			messages = cursorToList(c);
		}
		return messages;
	}
	
	/**
	 * Only rows strictly older than timestamp are returned. Passing the oldest shown message's
	 * time gives the next page, and rows with exactly that time are excluded.
	 */
	public List<Message> listBefore(long timestamp, int limit) {
		List<Message> messages = new ArrayList<Message>();
		Cursor c = context.getContentResolver().query(messageUri, null, "timeStamp < " + timestamp, null, "timeStamp DESC  LIMIT " + limit);
		if(c != null){
			messages = cursorToList(c);
		}
		return messages;
	}
	
	/**
	 * Walks from the first row until past the last, building one Message per row, then closes the
	 * cursor. An empty cursor yields an empty list.
	 */
	private List<Message> cursorToList(Cursor c) {
		List<Message> messages = new ArrayList<Message>();
		int idColumn = c.getColumnIndexOrThrow("_id");
        int calendarIdColumn = c.getColumnIndexOrThrow("calendarId");
        int typeColumn = c.getColumnIndexOrThrow("type");
        int messageColumn = c.getColumnIndexOrThrow("message");
        int timeStampColumn = c.getColumnIndexOrThrow("timeStamp");
        int readColumn = c.getColumnIndexOrThrow("read");
        int extendColumn = c.getColumnIndexOrThrow("extend");
		
		c.moveToFirst();
        while (!c.isAfterLast()) {
        	Message message = new Message();
        	message.setId(c.getLong(idColumn));
        	message.setCalendarId(c.getLong(calendarIdColumn));
        	message.setType(c.getInt(typeColumn));
        	message.setMessage(c.getString(messageColumn));
        	message.setDate(new Date(c.getLong(timeStampColumn)));
        	message.setRead(c.getInt(readColumn) == 1);
        	message.setExtend(new Gson().fromJson(c.getString(extendColumn), MessageExtend.class));
        	messages.add(message);
            c.moveToNext();
        }
        c.close();
        return messages;
	}
	
	/**
	 * The unread count is the row count of a query for read = 0.
	 */
	public int countUnread() {
		int ret = 0;
		String select = "read = 0";
		Cursor c = context.getContentResolver().query(messageUri, null, select, null, null);
		ret = c.getCount();
		c.close();
		return ret;
	}
}

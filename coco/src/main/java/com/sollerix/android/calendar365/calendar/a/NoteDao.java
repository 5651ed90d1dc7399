/*
 * Reads and writes note rows through a content provider, converting between Note objects and
 * ContentValues with toContentValues and cursorToNotes. Deletion is normally soft: markDeleted
 * sets sync_state 'd' and baseSelection hides such rows from the list queries. Other sync_state
 * values are 'n' for never uploaded, 'u' for changed and '' after clearSyncState. Methods that
 * change data broadcast a package-restricted note-update intent when something changed. Every
 * method re-obtains the resolver if the field is null. The NotePrefs day count sets how far ahead
 * getRecentNotes looks.
 */
package com.sollerix.android.calendar365.calendar.a;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;

import com.funambol.util.r;
import com.sollerix.coco.preferences.NotePrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class NoteDao {
	Uri uri;
	Context context;
	ContentResolver resolver;
	NotePrefs settings;
	/**
	 * SQL compares NULL with 'd' as unknown rather than true, so without ISNULL rows that never
	 * had a sync state would be hidden; with it, only soft-deleted rows are excluded.
	 */
	private String baseSelection = "( sync_state ISNULL OR sync_state != 'd' )";
	public NoteDao(Context context) {
		uri = Uri.parse("content://com.sollerix.coco.provider.database/name/note");
		this.context = context;
		resolver = context.getContentResolver();
		settings = new NotePrefs(context);
	}

	public long insert(Note note) {
		if (resolver == null)
			resolver = context.getContentResolver();
		// toContentValues also stamps the note's created time when it has none, so the caller's
		// object changes too.
		ContentValues values = toContentValues(note);
		Uri u = resolver.insert(uri, values);
		long id = Long.parseLong(u.toString());
		Intent intent = new Intent("coco.action.note.update");
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
		return id;
	}

	/**
	 * Ends at 23:59:59 on the day (getDeadlineShowDays - 1) days from today. With 3 days on a
	 * Monday that is Wednesday 23:59:59; with 1 it is tonight. Milliseconds keep the current clock
	 * value.
	 */
	public Calendar getEndOfRange() {
		Calendar endOfRange = Calendar.getInstance();
		endOfRange.set(Calendar.HOUR_OF_DAY, 23);
		endOfRange.set(Calendar.MINUTE, 59);
		endOfRange.set(Calendar.SECOND, 59);
		endOfRange.add(Calendar.DAY_OF_MONTH, settings.getDeadlineShowDays() - 1);
		return endOfRange;
	}

	/**
	 * Rewrites every column except created and uuid for the row with the note's id and returns how
	 * many rows changed; it sends no broadcast, which updateAndNotify adds.
	 */
	public int update(Note note) {
		if (resolver == null)
			resolver = context.getContentResolver();
		// The stored sync_state is read before writing, and the chosen value is also set on the
		// passed-in note.
		Cursor cursor = resolver.query(uri, new String[] { "sync_state" },
				"_id = " + note.getId(), null, null);
		cursor.moveToFirst();
		String syncState = cursor.getString(cursor.getColumnIndex("sync_state"));
		// a note not yet uploaded stays new, otherwise it is marked as updated
		if (!"n".equals(syncState))
			note.setSyncState("u");
		else
			note.setSyncState(syncState);
		cursor.close();

		ContentValues values = toContentValues(note);
		// Creation time and uuid stay as first stored.
		values.remove("created");
		values.remove("uuid");

		return resolver
				.update(
						uri,
						values,
						"_id = " + note.getId(),
						null);
	}

	/**
	 * Matches the alarm time to the exact millisecond, among pending, non-deleted notes only.
	 */
	public List<Note> getNotesByAlarmTime(long alarmTime) {
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
		String selection = baseSelection +
				" AND " + "state = 0 AND alarm_time = "+ alarmTime;
		Cursor c = resolver.query(uri, null, selection, null, null);
		return cursorToNotes(c);
	}

	/**
	 * The row stays with sync_state 'd', which baseSelection hides from list queries while
	 * hasUnsynced still counts it.
	 */
	public void markDeleted(long id) {
		if (resolver == null)
			resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("sync_state", "d");
		values.put("modified", new Date().getTime());
		int result = resolver.update(uri, values, "_id = " + id, null);
		if(result > 0){
			Intent intent = new Intent("coco.action.note.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	public List<Note> getPendingNotes() {
		if (resolver == null)
			resolver = context.getContentResolver();
		String selection = baseSelection +
				" AND " + "state = 0";
		// Earliest deadline first, then higher priority, then most recently modified.
		String sortOrder = "deadline ASC, priority DESC, modified DESC";
		Cursor cursor = resolver.query(uri, null, selection, null, sortOrder);

		return cursorToNotes(cursor);
	}

	/**
	 * Uses the same selection as getPendingNotes, so the count equals that list's size.
	 */
	public int countPending() {
		if (resolver == null)
			resolver = context.getContentResolver();
		String selection = baseSelection +
				" AND " + "state = 0";
		String sortOrder = "deadline ASC, priority DESC, modified DESC";
		Cursor cursor = resolver.query(uri, null, selection, null, sortOrder);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	public boolean hasUnsynced() {
		if (resolver == null)
			resolver = context.getContentResolver();
		// There is no baseSelection here, so soft-deleted rows count as unsynced; rows with a NULL
		// sync_state never match.
		Cursor cursor = resolver.query(uri, null, "sync_state != '' AND sync_state NOT NULL LIMIT 1", null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count > 0;
	}

	public int countUnsynced() {
		if (resolver == null)
			resolver = context.getContentResolver();
		// Like hasUnsynced, this counts deleted rows and skips NULL ones.
		Cursor cursor = resolver.query(uri, null, "sync_state != '' " , null, null);
		int count = 0;
		if (cursor != null) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	public List<Note> getFinishedNotes() {
		if (resolver == null)
			resolver = context.getContentResolver();
		String selection = baseSelection +
				" AND " + "state = 1";
		Cursor cursor = resolver.query(uri, null, selection, null,
				"modified DESC");

		return cursorToNotes(cursor);
	}

	/**
	 * Broadcasts only when update changed at least one row.
	 */
	public void updateAndNotify(Note note) {
		int rcnt = update(note);
		if(rcnt> 0){
			Intent intent = new Intent("coco.action.note.update");
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Precondition: modified must be set, since its time is read unconditionally.
	 */
	private ContentValues toContentValues(Note note) {
		ContentValues values = new ContentValues();
		if (note.getCreated() == null) {
			note.setCreated(Calendar.getInstance().getTime());
		}
		values.put("created", note.getCreated().getTime());
		values.put("modified", note.getModified().getTime());
		values.put("sync_state", note.getSyncState());
		values.put("title", note.getTitle());
		values.put("owner_id", note.getOwnerId());
		values.put("state", note.getState());
		values.put("priority", note.getPriority());
		// finish_time and deadline are left out when null, so an update keeps whatever those
		// columns already hold.
		if (note.getFinishTime() != null)
			values.put("finish_time", note.getFinishTime().getTime());
		if (note.getDeadline() != null) {
			values.put("deadline", note.getDeadline().getTime());
		}
		values.put("tags", joinTags(note.getTags()));
		values.put("seq", note.getSeq());
		values.put("uuid", note.getUuid());
		if(note.getAlarmTime() != null) {
			values.put("alarm_time", note.getAlarmTime().getTime());
		} else {
			// No alarm is written as 0 rather than omitted, so an update clears a previous alarm.
			values.put("alarm_time", 0);
		}
		return values;
	}

	/**
	 * Applies to every row, including soft-deleted ones. It sets the given sync state and owner
	 * and puts a fresh UUID into the values before each row's operation is built.
	 */
	public void markAllSynced(String syncState, long ownerId) {
		if (resolver == null)
			resolver = context.getContentResolver();

		Cursor cursor = resolver.query(uri, new String[] { "_id" }, null, null, null);
		if (cursor != null) {
			ContentValues values = new ContentValues();
			values.put("sync_state", syncState);
			values.put("owner_id", ownerId);
			ArrayList<ContentProviderOperation> operationList = new ArrayList<ContentProviderOperation>();
			int count = 0;
			while (cursor.moveToNext()) {
				values.put("uuid", UUID.randomUUID().toString());
				operationList.add(
						ContentProviderOperation.newUpdate(uri).
						withValues(values).
						withSelection("_id = " + cursor.getLong(0), null).
						build());
			}
			try {
				ContentProviderResult[] result = resolver.applyBatch("com.sollerix.coco.provider.database", operationList);
				// count stays 0 when the batch throws, which suppresses the broadcast.
				count = result.length;
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (OperationApplicationException e) {
				e.printStackTrace();
			}
			cursor.close();
			// Resetting to an empty state sends no broadcast.
			if(syncState != null && !syncState.equals("") && count > 0){
				Intent intent = new Intent("coco.action.note.update");
				intent.setPackage(context.getPackageName());
				context.sendBroadcast(intent);
			}
		}
	}

	/**
	 * A hard delete, unlike markDeleted; nothing is broadcast.
	 */
	public void deleteNote(long id) {
		if (resolver == null)
			resolver = context.getContentResolver();
		resolver.delete(uri, "_id = " + id, null);
	}

	public List<Note> getRecentNotes() {
		if (resolver == null)
			resolver = context.getContentResolver();
		List<Note> list = new ArrayList<Note>();
		Calendar start = Calendar.getInstance();
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		Calendar end = getEndOfRange();

		// Matches notes finished since today's midnight, plus pending notes that either have a
		// deadline above zero and before getEndOfRange, or have priority 1.
		String selection = baseSelection +
				" AND " +
				"((finish_time > " + start.getTimeInMillis() +
				" ) OR (" +
				"state = 0 AND (" +
				"(deadline > 0 AND deadline < " + end.getTimeInMillis() + ") OR " +
				"(priority = 1))" +
				"))";

		String sortOrder = "priority DESC, modified DESC";

		Cursor cursor = resolver.query(uri, null, selection, null, sortOrder);
		return cursorToNotes(cursor);
	}

	public List<Note> getFinishedOn(Calendar calendar) {
		if (resolver == null)
			resolver = context.getContentResolver();
		// The clone leaves the caller's calendar unchanged.
		Calendar c = (Calendar) calendar.clone();

		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long start = c.getTimeInMillis();

		// Adding one calendar day reaches the next local midnight even across a daylight-saving
		// change, so [start, end) covers exactly that day.
		c.add(Calendar.DAY_OF_MONTH, 1);
		long end = c.getTimeInMillis();

		String selection = baseSelection +
				" AND " +
				"state = 1 AND " +
				"finish_time >= " + start + " AND " +
				"finish_time < " + end;
		Cursor cursor = resolver.query(uri, null, selection, null,
				"modified DESC");
		return cursorToNotes(cursor);
	}

	/**
	 * All non-deleted notes in any state.
	 */
	public List<Note> getAllNotes() {
		if (resolver == null)
			resolver = context.getContentResolver();
		String sortOrder = "priority DESC, modified DESC";

		Cursor c = resolver.query(uri, null, baseSelection, null, sortOrder);
		return cursorToNotes(c);
	}

	public List<Note> searchByTitle(String title) {
		if (resolver == null)
			resolver = context.getContentResolver();
		String selection = baseSelection +
				" AND " +
				"(title like ?)";
		// The title is a bound argument, so quotes in it need no escaping, though % and _ in it
		// still act as LIKE wildcards.
		Cursor c = resolver.query(uri, null, selection, new String[] { "%" + title + "%" },
				null);
		return cursorToNotes(c);
	}

	/**
	 * No baseSelection is used here, so soft-deleted notes are returned too; null when no row has
	 * that id. getNoteByUuid behaves the same way.
	 */
	public Note getNoteById(long id) {
		if (resolver == null)
			resolver = context.getContentResolver();
		Cursor c = resolver.query(uri, null, "_id = " + id, null, null);
		List<Note> list = cursorToNotes(c);
		if (list.size() > 0)
			return list.get(0);
		return null;
	}

	public Note getNoteByUuid(String uuid) {
		if(resolver == null){
			resolver = context.getContentResolver();
		}
		Cursor c = resolver.query(uri, null, "uuid = ?", new String[]{uuid}, null);
		List<Note> list = cursorToNotes(c);
		if(list.size() > 0){
			return list.get(0);
		}else{
			return null;
		}
	}

	/**
	 * An empty state makes hasUnsynced stop counting the row; modified is left alone and nothing
	 * is broadcast.
	 */
	public void clearSyncState(long id) {
		if (resolver == null)
			resolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("sync_state", "");
		resolver.update(uri, values, "_id = " + id, null);
	}

	/**
	 * Returns null when r.a(tag) holds; otherwise splits on ':', so "work:home" gives [work,
	 * home].
	 */
	private List<String> splitTags(String tag){
		if(r.a(tag))
			return null;
		List<String> list = new ArrayList<String>();
		String[] pieces = tag.split(":");
		for(String piece : pieces){
			list.add(piece);
		}
		return list;
	}

	public List<Note> getDeadlineOn(Calendar calendar) {
		if (resolver == null)
			resolver = context.getContentResolver();
		Calendar c = (Calendar) calendar.clone();

		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		long start = c.getTimeInMillis();
		// The bounds here are inclusive, from midnight to 23:59:59.000 of the same day.
		c.set(Calendar.HOUR_OF_DAY, 23);
		c.set(Calendar.MINUTE, 59);
		c.set(Calendar.SECOND, 59);
		long end = c.getTimeInMillis();

		String selection = baseSelection +
				" AND " +
				"state = 0 AND " +
				"deadline >= " + start + " AND " +
				"deadline <= " + end;
		Cursor cursor = resolver.query(uri, null, selection, null, null);
		return cursorToNotes(cursor);
	}

	/**
	 * Column indexes are looked up once before the loop. A null or empty cursor yields an empty
	 * list, and a non-null cursor is closed here, so callers must not use it afterwards.
	 */
	private List<Note> cursorToNotes(Cursor cursor) {
		List<Note> list = new ArrayList<Note>();
		if (cursor != null) {
			int id = cursor.getColumnIndex("_id");
			int created = cursor.getColumnIndex("created");
			int modified = cursor.getColumnIndex("modified");
			int syncState = cursor.getColumnIndex("sync_state");
			int title = cursor.getColumnIndex("title");
			int ownerId = cursor.getColumnIndex("owner_id");
			int state = cursor.getColumnIndex("state");
			int priority = cursor.getColumnIndex("priority");
			int finishTime = cursor.getColumnIndex("finish_time");
			int deadline = cursor.getColumnIndex("deadline");
			int tags = cursor.getColumnIndex("tags");
			int seq = cursor.getColumnIndex("seq");
			int uuid = cursor.getColumnIndex("uuid");
			int alarmTime = cursor.getColumnIndex("alarm_time");
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				Note note = new Note();
				note.setId(cursor.getLong(id));
				note.setCreated(new Date(cursor.getLong(created)));
				note.setModified(new Date(cursor.getLong(modified)));
				note.setSyncState(cursor.getString(syncState));
				note.setTitle(cursor.getString(title));
				note.setOwnerId(cursor.getLong(ownerId));
				note.setState(cursor.getInt(state));
				note.setPriority(cursor.getInt(priority));
				note.setFinishTime(new Date(cursor.getLong(finishTime)));
				note.setDeadline(new Date(cursor.getLong(deadline)));
				note.setTags(splitTags(cursor.getString(tags)));
				note.setSeq(cursor.getInt(seq));
				note.setUuid(cursor.getString(uuid));
				note.setAlarmTime(new Date(cursor.getLong(alarmTime)));
				list.add(note);
				cursor.moveToNext();
			}
			cursor.close();
		}
		return list;
	}

	/**
	 * The inverse of splitTags: [a, b] becomes "a:b:" and the trailing ':' is removed, giving
	 * "a:b"; a null or empty list gives "".
	 */
	private String joinTags(List<String> list) {
		if (list == null || list.size() == 0)
			return "";
		StringBuilder sb = new StringBuilder();
		for (String s : list) {
			sb.append(s);
			sb.append(":");
		}
		if(!r.a(sb.toString())){
			if(sb.toString().contains(":")){
				sb.deleteCharAt(sb.lastIndexOf(":"));
			}
		}
		return sb.toString();
	}

	/**
	 * The table name goes straight into the provider path, and every row is removed, not only
	 * soft-deleted ones.
	 */
	public void deleteByName(String name) {
		if (resolver == null)
			resolver = context.getContentResolver();
		Uri noteUri = Uri.parse("content://com.sollerix.coco.provider.database/name/" + name);
		resolver.delete(noteUri, null, null);
		// reset the table's autoincrement counter
		ContentValues values = new ContentValues();
		values.put("seq", 0);
		Uri sqliteUri = Uri.parse("content://com.sollerix.coco.provider.database/name/sqlite_sequence");
		// With seq at 0 in sqlite_sequence, the next row inserted into that table gets id 1 again.
		resolver.update(sqliteUri, values, "name = ?", new String[] { name });
	}

	/**
	 * Empties the note table, including unsynced changes, and restarts its ids.
	 */
	public void clearNoteTable() {
		if (resolver == null)
			resolver = context.getContentResolver();
		deleteByName("note");
	}
}

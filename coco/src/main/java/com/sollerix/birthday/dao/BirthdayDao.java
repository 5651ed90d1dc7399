/*
 * Reads and writes birthday rows through a content provider at one fixed URI, turning each row
 * into an EventRecord and back. The record's getters and setters carry the birthday columns.
 * insert, update and updateValues broadcast an update action, limited to this app's package, when
 * the provider reports a row written; deleteAll always broadcasts, while delete and markSynced
 * never do. The list queries leave out rows whose syncstate is 'd'. markSynced sets syncstate to
 * the empty string, which count and hasUnsynced treat as synced. Months are 1-based in the month
 * column and 0-based in the record, so writes add one and reads subtract one.
 */
package com.sollerix.birthday.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import app.event.model.EventRecord;
import com.sollerix.coco.entities.LunarDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BirthdayDao {
    /**
     * Most methods fetch this again from the context when it is null; insert and update skip it
     * and call getContentResolver directly.
     */
    ContentResolver resolver;
    private Context context;

    /**
     * The resolver is taken once here and fetched again later only if the field has been set to
     * null.
     */
    public BirthdayDao(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Writes every field of the record as a new row and returns the id parsed from the inserted
     * URI. uuid and created are written here but not by update.
     */
    public long insert(EventRecord birthday) {
        // The column-to-getter pairs here must mirror fillList and readFirst, which read each
        // column back into the matching setter. For example, name is written from getLocation and
        // read back through setLocation.
        ContentValues values = new ContentValues();
        values.put("uuid", birthday.getTitle());
        values.put("name", birthday.getLocation());
        // Dates are stored as epoch milliseconds; a null getCreated, getModified or getLastSynced
        // throws before anything is written.
        values.put("birthdaytime", Long.valueOf(birthday.getCreated().getTime()));
        values.put("islunar", birthday.getStatus());
        values.put("note", birthday.getNotes());
        values.put("syncstate", birthday.getSyncFlag());
        values.put("created", Long.valueOf(birthday.getModified().getTime()));
        values.put("modified", Long.valueOf(birthday.getLastSynced().getTime()));
        values.put("isignoreyear", Integer.valueOf(birthday.getPriority()));
        values.put("ownerid", Long.valueOf(birthday.getDeadline()));
        values.put("mobile", birthday.getRecurrence());
        values.put("sex", Integer.valueOf(birthday.getVisibility()));
        values.put("year", Integer.valueOf(birthday.getAlertMinutes()));
        // getAttendance holds a 0-based month, so January (0) is stored as month 1.
        values.put("month", Integer.valueOf(1 + birthday.getAttendance()));
        values.put("day", Integer.valueOf(birthday.getFlags()));
        // The path of the URI the provider returns is parsed directly as a long, so that path must
        // be a bare number or parseLong throws NumberFormatException.
        long rowId = Long.parseLong
                (this.context.getContentResolver()
                        .insert(Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday"), values).getPath());
        // Only a positive id triggers the broadcast; setPackage keeps the intent inside this app.
        if (rowId > 0L) {
            Intent intent = new Intent("coco.action.birthday.update");
            intent.setPackage(context.getPackageName());
            this.context.sendBroadcast(intent);
        }

        return rowId;
    }

    public void delete(long id) {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // The row is removed without an update broadcast, unlike insert, update and deleteAll.
        this.resolver.delete(uri, "_id = " + id, null);
    }

    public EventRecord findById(long id) {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // readFirst closes the cursor and returns null when no row has this id.
        Cursor cursor = this.resolver.query(uri, null, "_id = " + id, null, null);
        return readFirst(cursor);
    }

    public List<EventRecord> findAll() {
        ArrayList<EventRecord> events = new ArrayList<EventRecord>();
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // Rows whose syncstate is 'd' or 'D' are left out, since LOWER folds the case before
        // comparing.
        String sql = "LOWER(syncstate) <> 'd' ";
        Cursor cursor = this.resolver.query(uri, null, sql, null, null);
        // A null cursor yields an empty list instead of throwing.
        if (cursor == null) return events;
        fillList(cursor, events);
        cursor.close();
        return events;
    }

    public void update(EventRecord event) {
        ContentValues values = new ContentValues();
        values.put("name", event.getLocation());
        values.put("birthdaytime", Long.valueOf(event.getCreated().getTime()));
        values.put("islunar", event.getStatus());
        values.put("note", event.getNotes());
        // This stamps the caller's record with the current time before writing it, so the passed
        // object's getLastSynced changes as a side effect.
        event.setLastSynced(new Date());
        values.put("modified", Long.valueOf(event.getLastSynced().getTime()));
        values.put("isignoreyear", Integer.valueOf(event.getPriority()));
        values.put("ownerid", Long.valueOf(event.getDeadline()));
        values.put("syncstate", event.getSyncFlag());
        values.put("mobile", event.getRecurrence());
        values.put("sex", Integer.valueOf(event.getVisibility()));
        values.put("year", Integer.valueOf(event.getAlertMinutes()));
        values.put("month", Integer.valueOf(1 + event.getAttendance()));
        values.put("day", Integer.valueOf(event.getFlags()));
        // The row is matched by the record's id; an id with no row updates zero rows, and then no
        // broadcast is sent.
        int updatedRows = this.context.getContentResolver()
                .update(Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday"),
                        values, "_id = " + event.getId(), null);
        if (updatedRows > 0) {
            Intent intent = new Intent("coco.action.birthday.update");
            intent.setPackage(context.getPackageName());
            this.context.sendBroadcast(intent);
        }
    }

    public int count() {
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // Counts rows whose syncstate is not empty, that is, rows markSynced has not cleared. Rows
        // with 'd' are included, and rows with a NULL syncstate are not, because a comparison with
        // NULL is never true in SQL.
        String selection = "syncstate != ''";
        Cursor cursor = this.resolver.query(uri, null, selection, null, null);
        int count = 0;
        if (cursor != null) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    public void deleteAll() {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // A null selection deletes every row, and the broadcast below is sent even when nothing
        // was deleted.
        this.resolver.delete(uri, null, null);
        Intent intent = new Intent("coco.action.birthday.update");
        intent.setPackage(context.getPackageName());
        this.context.sendBroadcast(intent);
    }


    public boolean hasUnsynced() {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        String sql = "syncstate != '' AND syncstate NOT NULL LIMIT 1";
        Cursor cursor = this.resolver.query(uri, null, sql, null, null);
        // The result is true once any row has a syncstate that is neither empty nor NULL, the same
        // rows count includes.
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }


    public void updateValues(long id, ContentValues values) {
        // A null map is ignored. The keys go to the provider unchanged, so a month value here is
        // not shifted by one the way insert and update shift it.
        if (values == null)
            return;
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // As in update, the broadcast goes out only when at least one row changed.
        int updatedRows = this.resolver.update(uri, values, "_id = " + id, null);
        if (updatedRows > 0) {
            Intent intent = new Intent("coco.action.birthday.update");
            intent.setPackage(context.getPackageName());
            this.context.sendBroadcast(intent);
        }
    }

    public List<EventRecord> findByDate(Calendar date) {
        ArrayList<EventRecord> birthdays = new ArrayList<EventRecord>();
        // MONTH is 0-based, hence the +1.
        int year = date.get(Calendar.YEAR);
        int month = 1 + date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);
        // The same instant, converted to the lunar calendar, drives the 'L' clause. One call
        // therefore finds birthdays stored in either calendar that fall on this day.
        LunarDate lunarDate = new LunarDate(date);
        int lunarYear = lunarDate.getYear();
        int lunarMonth = 1 + lunarDate.getMonth();
        int lunarDay = lunarDate.getDay();
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri uri =
                Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // Rows with year 0 match in any year; other rows match only if their birth year is not
        // after the queried one. For 5 Mar 2024 this needs month = 3, day = 5, and a year of 0 or
        // at most 2024.
        String solarClause = "( (year = 0 or year <= " + year + ") " + " and month = " + month + " and day = " + day + " and UPPER(islunar) = 'S') ";
        String lunarClause = "( (year = 0 or year <= " + lunarYear + ") " + " and month = " + lunarMonth + " and day = " + lunarDay + " and UPPER(islunar) = 'L') ";
        // The outer parentheses make the syncstate filter apply to both calendar clauses.
        String selection = " ( " + solarClause + " or " + lunarClause + " ) " + " and LOWER(syncstate) <> 'd' ";
        Cursor cursor = this.resolver.query(uri, null, selection, null, null);
        if (cursor == null)
            return birthdays;
        fillList(cursor, birthdays);
        cursor.close();
        return birthdays;
    }

    public List<EventRecord> findByDateRange(Calendar start, Calendar end) {
        ArrayList<EventRecord> birthdays = new ArrayList<EventRecord>();
        // The start year is never read. Only the end year is used, by the filter that runs after
        // the query.
        int startMonth = 1 + start.get(Calendar.MONTH);
        int startDay = start.get(Calendar.DAY_OF_MONTH);
        int endYear = end.get(Calendar.YEAR);
        int endMonth = 1 + end.get(Calendar.MONTH);
        int endDay = end.get(Calendar.DAY_OF_MONTH);
        LunarDate startLunarDate = new LunarDate(start);
        int startLunarYear = startLunarDate.getYear();
        int startLunarMonth = 1 + startLunarDate.getMonth();
        int startLunarDay = startLunarDate.getDay();
        LunarDate endLunarDate = new LunarDate(end);
        int endLunarYear = endLunarDate.getYear();
        int endLunarMonth = 1 + endLunarDate.getMonth();
        int endLunarDay = endLunarDate.getDay();
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri uri =
                Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");

        String solarClause;
        // The AND form applies when the start month/day is not after the end month/day. Otherwise
        // the range wraps past the year end and the else branch ORs the two bounds. For example,
        // Dec 20 to Jan 5 gives startMonth=12, startDay=20, endMonth=1, endDay=5, so it matches
        // "(month = 12 and day >= 20) or (month = 1 and day <= 5)".
        if ((startMonth <= endMonth) && ((startMonth != endMonth) || (startDay <= endDay))) {
            // Example: 10 Mar to 2 Apr gives (month = 3 and day >= 10 or month > 3) and (month = 4
            // and day <= 2 or month < 4). That matches 10 to 31 Mar and 1 to 2 Apr.
            solarClause =
                    "( "
                            + "("
                            + "(month = "
                            + startMonth
                            + " and day >= "
                            + startDay
                            + ") or (month > "
                            + startMonth
                            + ")"
                            + ") "
                            + "and  "
                            + " ("
                            + "(month = "
                            + endMonth
                            + " and day <= "
                            + endDay
                            + ") or (month < "
                            + endMonth
                            + ")"
                            + ") and UPPER(islunar) = 'S' ) ";
        } else {
            solarClause =
                    "( "
                            + "("
                            + "(("
                            + "month = "
                            + startMonth
                            + " and day >= "
                            + startDay
                            + ") or (month > "
                            + startMonth
                            + ")"
                            + ") "
                            + "or "
                            + " ("
                            + "(month = "
                            + endMonth
                            + " and day <= "
                            + endDay
                            + ") or (month < "
                            + endMonth
                            + ")"
                            + ")" + ") and UPPER(islunar) = 'S' ) ";
        }
        String lunarClause;
        // This is the same wrap test as the solar case, applied to the lunar month and day of both
        // ends.
        if ((startLunarMonth <= endLunarMonth) && ((startLunarMonth != endLunarMonth) || (startLunarDay <= endLunarDay))) {
            lunarClause =
                    "( "
                            + "("
                            + "(month = "
                            + startLunarMonth
                            + " and day >= "
                            + startLunarDay
                            + ") or (month>"
                            + startLunarMonth
                            + ")"
                            + ") "
                            + "and  "
                            + " ("
                            + "(month = "
                            + endLunarMonth
                            + " and day <= "
                            + endLunarDay
                            + ") or (month < "
                            + endLunarMonth
                            + ")"
                            + ") and UPPER(islunar) = 'L') ";
            // Both dates share a lunar month number but only the end date lies in the leap month.
            // The range then covers the ordinary month from day startLunarDay to its last day, taken
            // from the start lunar year. It also covers days 1 through
            // min(endLunarDay, startLunarDay - 1) of that month number. The row's month column
            // alone cannot separate the leap month from the ordinary one.
            if ((startLunarMonth == endLunarMonth) && (!startLunarDate.isLeapMonth()) && (endLunarDate
                    .isLeapMonth())) {
                // SQL AND binds tighter than OR, so this reads as (start day through the month's
                // last day) or (day 1 through the smaller bound). For example, month 5 with 30
                // days, start day 20 and end day 10 gives days 20 to 30 or days 1 to 10.
                lunarClause = "( " + "( "
                        + "(month = " + startLunarMonth + " and day >= " + startLunarDay + ")" + " and  " + " (month = "
                        + startLunarMonth + " and day <= "
                        + LunarDate.getMonthDays(startLunarYear, startLunarMonth) + ") "
                        + " or "
                        + "(month = " + endLunarMonth + " and day >= 1)" + " and  " + " (month = " + endLunarMonth
                        + " and day <= "
                        + (endLunarDay < startLunarDay ? endLunarDay : startLunarDay - 1) + ") " + ") and UPPER(islunar) = 'L') ";
            }
            // This branch applies when getLeapMonth for the start lunar year equals the start
            // month number, the start date is not in a leap month, and the end month number is
            // larger. The lower bound then widens to day 1 of that month number, so every day of
            // it matches. For example, a start on day 15 of month 4 lets rows with month 4 and any
            // day pass the lower bound.
            if ((endLunarMonth > startLunarMonth) && (LunarDate.getLeapMonth(startLunarYear) == startLunarMonth) && (!startLunarDate.isLeapMonth())) {
                lunarClause = "( "
                        + "("
                        + "(month = " + startLunarMonth + " and day >= 1) " + "or (month>" + startLunarMonth + ")" + ") "
                        + "and  "
                        + " ("
                        + "(month = " + endLunarMonth + " and day <= " + endLunarDay + ") " + "or (month < " + endLunarMonth
                        + ")"
                        + ") and UPPER(islunar) = 'L') ";
            }
        } else {
            // months are different years
            lunarClause =
                    "( "
                            + "("
                            + "(("
                            + "month = "
                            + startLunarMonth
                            + " and day >= "
                            + startLunarDay
                            + ") or (month>"
                            + startLunarMonth
                            + ")"
                            + ") "
                            + "or  "
                            + " ("
                            + "(month = "
                            + endLunarMonth
                            + " and day <= "
                            + endLunarDay
                            + ") or (month < "
                            + endLunarMonth
                            + ")"
                            + ")" + ") and UPPER(islunar) = 'L') ";
        }
        // A row of either calendar that passes its clause is returned only if its syncstate is not
        // 'd'.
        String selection = "(" + solarClause + " or " + lunarClause + ") and LOWER(syncstate) <> 'd' ";

        Cursor cursor = this.resolver.query(uri, null, selection, null, null);
        if (cursor == null)
            return birthdays;
        fillList(cursor, birthdays);
        // drop entries whose birth date lies after the end of the range
        for (int i = -1 + birthdays.size(); i >= 0; i--) {
            // Walking from the end keeps the indexes still to be visited valid after remove shifts
            // the list.
            EventRecord birthday = birthdays.get(i);
            // A year of 0 skips the check, so such rows always stay in the result.
            if (birthday.getAlertMinutes() == 0)
                continue;
            // Rows flagged 'L' in any case are compared with the lunar end date; all other rows
            // are compared with the solar end date.
            if (birthday.getStatus().equalsIgnoreCase("L")) {
                if ((birthday.getAlertMinutes() > endLunarYear) || ((birthday.getAlertMinutes() == endLunarYear) && (birthday.getAttendance() + 1 > endLunarMonth))
                        || ((birthday.getAlertMinutes() == endLunarYear) && (birthday.getAttendance() + 1 == endLunarMonth) && (birthday.getFlags() > endLunarDay)))
                    birthdays.remove(i);
            } else {
                int yyyy = birthday.getAlertMinutes();
                // Example: the range ends 2 Apr 2024 and a row has year 2024, attendance 3 (April)
                // and day 5. Then 3 + 1 equals endMonth 4 and 5 > 2, so the row is removed; a day
                // of 2 would stay.
                if (yyyy > endYear || (yyyy == endYear && birthday.getAttendance() + 1 > endMonth)
                        || (yyyy == endYear && birthday.getAttendance() + 1 == endMonth && birthday.getFlags() > endDay)) {
                    birthdays.remove(i);
                }
            }
        }

        cursor.close();
        return birthdays;
    }

    /**
     * Appends one record per cursor row and leaves closing to the caller. getColumnIndexOrThrow
     * throws IllegalArgumentException if any of these columns is missing. An empty cursor adds
     * nothing, because isAfterLast is already true.
     */
    private void fillList(Cursor cursor, List<EventRecord> birthdays) {
        int id = cursor.getColumnIndexOrThrow("_id");
        int uuid = cursor.getColumnIndexOrThrow("uuid");
        int name = cursor.getColumnIndexOrThrow("name");
        int birthdaytime = cursor.getColumnIndexOrThrow("birthdaytime");
        int islunar = cursor.getColumnIndexOrThrow("islunar");
        int note = cursor.getColumnIndexOrThrow("note");
        int syncstate = cursor.getColumnIndexOrThrow("syncstate");
        int created = cursor.getColumnIndexOrThrow("created");
        int modified = cursor.getColumnIndexOrThrow("modified");
        int isignoreyear = cursor.getColumnIndexOrThrow("isignoreyear");
        int ownerid = cursor.getColumnIndexOrThrow("ownerid");
        int mobile = cursor.getColumnIndexOrThrow("mobile");
        int sex = cursor.getColumnIndexOrThrow("sex");
        int year = cursor.getColumnIndexOrThrow("year");
        int month = cursor.getColumnIndexOrThrow("month");
        int day = cursor.getColumnIndexOrThrow("day");
        for (cursor.moveToFirst(); !cursor.isAfterLast();
             cursor.moveToNext()) // loop over the data
        {
            EventRecord birthday = new EventRecord();
            birthday.setId(cursor.getLong(id));
            birthday.setTitle(cursor.getString(uuid));
            birthday.setLocation(cursor.getString(name));
            birthday.setCreated(new Date(cursor.getLong(birthdaytime)));
            birthday.setStatus(cursor.getString(islunar));
            birthday.setNotes(cursor.getString(note));
            birthday.setSyncFlag(cursor.getString(syncstate));
            birthday.setModified(new Date(cursor.getLong(created)));
            birthday.setLastSynced(new Date(cursor.getLong(modified)));
            birthday.setPriority(cursor.getInt(isignoreyear));
            birthday.setDeadline(cursor.getInt(ownerid));
            birthday.setRecurrence(cursor.getString(mobile));
            birthday.setVisibility(cursor.getInt(sex));
            birthday.setAlertMinutes(cursor.getInt(year));
            // Stored months are 1-based and the record keeps them 0-based, the inverse of insert's
            // +1.
            birthday.setAttendance(-1 + cursor.getInt(month));
            birthday.setFlags(cursor.getInt(day));
            birthdays.add(birthday);
        }
    }

    /**
     * Only the first row is read, and the cursor is closed on both paths; a cursor with no rows
     * gives null. The column mapping repeats fillList's and must stay in step with it.
     */
    private EventRecord readFirst(Cursor cursor) {
        EventRecord event = null;
        if (cursor.getCount() == 0) {
            cursor.close();
            return event;
        }
        cursor.moveToFirst();
        int id = cursor.getColumnIndexOrThrow("_id");
        int uuid = cursor.getColumnIndexOrThrow("uuid");
        int name = cursor.getColumnIndexOrThrow("name");
        int birthdaytime = cursor.getColumnIndexOrThrow("birthdaytime");
        int islunar = cursor.getColumnIndexOrThrow("islunar");
        int note = cursor.getColumnIndexOrThrow("note");
        int syncstate = cursor.getColumnIndexOrThrow("syncstate");
        int created = cursor.getColumnIndexOrThrow("created");
        int modified = cursor.getColumnIndexOrThrow("modified");
        int isignoreyear = cursor.getColumnIndexOrThrow("isignoreyear");
        int ownerid = cursor.getColumnIndexOrThrow("ownerid");
        int mobile = cursor.getColumnIndexOrThrow("mobile");
        int sex = cursor.getColumnIndexOrThrow("sex");
        int year = cursor.getColumnIndexOrThrow("year");
        int month = cursor.getColumnIndexOrThrow("month");
        int day = cursor.getColumnIndexOrThrow("day");
        event = new EventRecord();
        event.setId(cursor.getLong(id));
        event.setTitle(cursor.getString(uuid));
        event.setLocation(cursor.getString(name));

        event.setCreated(new Date(cursor.getLong(birthdaytime)));
        event.setStatus(cursor.getString(islunar));
        event.setNotes(cursor.getString(note));
        event.setSyncFlag(cursor.getString(syncstate));
        event.setModified(new Date(cursor.getLong(created)));
        event.setLastSynced(new Date(cursor.getLong(modified)));
        event.setPriority(cursor.getInt(isignoreyear));
        event.setDeadline(cursor.getInt(ownerid));
        event.setRecurrence(cursor.getString(mobile));
        event.setVisibility(cursor.getInt(sex));
        event.setAlertMinutes(cursor.getInt(year));
        event.setAttendance(-1 + cursor.getInt(month));
        event.setFlags(cursor.getInt(day));

        cursor.close();
        return event;
    }

    public EventRecord findByUuid(String uuid) {
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri uri =
                Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // The uuid is bound as a selection argument instead of being joined into the SQL text.
        Cursor cursor = this.resolver.query(uri, null, "uuid = ?",
                new String[]{String.valueOf(uuid)}, null);
        return readFirst(cursor);
    }

    /**
     * Finds active rows with this exact name and birth date. month is a 0-based month, and
     * lunarFlag is compared upper-cased against islunar.
     */
    public List<EventRecord> findByNameAndDate(String name, int year,
                                               int month, int day, String lunarFlag) {
        ArrayList<EventRecord> birthdays = new ArrayList<EventRecord>();
        // Upper-casing the flag matches UPPER(islunar), so 'l' and 'L' behave the same.
        String upperLunarFlag = lunarFlag.toUpperCase();
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // The month is shifted to the stored 1-based value, so a month of 0 looks up month=1.
        String selectionStr =
                "name = ? and year=" + year +
                        " and month=" + (month + 1) + " and day=" + day +
                        " and LOWER(syncstate) <> 'd' and UPPER(islunar) = ?";
        // Apostrophes are stripped from the name before binding, so the stored name is compared
        // against the name without them.
        String[] selectionArgs = new String[]{name.replaceAll("'", ""), upperLunarFlag};
        Cursor cursor = this.resolver.query(uri, null, selectionStr, selectionArgs, null);
        if (cursor == null)
            return birthdays;
        fillList(cursor, birthdays);
        cursor.close();
        return birthdays;
    }

    public void markSynced(long id) {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        ContentValues values = new ContentValues();
        // An empty syncstate drops the row out of what count and hasUnsynced see; no broadcast is
        // sent.
        values.put("syncstate", "");
        this.resolver.update(uri, values, "_id = " + id, null);
    }
}

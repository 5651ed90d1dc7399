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
    ContentResolver resolver;
    private Context context;

    public BirthdayDao(Context paramContext) {
        this.context = paramContext;
        this.resolver = paramContext.getContentResolver();
    }

    /**
     * Writes every field of the record as a new row and returns the id parsed from the inserted
     * URI. uuid and created are written here but not by update2.
     */
    public long insert2(EventRecord paramBirthday) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("uuid", paramBirthday.getTitle());
        localContentValues.put("name", paramBirthday.getLocation());
        localContentValues.put("birthdaytime", Long.valueOf(paramBirthday.getCreated().getTime()));
        localContentValues.put("islunar", paramBirthday.getStatus());
        localContentValues.put("note", paramBirthday.getNotes());
        localContentValues.put("syncstate", paramBirthday.getSyncFlag());
        localContentValues.put("created", Long.valueOf(paramBirthday.getModified().getTime()));
        localContentValues.put("modified", Long.valueOf(paramBirthday.getLastSynced().getTime()));
        localContentValues.put("isignoreyear", Integer.valueOf(paramBirthday.getPriority()));
        localContentValues.put("ownerid", Long.valueOf(paramBirthday.getDeadline()));
        localContentValues.put("mobile", paramBirthday.getRecurrence());
        localContentValues.put("sex", Integer.valueOf(paramBirthday.getVisibility()));
        localContentValues.put("year", Integer.valueOf(paramBirthday.getAlertMinutes()));
        // The month column is stored 1-based while the record holds it 0-based. Reads subtract 1
        // again, so a value of 0 is stored as 1.
        localContentValues.put("month", Integer.valueOf(1 + paramBirthday.getAttendance()));
        localContentValues.put("day", Integer.valueOf(paramBirthday.getFlags()));
        // The row id is parsed from the path of the URI the provider returns. Only a positive id
        // sends the update broadcast.
        long l = Long.parseLong
                (this.context.getContentResolver()
                        .insert(Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday"), localContentValues).getPath());
        if (l > 0L) {
            Intent localIntent = new Intent("coco.action.birthday.update");
            // Setting the package limits the broadcast to receivers inside this app.
            localIntent.setPackage(context.getPackageName());
            this.context.sendBroadcast(localIntent);
        }

        return l;
    }

    public void delete(long paramLong) {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        this.resolver.delete(localUri, "_id = " + paramLong, null);
    }

    public EventRecord findById(long id) {
        EventRecord event = null;
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        Cursor cursor = this.resolver.query(localUri, null, "_id = " + id, null, null);
        event = readFirst(cursor);
        return event;
    }

    public List<EventRecord> findAll() {
        ArrayList<EventRecord> events = new ArrayList<EventRecord>();
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // Excludes rows flagged 'd' in either case.
        String sql = "LOWER(syncstate) <> 'd' ";
        Cursor cursor = this.resolver.query(localUri, null, sql, null, null);
        if (cursor == null) return events;
        fillList(cursor, events);
        cursor.close();
        return events;
    }

    public void update2(EventRecord event) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("name", event.getLocation());
        localContentValues.put("birthdaytime", Long.valueOf(event.getCreated().getTime()));
        localContentValues.put("islunar", event.getStatus());
        localContentValues.put("note", event.getNotes());
        // The record itself is stamped with the current time, and that same value becomes the
        // modified column. The caller's object therefore changes even if no row is updated.
        event.setLastSynced(new Date());
        localContentValues.put("modified", Long.valueOf(event.getLastSynced().getTime()));
        localContentValues.put("isignoreyear", Integer.valueOf(event.getPriority()));
        localContentValues.put("ownerid", Long.valueOf(event.getDeadline()));
        localContentValues.put("syncstate", event.getSyncFlag());
        localContentValues.put("mobile", event.getRecurrence());
        localContentValues.put("sex", Integer.valueOf(event.getVisibility()));
        localContentValues.put("year", Integer.valueOf(event.getAlertMinutes()));
        localContentValues.put("month", Integer.valueOf(1 + event.getAttendance()));
        localContentValues.put("day", Integer.valueOf(event.getFlags()));
        // The broadcast is sent only when at least one row with this id changed.
        int i = this.context.getContentResolver()
                .update(Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday"),
                        localContentValues, "_id = " + event.getId(), null);
        if (i > 0) {
            Intent localIntent = new Intent("coco.action.birthday.update");
            localIntent.setPackage(context.getPackageName());
            this.context.sendBroadcast(localIntent);
        }
    }

    /**
     * Counts rows whose syncstate is not the empty string, which is the value markSynced writes.
     */
    public int count() {
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri uri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        String str = "syncstate != ''";
        Cursor localCursor = this.resolver.query(uri, null, str, null, null);
        int i = 0;
        if (localCursor != null) {
            i = localCursor.getCount();
            localCursor.close();
        }
        return i;
    }

    /**
     * Removes every row and always broadcasts, even when the table was already empty.
     */
    public void deleteAll() {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        this.resolver.delete(localUri, null, null);
        Intent localIntent = new Intent("coco.action.birthday.update");
        localIntent.setPackage(context.getPackageName());
        this.context.sendBroadcast(localIntent);
    }


    public boolean hasUnsynced() {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // LIMIT 1 is appended to the selection so that at most one row comes back. Only its
        // presence matters. The cursor is used without a null check.
        String sql = "syncstate != '' AND syncstate NOT NULL LIMIT 1";
        Cursor cursor = this.resolver.query(localUri, null, sql, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }


    /**
     * A null set of values does nothing. The broadcast is sent only if a row was updated.
     */
    public void updateValues(long paramLong, ContentValues paramContentValues) {
        if (paramContentValues == null)
            return;
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        int i = this.resolver.update(localUri, paramContentValues, "_id = " + paramLong, null);
        if (i > 0) {
            Intent localIntent = new Intent("coco.action.birthday.update");
            localIntent.setPackage(context.getPackageName());
            this.context.sendBroadcast(localIntent);
        }
    }

    /**
     * Matches solar rows on the solar month/day of the given date and lunar rows on its lunar
     * month/day. A row matches only if its year is 0 or not after the date's year in the same
     * calendar. Rows flagged 'd' are excluded.
     */
    public List<EventRecord> findByDate(Calendar paramCalendar) {
        ArrayList<EventRecord> localArrayList = new ArrayList<EventRecord>();
        // Calendar field 1 is YEAR, 2 is MONTH (0-based, hence the +1) and 5 is DAY_OF_MONTH.
        int i = paramCalendar.get(1);
        int j = 1 + paramCalendar.get(2);
        int k = paramCalendar.get(5);
        LunarDate localLunarDate = new LunarDate(paramCalendar);
        int n = localLunarDate.getYear();
        // Lunar months are made 1-based as well, matching how the month column is stored.
        int i1 = 1 + localLunarDate.getMonth();
        int i2 = localLunarDate.getDay();
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri localUri =
                Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        String str1 = "( (year = 0 or year <= " + i + ") " + " and month = " + j + " and day = " + k + " and UPPER(islunar) = 'S') ";
        String str2 = "( (year = 0 or year <= " + n + ") " + " and month = " + i1 + " and day = " + i2 + " and UPPER(islunar) = 'L') ";
        String str3 = " ( " + str1 + " or " + str2 + " ) " + " and LOWER(syncstate) <> 'd' ";
        Cursor localCursor = this.resolver.query(localUri, null, str3, null, null);
        if (localCursor == null)
            return localArrayList;
        fillList(localCursor, localArrayList);
        localCursor.close();
        return localArrayList;
    }

    /**
     * Builds the selection for birthdays whose month and day fall between two dates. Solar ('S')
     * rows are matched on the solar month and day, lunar ('L') rows on the lunar ones, and rows
     * flagged 'd' are left out. Only the end date's year is used, and only to drop birth dates
     * later than the range end after the query.
     */
    public List<EventRecord> findByDateRange(Calendar paramCalendar1, Calendar paramCalendar2) {
        ArrayList<EventRecord> localArrayList = new ArrayList<EventRecord>();
        int i = 1 + paramCalendar1.get(Calendar.MONTH);
        int j = paramCalendar1.get(Calendar.DAY_OF_MONTH);
        int k = paramCalendar2.get(Calendar.YEAR);
        int m = 1 + paramCalendar2.get(Calendar.MONTH);
        int n = paramCalendar2.get(Calendar.DAY_OF_MONTH);
        LunarDate localLunarDate1 = new LunarDate(paramCalendar1);
        int i1 = localLunarDate1.getYear();
        int i2 = 1 + localLunarDate1.getMonth();
        int i3 = localLunarDate1.getDay();
        LunarDate localLunarDate2 = new LunarDate(paramCalendar2);
        int i4 = localLunarDate2.getYear();
        int i5 = 1 + localLunarDate2.getMonth();
        int i6 = localLunarDate2.getDay();
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri localUri =
                Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");

        String str1;
        // The AND form applies when the start month/day is not after the end month/day. Otherwise
        // the range wraps past the year end and the else branch ORs the two bounds. For example,
        // Dec 20 to Jan 5 gives i=12, j=20, m=1, n=5, so it matches "(month = 12 and day >= 20) or
        // (month = 1 and day <= 5)".
        if ((i <= m) && ((i != m) || (j <= n))) {
            str1 =
                    "( "
                            + "("
                            + "(month = "
                            + i
                            + " and day >= "
                            + j
                            + ") or (month > "
                            + i
                            + ")"
                            + ") "
                            + "and  "
                            + " ("
                            + "(month = "
                            + m
                            + " and day <= "
                            + n
                            + ") or (month < "
                            + m
                            + ")"
                            + ") and UPPER(islunar) = 'S' ) ";
        } else {
            // Wrapped solar range. A row passes when it is on or after the start month/day or on
            // or before the end month/day.
            str1 =
                    "( "
                            + "("
                            + "(("
                            + "month = "
                            + i
                            + " and day >= "
                            + j
                            + ") or (month > "
                            + i
                            + ")"
                            + ") "
                            + "or "
                            + " ("
                            + "(month = "
                            + m
                            + " and day <= "
                            + n
                            + ") or (month < "
                            + m
                            + ")"
                            + ")" + ") and UPPER(islunar) = 'S' ) ";
        }
        String str2;
        // The same start/end test for the lunar side, using 1-based lunar months converted from
        // both calendars.
        if ((i2 <= i5) && ((i2 != i5) || (i3 <= i6))) {
            str2 =
                    "( "
                            + "("
                            + "(month = "
                            + i2
                            + " and day >= "
                            + i3
                            + ") or (month>"
                            + i2
                            + ")"
                            + ") "
                            + "and  "
                            + " ("
                            + "(month = "
                            + i5
                            + " and day <= "
                            + i6
                            + ") or (month < "
                            + i5
                            + ")"
                            + ") and UPPER(islunar) = 'L') ";
            // Both dates share a lunar month number but only the end date lies in the leap month.
            // The range then covers the ordinary month from day i3 to its last day, taken from the
            // start lunar year. It also covers days 1 through min(i6, i3 - 1) of that month
            // number. The row's month column alone cannot separate the leap month from the
            // ordinary one.
            if ((i2 == i5) && (!localLunarDate1.isLeapMonth()) && (localLunarDate2
                    .isLeapMonth())) {
                str2 = "( " + "( "
                        + "(month = " + i2 + " and day >= " + i3 + ")" + " and  " + " (month = "
                        + i2 + " and day <= "
                        + LunarDate.getMonthDays(i1, i2) + ") "
                        + " or "
                        + "(month = " + i5 + " and day >= 1)" + " and  " + " (month = " + i5
                        + " and day <= "
                        + (i6 < i3 ? i6 : i3 - 1) + ") " + ") and UPPER(islunar) = 'L') ";
            }
            // The start lunar year's leap month equals the start month number and the start date
            // is not in that leap month. The start-day limit is dropped here, so the whole start
            // month number (day 1 onward) is included up to the end bound.
            if ((i5 > i2) && (LunarDate.getLeapMonth(i1) == i2) && (!localLunarDate1.isLeapMonth())) {
                str2 = "( "
                        + "("
                        + "(month = " + i2 + " and day >= 1) " + "or (month>" + i2 + ")" + ") "
                        + "and  "
                        + " ("
                        + "(month = " + i5 + " and day <= " + i6 + ") " + "or (month < " + i5
                        + ")"
                        + ") and UPPER(islunar) = 'L') ";
            }
        } else {
            // months are different years
            str2 =
                    "( "
                            + "("
                            + "(("
                            + "month = "
                            + i2
                            + " and day >= "
                            + i3
                            + ") or (month>"
                            + i2
                            + ")"
                            + ") "
                            + "or  "
                            + " ("
                            + "(month = "
                            + i5
                            + " and day <= "
                            + i6
                            + ") or (month < "
                            + i5
                            + ")"
                            + ")" + ") and UPPER(islunar) = 'L') ";
        }
        // The solar and lunar clauses are ORed, and each is restricted by its islunar flag. Rows
        // with syncstate 'd' in any case are excluded.
        String str3 = "(" + str1 + " or " + str2 + ") and LOWER(syncstate) <> 'd' ";

        Cursor localCursor = this.resolver.query(localUri, null, str3, null, null);
        if (localCursor == null)
            return localArrayList;
        fillList(localCursor, localArrayList);
        // drop entries whose birth date lies after the end of the range
        for (int i10 = -1 + localArrayList.size(); i10 >= 0; i10--) {
            EventRecord birthday = localArrayList.get(i10);
            // A stored year of 0 carries no birth year, so such rows are always kept.
            if (birthday.getAlertMinutes() == 0)
                continue;
            // Lunar rows are compared with the end date's lunar year/month/day, and solar rows
            // with its solar ones. A row is removed when its year, 1-based month and day come
            // after the range end.
            if (birthday.getStatus().equalsIgnoreCase("L")) {
                if ((birthday.getAlertMinutes() > i4) || ((birthday.getAlertMinutes() == i4) && (birthday.getAttendance() + 1 > i5))
                        || ((birthday.getAlertMinutes() == i4) && (birthday.getAttendance() + 1 == i5) && (birthday.getFlags() > i6)))
                    localArrayList.remove(i10);
            } else {
                int yyyy = birthday.getAlertMinutes();
                if (yyyy > k || (yyyy == k && birthday.getAttendance() + 1 > m)
                        || (yyyy == k && birthday.getAttendance() + 1 == m && birthday.getFlags() > n)) {
                    localArrayList.remove(i10);
                }
            }
        }

        localCursor.close();
        return localArrayList;
    }

    /**
     * Appends one record per cursor row without closing the cursor, so callers close it. A missing
     * column throws before any row is read. The month is turned back to 0-based, and ownerid is
     * read with getInt.
     */
    private void fillList(Cursor localCursor, List<EventRecord> localArrayList) {
        int id = localCursor.getColumnIndexOrThrow("_id");
        int uuid = localCursor.getColumnIndexOrThrow("uuid");
        int name = localCursor.getColumnIndexOrThrow("name");
        int birthdaytime = localCursor.getColumnIndexOrThrow("birthdaytime");
        int islunar = localCursor.getColumnIndexOrThrow("islunar");
        int note = localCursor.getColumnIndexOrThrow("note");
        int syncstate = localCursor.getColumnIndexOrThrow("syncstate");
        int created = localCursor.getColumnIndexOrThrow("created");
        int modified = localCursor.getColumnIndexOrThrow("modified");
        int isignoreyear = localCursor.getColumnIndexOrThrow("isignoreyear");
        int ownerid = localCursor.getColumnIndexOrThrow("ownerid");
        int mobile = localCursor.getColumnIndexOrThrow("mobile");
        int sex = localCursor.getColumnIndexOrThrow("sex");
        int year = localCursor.getColumnIndexOrThrow("year");
        int month = localCursor.getColumnIndexOrThrow("month");
        int day = localCursor.getColumnIndexOrThrow("day");
        for (localCursor.moveToFirst(); !localCursor.isAfterLast();
             localCursor.moveToNext()) // loop over the data
        {
            EventRecord localBirthday = new EventRecord();
            localBirthday.setId(localCursor.getLong(id));
            localBirthday.setTitle(localCursor.getString(uuid));
            localBirthday.setLocation(localCursor.getString(name));
            localBirthday.setCreated(new Date(localCursor.getLong(birthdaytime)));
            localBirthday.setStatus(localCursor.getString(islunar));
            localBirthday.setNotes(localCursor.getString(note));
            localBirthday.setSyncFlag(localCursor.getString(syncstate));
            localBirthday.setModified(new Date(localCursor.getLong(created)));
            localBirthday.setLastSynced(new Date(localCursor.getLong(modified)));
            localBirthday.setPriority(localCursor.getInt(isignoreyear));
            localBirthday.setDeadline(localCursor.getInt(ownerid));
            localBirthday.setRecurrence(localCursor.getString(mobile));
            localBirthday.setVisibility(localCursor.getInt(sex));
            localBirthday.setAlertMinutes(localCursor.getInt(year));
            localBirthday.setAttendance(-1 + localCursor.getInt(month));
            localBirthday.setFlags(localCursor.getInt(day));
            localArrayList.add(localBirthday);
        }
    }

    /**
     * Reads only the first row. The cursor is closed on both paths, and null is returned when
     * there are no rows.
     */
    private EventRecord readFirst(Cursor localCursor) {
        EventRecord event = null;
        if (localCursor.getCount() == 0) {
            localCursor.close();
            return event;
        }
        localCursor.moveToFirst();
        int id = localCursor.getColumnIndexOrThrow("_id");
        int uuid = localCursor.getColumnIndexOrThrow("uuid");
        int name = localCursor.getColumnIndexOrThrow("name");
        int birthdaytime = localCursor.getColumnIndexOrThrow("birthdaytime");
        int islunar = localCursor.getColumnIndexOrThrow("islunar");
        int note = localCursor.getColumnIndexOrThrow("note");
        int syncstate = localCursor.getColumnIndexOrThrow("syncstate");
        int created = localCursor.getColumnIndexOrThrow("created");
        int modified = localCursor.getColumnIndexOrThrow("modified");
        int isignoreyear = localCursor.getColumnIndexOrThrow("isignoreyear");
        int ownerid = localCursor.getColumnIndexOrThrow("ownerid");
        int mobile = localCursor.getColumnIndexOrThrow("mobile");
        int sex = localCursor.getColumnIndexOrThrow("sex");
        int year = localCursor.getColumnIndexOrThrow("year");
        int month = localCursor.getColumnIndexOrThrow("month");
        int day = localCursor.getColumnIndexOrThrow("day");
        event = new EventRecord();
        event.setId(localCursor.getLong(id));
        event.setTitle(localCursor.getString(uuid));
        event.setLocation(localCursor.getString(name));

        event.setCreated(new Date(localCursor.getLong(birthdaytime)));
        event.setStatus(localCursor.getString(islunar));
        event.setNotes(localCursor.getString(note));
        event.setSyncFlag(localCursor.getString(syncstate));
        event.setModified(new Date(localCursor.getLong(created)));
        event.setLastSynced(new Date(localCursor.getLong(modified)));
        event.setPriority(localCursor.getInt(isignoreyear));
        event.setDeadline(localCursor.getInt(ownerid));
        event.setRecurrence(localCursor.getString(mobile));
        event.setVisibility(localCursor.getInt(sex));
        event.setAlertMinutes(localCursor.getInt(year));
        event.setAttendance(-1 + localCursor.getInt(month));
        event.setFlags(localCursor.getInt(day));

        localCursor.close();
        return event;
    }

    public EventRecord findByUuid(String uuid) {
        EventRecord birthday = null;
        if (this.resolver == null) {
            this.resolver = this.context.getContentResolver();
        }
        Uri localUri =
                Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        // The uuid is bound as an argument rather than placed in the SQL text.
        Cursor localCursor = this.resolver.query(localUri, null, "uuid = ?",
                new String[]{String.valueOf(uuid)}, null);
        birthday = readFirst(localCursor);

        return birthday;
    }

    /**
     * Finds active rows with this exact name and birth date. paramInt2 is a 0-based month, and
     * paramString2 is compared upper-cased against islunar.
     */
    public List<EventRecord> findByNameAndDate(String paramString, int paramInt1,
                                               int paramInt2, int paramInt3, String paramString2) {
        ArrayList<EventRecord> birthdays = new ArrayList<EventRecord>();
        String str = paramString2.toUpperCase();
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        String selectionStr =
                "name = ? and year=" + paramInt1 +
                        " and month=" + (paramInt2 + 1) + " and day=" + paramInt3 +
                        " and LOWER(syncstate) <> 'd' and UPPER(islunar) = ?";
        // Apostrophes are removed from the name before it is bound, so a stored name containing
        // one will not match.
        String[] selectionArgs = new String[]{paramString.replaceAll("'", ""), str};
        Cursor localCursor = this.resolver.query(localUri, null, selectionStr, selectionArgs, null);
        if (localCursor == null)
            return birthdays;
        fillList(localCursor, birthdays);
        localCursor.close();
        return birthdays;
    }

    /**
     * Clears syncstate to the empty string, which count and hasUnsynced treat as synced. No update
     * broadcast is sent.
     */
    public void markSynced(long id) {
        if (this.resolver == null)
            this.resolver = this.context.getContentResolver();
        Uri localUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("syncstate", "");
        this.resolver.update(localUri, localContentValues, "_id = " + id, null);
    }
}

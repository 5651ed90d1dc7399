/*
 * Creates and migrates the app's SQLite database, "365Database" at schema version 14, which holds
 * calendars and their users, schedules with their exceptions, completions, alarms, participants
 * and shares, plus messages, notes, group calendar entries and app open times. SQLiteOpenHelper
 * calls onCreate to build the current schema on a fresh install, and calls onUpgrade when the
 * stored version is lower, so both paths have to end with the same tables and columns. Three
 * upgrade steps queue background tasks from this package; each task gets this helper and reads its
 * context to reach the calendar store, the server or link preferences.
 */
package app.calendar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class CalendarDbHelper extends SQLiteOpenHelper {

    /**
     * Package-private so the upgrade tasks can read it as helper.context when they build their
     * stores and requests.
     */
    Context context;

    public CalendarDbHelper(Context context) {
        // Raising 14 needs a new case in onUpgrade and the same change in onCreate; a device with
        // a lower stored version gets onUpgrade with that version as oldVersion. The null argument
        // selects the default cursor factory.
        super(context, "365Database", null, 14);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is integer primary key without autoincrement, so it aliases the rowid: an insert may
        // supply its own id, and a freed highest id can be handed out again. Most other tables use
        // autoincrement, which never reuses ids.
        db.execSQL("create table if not exists calendar ( _id integer primary key, title text not null, owner_id integer not null default 0, created integer not null, modified integer not null, location text null, description text null, timezone text, is_primary integer default 0, is_public integer default 0, pub_status_only integer default 0, searchable integer default 0, data_domain text null, calendar_type integer default 0, access_type integer, uuid text, sync_state text null, color text null, display integer default 1, theme text not null default '0', extend text null, update_notice integer default 1, schedule_alert integer default 1, logo text null);");
        // The composite index serves lookups by owner_id alone as well as by owner_id together
        // with is_primary.
        db.execSQL("create index if not exists owner_primary on calendar(owner_id,is_primary);");
        db.execSQL("create table if not exists calendar_user ( _id integer primary key autoincrement, created integer not null, modified integer not null, user_id integer not null, calendar_id integer not null, access_type integer, sync_state text null );");
        db.execSQL("create table if not exists schedule ( _id integer primary key autoincrement, calendar_id integer not null, owner_id integer not null, created integer not null, modified integer not null, start_time integer not null, timezone text null, duration integer null, allday_event integer default 0, access_type integer default 0, status_busy integer, title text, location text default null, description text null, url text default null, check_completed integer default 0, completed integer default 0, repeat_type integer default 0, repeat_finished integer default 0, repeat_stop_time integer null, repeat_count integer null, repeat_frequency integer null, repeat_month text null, repeat_monthday text null, repeat_day text null, repeat_weekno text null, repeat_yearday text null, calendar_type text not null, uuid text not null, sync_state text null, extension text null, suuid text null, scid integer default 0, countdown integer default 0, need_checked_repeat integer default 0 );");
        // Index names share one namespace across the whole database, so "if not exists" would
        // silently skip a later index with the same name on another table.
        db.execSQL("create index if not exists owner_id on schedule(owner_id);");
        db.execSQL("create index if not exists calendar_id on schedule(calendar_id);");
        db.execSQL("create table if not exists schedule_exception ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, except_date integer not null, sync_state text null );");
        db.execSQL("create table if not exists schedule_completed ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, completed_start integer not null, completed_end integer not null, sync_state text null );");
        db.execSQL("create table if not exists schedule_alarm ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, user_id integer not null, alarm_id integer not null, before_minutes integer not null, next_alarm integer not null, sync_state text null, schedule_time text null );");
        db.execSQL("create table if not exists schedule_user ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, user_id integer not null, is_owner integer not null, allow_edit integer, allow_invite_others integer, allow_view_participants integer, participant_status integer not null, participant_comment text, sync_state text null );");
        db.execSQL("create table if not exists schedule_share ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, contact_id integer not null, fullname text null, mobile text null, send_state integer, sync_state text null );");
        // These unique indexes make a second calendar or schedule row with the same uuid fail with
        // a constraint error. Calendar.uuid is nullable, and SQLite treats NULLs as distinct, so
        // many calendars may have no uuid.
        db.execSQL("create unique index if not exists calendar_uuid on calendar(uuid);");
        db.execSQL("create unique index if not exists schedule_uuid on schedule(uuid);");
        // group_message, which upgrade step 7 adds and step 11 merges back and drops, has the same
        // columns as this table. onCreate never creates it.
        db.execSQL("create table if not exists message ( _id integer primary key, calendarId integer, type integer, message text, timeStamp integer, read integer default 0, extend text );");
        db.execSQL("create table if not exists note ( _id integer primary key autoincrement, created integer not null, modified integer not null, sync_state text null, title text, owner_id integer not null, state integer, priority integer, finish_time integer, deadline integer, tags text, seq integer, uuid text not null, alarm_time integer default 0 );");
        // Same columns as schedule but without countdown and need_checked_repeat, matching upgrade
        // step 8 so that fresh and upgraded databases agree.
        db.execSQL("create table if not exists group_calendar_table ( _id integer primary key autoincrement, calendar_id integer not null, owner_id integer not null, created integer not null, modified integer not null, start_time integer not null, timezone text null, duration integer null, allday_event integer default 0, access_type integer default 0, status_busy integer, title text, location text default null, description text null, url text default null, check_completed integer default 0, completed integer default 0, repeat_type integer default 0, repeat_finished integer default 0, repeat_stop_time integer null, repeat_count integer null, repeat_frequency integer null, repeat_month text null, repeat_monthday text null, repeat_day text null, repeat_weekno text null, repeat_yearday text null, calendar_type text not null, uuid text not null, sync_state text null, extension text null, suuid text null, scid integer default 0 );");
        // records the times the app was opened
        db.execSQL("create table if not exists open_time ( _id integer primary key autoincrement, time integer default 0 );");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case falls through, so every later migration step runs too;
        // the first failing statement stops the whole upgrade.
        try {
            // The switch works on oldVersion, and newVersion is never read. Version 13
            // runs only the open_time step, and version 14 or higher matches no case.
            switch (oldVersion) {
                // Because the cases fall through, the note table dropped here is created again at
                // step 4 in the same pass.
                case 1:
                    db.execSQL("ALTER TABLE calendar ADD extend TEXT NULL;");
                    db.execSQL("DROP TABLE apps");
                    db.execSQL("DROP TABLE appdata");
                    db.execSQL("DROP TABLE instance");
                    db.execSQL("DROP TABLE invite_schedule");
                    db.execSQL("DROP TABLE note");
                case 2:
                    db.execSQL("DELETE FROM message WHERE type = 1001 OR type = 1002");
                case 3:
                    db.execSQL("ALTER TABLE calendar ADD update_notice integer default 1; ");
                    db.execSQL("ALTER TABLE calendar ADD schedule_alert integer default 1; ");
                case 4:
                    db.execSQL("create table if not exists note ( _id integer primary key autoincrement, created integer not null, modified integer not null, sync_state text null, title text, owner_id integer not null, state integer, priority integer, finish_time integer, deadline integer, tags text, seq integer, uuid text not null, alarm_time integer default 0 );");
                case 5:
                    // The task is queued after logo is added. execute returns at once and the
                    // network fetch and calendar updates run on a background thread, so the later
                    // steps do not wait for it.
                    db.execSQL("ALTER TABLE calendar ADD logo text null; ");
                    (new CalendarSyncTask(this)).execute(new Void[0]);
                case 6:
                    // ScheduleExtensionTask fills these three columns from link preferences once
                    // execute returns.
                    db.execSQL("ALTER TABLE schedule ADD extension text null; ");
                    db.execSQL("ALTER TABLE schedule ADD suuid text null; ");
                    db.execSQL("ALTER TABLE schedule ADD scid integer default 0; ");
                    (new ScheduleExtensionTask(this)).execute(new Void[0]);
                case 7:
                    db.execSQL("create table if not exists group_message ( _id integer primary key, calendarId integer, type integer, message text, timeStamp integer, read integer default 0, extend text );");
                    (new ScheduleCleanupTask(this)).execute(new Void[0]);
                case 8:
                    // Same definition as in onCreate, so an upgraded database gets the table that
                    // a fresh install has.
                    db.execSQL("create table if not exists group_calendar_table ( _id integer primary key autoincrement, calendar_id integer not null, owner_id integer not null, created integer not null, modified integer not null, start_time integer not null, timezone text null, duration integer null, allday_event integer default 0, access_type integer default 0, status_busy integer, title text, location text default null, description text null, url text default null, check_completed integer default 0, completed integer default 0, repeat_type integer default 0, repeat_finished integer default 0, repeat_stop_time integer null, repeat_count integer null, repeat_frequency integer null, repeat_month text null, repeat_monthday text null, repeat_day text null, repeat_weekno text null, repeat_yearday text null, calendar_type text not null, uuid text not null, sync_state text null, extension text null, suuid text null, scid integer default 0 );");
                case 9:
                    db.execSQL("ALTER TABLE schedule_alarm ADD schedule_time text null; ");
                case 10:
                    // When oldVersion is 4 or lower, step 4 has just created note with alarm_time
                    // already, and adding it again would fail as a duplicate column. Example:
                    // oldVersion 9 runs steps 9, 10 (9 > 4, so the column is added), 11, 12 and
                    // 13; oldVersion 3 reaches step 10 but skips the ALTER.
                    if (oldVersion > 4) {
                        db.execSQL("ALTER TABLE note ADD alarm_time integer default 0; ");
                    }
                case 11:
                    // The copy names each column except _id, so copied rows get new _id values.
                    // Both tables were created with matching column lists.
                    db.execSQL("insert into message (calendarId, type, message, timeStamp, read, extend) select calendarId, type, message, timeStamp, read, extend from group_message");
                    // The drop follows the copy, so a failed insert leaves group_message and its
                    // rows in place.
                    db.execSQL("DROP TABLE group_message");
                case 12:
                    db.execSQL("ALTER TABLE schedule ADD countdown integer default 0; ");
                    db.execSQL("ALTER TABLE schedule ADD need_checked_repeat integer default 0; ");
                case 13:
                    db.execSQL("create table if not exists open_time ( _id integer primary key autoincrement, time integer default 0 );");
                    break;
                default:
                    break;
            }
        } catch (SQLiteException exception) {
            // Only SQLiteException is caught. It is printed and onUpgrade returns normally, after
            // which SQLiteOpenHelper records version 14 and commits the steps that did run.
            exception.printStackTrace();
        }
    }
}

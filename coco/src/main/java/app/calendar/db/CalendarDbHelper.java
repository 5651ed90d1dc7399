package app.calendar.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class CalendarDbHelper extends SQLiteOpenHelper {

    Context context;

    public CalendarDbHelper(Context context1) {
        // The version passed here is 14. Raising it makes onUpgrade run from the old version, so
        // each new migration step needs a matching case there.
        super(context1, "365Database", null, 14);
        context = context1;
    }

    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase) {
        // The column list must match the result of every upgrade step, because fresh installs run
        // onCreate only and skip onUpgrade.
        sqlitedatabase.execSQL("create table if not exists calendar ( _id integer primary key, title text not null, owner_id integer not null default 0, created integer not null, modified integer not null, location text null, description text null, timezone text, is_primary integer default 0, is_public integer default 0, pub_status_only integer default 0, searchable integer default 0, data_domain text null, calendar_type integer default 0, access_type integer, uuid text, sync_state text null, color text null, display integer default 1, theme text not null default '0', extend text null, update_notice integer default 1, schedule_alert integer default 1, logo text null);");
        sqlitedatabase.execSQL("create index if not exists owner_primary on calendar(owner_id,is_primary);");
        sqlitedatabase.execSQL("create table if not exists calendar_user ( _id integer primary key autoincrement, created integer not null, modified integer not null, user_id integer not null, calendar_id integer not null, access_type integer, sync_state text null );");
        sqlitedatabase.execSQL("create table if not exists schedule ( _id integer primary key autoincrement, calendar_id integer not null, owner_id integer not null, created integer not null, modified integer not null, start_time integer not null, timezone text null, duration integer null, allday_event integer default 0, access_type integer default 0, status_busy integer, title text, location text default null, description text null, url text default null, check_completed integer default 0, completed integer default 0, repeat_type integer default 0, repeat_finished integer default 0, repeat_stop_time integer null, repeat_count integer null, repeat_frequency integer null, repeat_month text null, repeat_monthday text null, repeat_day text null, repeat_weekno text null, repeat_yearday text null, calendar_type text not null, uuid text not null, sync_state text null, extension text null, suuid text null, scid integer default 0, countdown integer default 0, need_checked_repeat integer default 0 );");
        sqlitedatabase.execSQL("create index if not exists owner_id on schedule(owner_id);");
        sqlitedatabase.execSQL("create index if not exists calendar_id on schedule(calendar_id);");
        sqlitedatabase.execSQL("create table if not exists schedule_exception ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, except_date integer not null, sync_state text null );");
        sqlitedatabase.execSQL("create table if not exists schedule_completed ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, completed_start integer not null, completed_end integer not null, sync_state text null );");
        sqlitedatabase.execSQL("create table if not exists schedule_alarm ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, user_id integer not null, alarm_id integer not null, before_minutes integer not null, next_alarm integer not null, sync_state text null, schedule_time text null );");
        sqlitedatabase.execSQL("create table if not exists schedule_user ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, user_id integer not null, is_owner integer not null, allow_edit integer, allow_invite_others integer, allow_view_participants integer, participant_status integer not null, participant_comment text, sync_state text null );");
        sqlitedatabase.execSQL("create table if not exists schedule_share ( _id integer primary key autoincrement, created integer not null, modified integer not null, schedule_id integer not null, contact_id integer not null, fullname text null, mobile text null, send_state integer, sync_state text null );");
        // calendar.uuid and schedule.uuid are unique, so inserting a duplicate uuid fails.
        sqlitedatabase.execSQL("create unique index if not exists calendar_uuid on calendar(uuid);");
        sqlitedatabase.execSQL("create unique index if not exists schedule_uuid on schedule(uuid);");
        sqlitedatabase.execSQL("create table if not exists message ( _id integer primary key, calendarId integer, type integer, message text, timeStamp integer, read integer default 0, extend text );");
        sqlitedatabase.execSQL("create table if not exists note ( _id integer primary key autoincrement, created integer not null, modified integer not null, sync_state text null, title text, owner_id integer not null, state integer, priority integer, finish_time integer, deadline integer, tags text, seq integer, uuid text not null, alarm_time integer default 0 );");
        // This table has the same columns as schedule, without countdown and need_checked_repeat.
        sqlitedatabase.execSQL("create table if not exists group_calendar_table ( _id integer primary key autoincrement, calendar_id integer not null, owner_id integer not null, created integer not null, modified integer not null, start_time integer not null, timezone text null, duration integer null, allday_event integer default 0, access_type integer default 0, status_busy integer, title text, location text default null, description text null, url text default null, check_completed integer default 0, completed integer default 0, repeat_type integer default 0, repeat_finished integer default 0, repeat_stop_time integer null, repeat_count integer null, repeat_frequency integer null, repeat_month text null, repeat_monthday text null, repeat_day text null, repeat_weekno text null, repeat_yearday text null, calendar_type text not null, uuid text not null, sync_state text null, extension text null, suuid text null, scid integer default 0 );");
        // records the times the app was opened
        sqlitedatabase.execSQL("create table if not exists open_time ( _id integer primary key autoincrement, time integer default 0 );");
    }

    @Override
    public void onOpen(SQLiteDatabase sqlitedatabase) {
        super.onOpen(sqlitedatabase);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {
        // Each case falls through, so every later migration step runs too;
        // the first failing statement stops the whole upgrade.
        try {
            // The switch works on the old version i, and the target j is never read. Version 13
            // runs only the open_time step, and version 14 or higher matches no case.
            switch (i) {
                case 1:
                    sqlitedatabase.execSQL("ALTER TABLE calendar ADD extend TEXT NULL;");
                    sqlitedatabase.execSQL("DROP TABLE apps");
                    sqlitedatabase.execSQL("DROP TABLE appdata");
                    sqlitedatabase.execSQL("DROP TABLE instance");
                    sqlitedatabase.execSQL("DROP TABLE invite_schedule");
                    // The note table is dropped here and created again in the version 4 step, so
                    // data in the old note table is lost.
                    sqlitedatabase.execSQL("DROP TABLE note");
                case 2:
                    sqlitedatabase.execSQL("DELETE FROM message WHERE type = 1001 OR type = 1002");
                case 3:
                    // These ALTERs fail if the column already exists. The catch then ends the
                    // upgrade, and every later step is skipped.
                    sqlitedatabase.execSQL("ALTER TABLE calendar ADD update_notice integer default 1; ");
                    sqlitedatabase.execSQL("ALTER TABLE calendar ADD schedule_alert integer default 1; ");
                case 4:
                    sqlitedatabase.execSQL("create table if not exists note ( _id integer primary key autoincrement, created integer not null, modified integer not null, sync_state text null, title text, owner_id integer not null, state integer, priority integer, finish_time integer, deadline integer, tags text, seq integer, uuid text not null, alarm_time integer default 0 );");
                case 5:
                    sqlitedatabase.execSQL("ALTER TABLE calendar ADD logo text null; ");
                    (new CalendarSyncTask(this)).execute(new Void[0]);
                case 6:
                    sqlitedatabase.execSQL("ALTER TABLE schedule ADD extension text null; ");
                    sqlitedatabase.execSQL("ALTER TABLE schedule ADD suuid text null; ");
                    sqlitedatabase.execSQL("ALTER TABLE schedule ADD scid integer default 0; ");
                    (new ScheduleExtensionTask(this)).execute(new Void[0]);
                case 7:
                    sqlitedatabase.execSQL("create table if not exists group_message ( _id integer primary key, calendarId integer, type integer, message text, timeStamp integer, read integer default 0, extend text );");
                    (new ScheduleCleanupTask(this)).execute(new Void[0]);
                case 8:
                    // Same columns as the group_calendar_table in onCreate. The two statements
                    // must stay identical.
                    sqlitedatabase.execSQL("create table if not exists group_calendar_table ( _id integer primary key autoincrement, calendar_id integer not null, owner_id integer not null, created integer not null, modified integer not null, start_time integer not null, timezone text null, duration integer null, allday_event integer default 0, access_type integer default 0, status_busy integer, title text, location text default null, description text null, url text default null, check_completed integer default 0, completed integer default 0, repeat_type integer default 0, repeat_finished integer default 0, repeat_stop_time integer null, repeat_count integer null, repeat_frequency integer null, repeat_month text null, repeat_monthday text null, repeat_day text null, repeat_weekno text null, repeat_yearday text null, calendar_type text not null, uuid text not null, sync_state text null, extension text null, suuid text null, scid integer default 0 );");
                case 9:
                    sqlitedatabase.execSQL("ALTER TABLE schedule_alarm ADD schedule_time text null; ");
                case 10:
                    if (i > 4) {
                        sqlitedatabase.execSQL("ALTER TABLE note ADD alarm_time integer default 0; ");
                    }
                case 11:
                    // The copy names each column except _id, so copied rows get new _id values.
                    // Both tables were created with matching column lists.
                    sqlitedatabase.execSQL("insert into message (calendarId, type, message, timeStamp, read, extend) select calendarId, type, message, timeStamp, read, extend from group_message");
                    sqlitedatabase.execSQL("DROP TABLE group_message");
                case 12:
                    sqlitedatabase.execSQL("ALTER TABLE schedule ADD countdown integer default 0; ");
                    sqlitedatabase.execSQL("ALTER TABLE schedule ADD need_checked_repeat integer default 0; ");
                case 13:
                    sqlitedatabase.execSQL("create table if not exists open_time ( _id integer primary key autoincrement, time integer default 0 );");
                    break;
                default:
                    break;
            }
        } catch (SQLiteException exception) {
            exception.printStackTrace();
        }
    }
}

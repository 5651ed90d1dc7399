/*
 * Stores birthday records and their alarms through a content provider. Protobuf birthday messages
 * become ContentValues on write, and Cursor rows become messages again on read. One process-wide
 * instance caches the ContentResolver taken from the first Context it is given and uses it for
 * every later call. A birthday row is written first, and its numeric row id then keys the alarm
 * rows, which are inserted as one batch. Updates replace all of a birthday's alarms by deleting
 * and reinserting them, and every read queries the alarm table once per birthday returned.
 */
package com.sollerix.android.calendar365.calendar.proto;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class BirthdayDao {
    private BirthdayDao()
    {
    }
    /**
     * Created lazily by getInstance and shared by the whole process, together with its cached
     * resolver.
     */
    private static BirthdayDao instance;
    /**
     * Birthdays and alarms live in separate tables under one provider authority, linked by the
     * alarm row's birthday_id column; insertAlarms passes the same authority string to applyBatch.
     */
    Uri birthdayUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday");
    Uri alarmUri = Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday_alarm");

    /**
     * Filled from the Context of whichever public method runs first and never replaced, so later
     * Context arguments are ignored once it is set.
     */
    ContentResolver resolver;

    /**
     * Synchronized so concurrent first calls cannot create two instances; the other methods are
     * not synchronized and all share resolver.
     */
    public static synchronized BirthdayDao getInstance(){
        if (instance == null)
            instance = new BirthdayDao();

        return instance;
    }

    /**
     * Inserts the birthday row, then its alarms under the new row id, and returns that id; an
     * alarm batch failure is only printed and does not change the returned id.
     */
    public int insertBirthday(Context context,BirthdayProtos.ProtoBirthday birthday){
        if (resolver == null)
            resolver = context.getContentResolver();

        ContentValues contentValues = toContentValues(birthday);
        Uri result = resolver.insert(birthdayUri, contentValues);
        // Expects the provider to return a Uri whose whole string is the new row id, such as "12";
        // a null result or any other form throws here, before any alarm is inserted.
        int nativeId = Integer.parseInt(result.toString());
        List<BirthdayProtos.ProtoBirthdayAlarm> alarms = birthday.getAlarmsList();
        insertAlarms(context,nativeId,alarms);
        return nativeId;
    }

    /**
     * Runs exactly the same steps as insertBirthday and returns the new row id.
     */
    public int insertBirthdayWithAlarms(Context context,BirthdayProtos.ProtoBirthday birthday){
        if (resolver == null)
            resolver = context.getContentResolver();

        ContentValues contentValues = toContentValues(birthday);
        Uri result = resolver.insert(birthdayUri, contentValues);
        int nativeId = Integer.parseInt(result.toString());
        List<BirthdayProtos.ProtoBirthdayAlarm> alarms = birthday.getAlarmsList();
        insertAlarms(context,nativeId,alarms);
        return nativeId;
    }

    // 更新  birthday
    public void updateBirthday(Context context,BirthdayProtos.ProtoBirthday birthday,int id){
        // Overwrites the row whose _id equals id, then replaces its alarms; when id matches no row
        // nothing is inserted, but alarms for that id are still deleted and reinserted.
        if (resolver == null)
            resolver = context.getContentResolver();

        ContentValues contentValues = toContentValues(birthday);
        resolver.update(birthdayUri,contentValues, "_id = " + id, null);
        // Old alarms go before the new ones come in: the other order would delete the fresh rows,
        // and alarms carrying a non-zero pid would collide with their own old _id.
        deleteAlarms(context, id);
        insertAlarms(context, id, birthday.getAlarmsList());
    }

    /**
     * Never writes _id, stamps modified with the current time instead of the message's value, and
     * always sets syncstate to an empty string, whatever sync state the message holds.
     */
    private ContentValues toContentValues(BirthdayProtos.ProtoBirthday  birthday){
        ContentValues values = new ContentValues();
        values.put("birthdaytime",birthday.getBirthday());
        values.put("created", birthday.getCreated());
        values.put("isignoreyear", birthday.getIgnoreYear());
        // The calendar type string is stored in the islunar column.
        values.put("islunar",birthday.getCalendarType());
        values.put("mobile", birthday.getMobile());
        values.put("modified",System.currentTimeMillis());
        values.put("name",birthday.getNickName());
        values.put("note", birthday.getNote());
        values.put("ownerid",birthday.getOwnerId());
        // An empty string is not NULL, so every row written here matches the syncstate IS NOT NULL
        // query in findSyncedBirthdays.
        values.put("syncstate","");
        values.put("uuid",birthday.getUuid());
        values.put("sex",birthday.getSex());
        values.put("year",birthday.getYear());
        values.put("month",birthday.getMonth());
        values.put("day",birthday.getDay());
        return values;
    }

    /**
     * Removes the birthday row and then its alarms as two separate provider calls, not as one
     * batch.
     */
    public void delete(Context context,int birthdayId) {
        if (resolver == null)
            resolver = context.getContentResolver();
        resolver.delete(birthdayUri, "_id = " + birthdayId, null);
        deleteAlarms(context, birthdayId);
    }

    /**
     * Returns the first row whose uuid matches, or null when none does.
     */
    public BirthdayProtos.ProtoBirthday  findByUuid(Context context,String uuid){
        if (resolver == null) {
            resolver = context.getContentResolver();
        }

        // String.valueOf turns a null uuid into the text null, so a null argument searches for
        // that literal value once sqlEscapeString has quoted it.
        Cursor cursor = resolver.query(birthdayUri,null,"uuid = " + DatabaseUtils.sqlEscapeString(String.valueOf(uuid)),null,null);
        List<BirthdayProtos.ProtoBirthday> birthdays = readBirthdays(cursor);
        if (cursor != null)
            cursor.close();
        if (birthdays.size() > 0)
            return birthdays.get(0);
        else
            return null;
    }

    /**
     * Returns all rows whose syncstate equals the given text, escaped as in findByUuid, or an
     * empty list when none match.
     */
    public List<BirthdayProtos.ProtoBirthday> findBySyncState(Context context,String syncState){
        if (resolver == null)
            resolver = context.getContentResolver();
        Cursor cursor = resolver.query(birthdayUri, null, "syncstate = " + DatabaseUtils.sqlEscapeString(String.valueOf(syncState)), null, null);
        List<BirthdayProtos.ProtoBirthday> result = readBirthdays(cursor);
        if (cursor != null)
            cursor.close();
        return result;
    }


    /**
     * Selects rows with any non-NULL syncstate, which includes the empty string that
     * toContentValues writes.
     */
    public List<BirthdayProtos.ProtoBirthday> findSyncedBirthdays(Context context){
        if (resolver == null)
            resolver = context.getContentResolver();
        Cursor cursor = resolver.query(birthdayUri, null, "syncstate IS NOT NULL", null, null);
        List<BirthdayProtos.ProtoBirthday>  result = readBirthdays(cursor);
        if (cursor != null)
            cursor.close();
        return result;
    }

    /**
     * Turns each cursor row into a message with that row's alarms attached; a null or empty cursor
     * gives an empty list, and column indexes are looked up once before the loop.
     */
    private List<BirthdayProtos.ProtoBirthday > readBirthdays(Cursor cursor){
        List<BirthdayProtos.ProtoBirthday> birthdays = new ArrayList<BirthdayProtos.ProtoBirthday>();
        if (cursor != null) {
            int _id = cursor.getColumnIndex("_id");
            int created = cursor.getColumnIndex("created");
            int modified = cursor.getColumnIndex("modified");
            int ownerId = cursor.getColumnIndex("ownerid");
            int syncState = cursor.getColumnIndex("syncstate");
            int uuid = cursor.getColumnIndex("uuid");
            int isIgnoreYear = cursor.getColumnIndex("isignoreyear");
            int isLunar = cursor.getColumnIndex("islunar");
            int name = cursor.getColumnIndex("name");
            int note = cursor.getColumnIndex("note");
            int mobile = cursor.getColumnIndex("mobile");
            int time = cursor.getColumnIndex("birthdaytime");
            int sex = cursor.getColumnIndex("sex");
            int year = cursor.getColumnIndex("year");
            int month = cursor.getColumnIndex("month");
            int day = cursor.getColumnIndex("day");
            // On an empty cursor moveToFirst leaves isAfterLast true, so the body never runs.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
                BirthdayProtos.ProtoBirthday.Builder birthday = BirthdayProtos.ProtoBirthday.newBuilder();
                birthday.setPid(cursor.getInt(_id));
                birthday.setBirthday(cursor.getLong(time));
                birthday.setCalendarType(cursor.getString(isLunar));
                birthday.setCreated(cursor.getLong(created));
                birthday.setModified(cursor.getLong(modified));
                birthday.setIgnoreYear(cursor.getInt(isIgnoreYear));
                // Mobile and note are set only when the column is non-null, since generated
                // protobuf setters reject null.
                if (cursor.getString(mobile) != null)
                    birthday.setMobile(cursor.getString(mobile));
                birthday.setNickName(cursor.getString(name));
                if (cursor.getString(note) != null)
                    birthday.setNote(cursor.getString(note));
                birthday.setOwnerId(cursor.getLong(ownerId));
                birthday.setSyncState(cursor.getString(syncState));
                birthday.setUuid(cursor.getString(uuid));
                birthday.setSex(cursor.getInt(sex));
                birthday.setYear(cursor.getInt(year));
                birthday.setMonth(cursor.getInt(month));
                birthday.setDay(cursor.getInt(day));
                // Passes a null Context, so it relies on resolver being set already, which every
                // public caller of readBirthdays does first; this costs one alarm query per
                // birthday row.
                List<BirthdayProtos.ProtoBirthdayAlarm> protoAlarms = findAlarmsByBirthday(null,birthday.getPid());
                for (BirthdayProtos.ProtoBirthdayAlarm protoAlarm : protoAlarms){
                    birthday.addAlarms(protoAlarm);
                }
                birthdays.add(birthday.build());
            }
        }
        return birthdays;
    }


    // delete birthdayAlarm
    public void deleteAlarms(Context context,int birthdayId){
        // Removes every alarm row linked to birthdayId.
        if (resolver == null)
            resolver = context.getContentResolver();
        resolver.delete(alarmUri, "birthday_id = " + birthdayId,null);

    }

    // insert birthdayAlarm
    public void insertAlarms(Context context, int birthdayId,
                             List<BirthdayProtos.ProtoBirthdayAlarm>alarms) {
        // Inserts all alarms in one applyBatch call, each row linked to birthdayId; an empty list
        // submits an empty batch.
        if (resolver == null)
            resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        for( BirthdayProtos.ProtoBirthdayAlarm alarm : alarms){
            ContentValues contentValues = alarmToContentValues(alarm);
            // Overrides the birthday_id that alarmToContentValues copied from the message, so the
            // rows always link to the given birthdayId.
            contentValues.put("birthday_id", birthdayId);
            ContentProviderOperation operation =  ContentProviderOperation.newInsert(alarmUri)
                    .withValues(contentValues).build();
            ops.add(operation);
        }
        // Both exceptions are printed and swallowed, and the method returns normally either way.
        try {
            resolver.applyBatch("com.sollerix.coco.birthday.provider.database", ops);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns every alarm whose birthday_id matches, in cursor order; context may be null only
     * once resolver is set.
     */
    public List<BirthdayProtos.ProtoBirthdayAlarm> findAlarmsByBirthday(Context context,int birthdayId){
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        Cursor cursor = resolver.query(alarmUri, null, "birthday_id = " + birthdayId, null, null);
        List<BirthdayProtos.ProtoBirthdayAlarm> result = readAlarms(cursor);
        if (cursor != null)
            cursor.close();
        return result;
    }


    /**
     * Builds one alarm message per row; a null cursor gives an empty list.
     */
    private List<BirthdayProtos.ProtoBirthdayAlarm> readAlarms(Cursor cursor){
        List<BirthdayProtos.ProtoBirthdayAlarm> Alarms = new ArrayList<BirthdayProtos.ProtoBirthdayAlarm>();
        if (cursor != null){
            int _id = cursor.getColumnIndex("_id");
            int alarmId = cursor.getColumnIndex("alarm_id");
            int beforeMinutes = cursor.getColumnIndex("before_minutes");
            int birthdayId = cursor.getColumnIndex("birthday_id");
            for (cursor.moveToFirst(); !cursor.isAfterLast();cursor.moveToNext()){
                BirthdayProtos.ProtoBirthdayAlarm.Builder alarm = BirthdayProtos.ProtoBirthdayAlarm.newBuilder();
                alarm.setPid(cursor.getInt(_id));
                // alarm_id and birthday_id are read as int and widened to the message's long
                // fields.
                alarm.setAlarmId((long)cursor.getInt(alarmId));
                alarm.setBeforeMinutes(cursor.getInt(beforeMinutes));
                alarm.setBirthdayId((long)cursor.getInt(birthdayId));
                Alarms.add(alarm.build());
            }
        }
        return Alarms;
    }

    /**
     * Maps an alarm message to alarm-table columns; insertAlarms then replaces birthday_id.
     */
    private ContentValues alarmToContentValues(
            BirthdayProtos.ProtoBirthdayAlarm aBirthdayAlarm) {
        ContentValues values = new ContentValues();
        values.put("alarm_id", aBirthdayAlarm.getAlarmId());
        values.put("before_minutes", aBirthdayAlarm.getBeforeMinutes());
        values.put("birthday_id",aBirthdayAlarm.getBirthdayId());
        // A non-zero proto pid is written into _id, so alarm rows keep their ids when reinserted.
        if (aBirthdayAlarm.getPid() != 0)
            values.put("_id",aBirthdayAlarm.getPid());
        return values;
    }

}

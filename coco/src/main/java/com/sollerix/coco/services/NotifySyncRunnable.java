/*
 * Performs one notify-and-sync pass for a logged-in user with network access: it posts the last
 * notify timestamp and the calendar ids, then reads back a polling interval, which data types
 * changed and a new timestamp, and may refresh the weather city database. Those server flags are
 * merged with local unsynced records and pending SyncPrefs flags, and either a sync is requested
 * through SyncRequester or only the sync time is recorded. NotifyTask runs it on its background
 * thread.
 */
package com.sollerix.coco.services;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ObjectFileStore;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.weather.entities.CityDatabaseInitializer;

import app.sync.adapter2.SyncRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class NotifySyncRunnable implements Runnable {

    final NotifyService service;

    NotifySyncRunnable(NotifyService service) {
        this.service = service;
    }

    @Override
    public void run() {
        NotifyPrefs mNotifyPrefs = new NotifyPrefs(service);
        AccountManager manager = new AccountManager(service);
        // With no logged-in user (id zero or less) or no network the pass does nothing, not even
        // updating the sync time.
        if (manager.getAccount().getUserId() > 0
                && NetworkHelper.isNetworkAvailable(service)) {
            CalendarScheduleStore store = new CalendarScheduleStore(service);
            boolean schedule_update = false;
            boolean note_update = false;
            boolean birth_update = false;
            // 请求失败时保留已得到的标记，仍继续检查本地待同步数据
            try {
                List<NameValuePair> values = new ArrayList<>();
                // ts repeats the "t" value saved from the last reply that was parsed through to
                // its end.
                values.add(new NameValuePair("ts", Long.toString(mNotifyPrefs.getTimestamp())));
                values.add(new NameValuePair("cids", service.getCalendarIds()));
                String result = NetUtils.httpPost(service, "https://notify.calendar-service.example/q.do", values);
                LogUtils.print("The notify result is: " + result + ", " + mNotifyPrefs.getTimestamp());
                if (result != null) {
                    // A reply containing "wrongpass" anywhere triggers the login alert and is not
                    // parsed, leaving the interval and timestamp unchanged.
                    if (result.contains("wrongpass")) {
                        NetUtils.showLoginAlert(service);
                    } else {
                        JSONObject object = new JSONObject(result);
                        // w is in minutes and converted to milliseconds in int arithmetic, e.g.
                        // w=15 gives 900000; any w above 35791 overflows int.
                        mNotifyPrefs.setInterval(object.getInt("w") * 60 * 1000);
                        if (object.has("u")) {
                            JSONArray array = object.getJSONArray("u");
                            for (int i = 0; i < array.length(); i++) {
                                // Only birth, note and weather_city are acted on and other entries
                                // are ignored; schedule changes arrive in the separate "schedule"
                                // boolean.
                                String type = array.getString(i);
                                if (type.equals("birth")) birth_update = true;
                                else if (type.equals("note")) note_update = true;
                                else if (type.equals("weather_city")) {
                                    // The temporary city database file is deleted before the
                                    // download is started.
                                    File cityDbTemp = new File(service.getApplicationContext().getDatabasePath("weathercity_tmp").getPath());
                                    ObjectFileStore.deleteFile(cityDbTemp);
                                    CityDatabaseInitializer.downloadCityDatabase(service);
                                }
                            }
                        }
                        if (object.has("schedule"))
                            schedule_update = object.getBoolean("schedule");
                        // The new timestamp is saved last, so if any earlier read throws, the old
                        // ts is sent again on the next pass.
                        mNotifyPrefs.setTimestamp(object.getLong("t"));
                    }
                }
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
            }
            NoteDao noteDao = new NoteDao(service);
            BirthdayDao birthDao = new BirthdayDao(service);
            SyncPrefs mSyncPrefs = new SyncPrefs(service);
            LogUtils.print("The schedule update: " + schedule_update);
            // Each flag ends true if the server reported a change, local records are unsynced, or
            // SyncPrefs still marks that type; e.g. no server change but one unsynced note makes
            // only note_update true.
            schedule_update = schedule_update || store.hasUnsyncedSchedules() || mSyncPrefs.isSchedule();
            note_update = note_update || noteDao.hasUnsynced() || mSyncPrefs.isNote();
            birth_update = birth_update || birthDao.hasUnsynced() || mSyncPrefs.isBirth();
            // When no type needs syncing, only the last sync time is updated.
            if (schedule_update || birth_update || note_update) {
                SyncRequester adapter = new SyncRequester(service);
                adapter.requestSyncAndWait(schedule_update, note_update, birth_update, false);
            } else mSyncPrefs.updateSyncTime();
        }
    }
}

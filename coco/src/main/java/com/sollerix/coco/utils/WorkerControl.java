/*
 * Schedules and runs a periodic background check. enqueueNetStateWorker gets WorkManager,
 * initialising it when needed, and keeps at most one live request by storing its id in shared
 * preferences; otherwise it enqueues a 15-minute periodic request. NetStateWorker.doWork, called
 * by WorkManager, asks the server whether sync is allowed, counts its runs, re-initialises alarms,
 * broadcasts a network-connected action and runs NotifyRunnable on the same worker thread.
 * NotifyRunnable posts the stored timestamp and primary calendar id, stores the interval and
 * timestamp from the reply, and starts a sync for schedules, notes or birthdays when the server or
 * local unsynced data asks for one.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lorvirio.MixedAlarmManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.birthday.dao.BirthdayDao;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.weather.entities.CityDatabaseInitializer;

import app.sync.adapter2.SyncRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkerControl {
    public static void enqueueNetStateWorker(Context context) {
        WorkManager workManager;
        try {
            // When getInstance throws, WorkManager is initialised with a default Configuration on
            // the application context and fetched again. A second failure is sent to the crash
            // reporter, and the method returns without enqueuing.
            workManager = WorkManager.getInstance(context);
        }
        catch (Exception e) {
            try {
                Configuration build = new Configuration.Builder().build();
                WorkManager.initialize(context.getApplicationContext(), build);
                workManager = WorkManager.getInstance(context);
            }
            catch (Exception e1) {
                CrashReport.postCatchedException(e1);
                return;
            }
        }

        // This string names both the preferences file and the work tag, and NetStateWorker opens
        // the file by the same literal, so the two must stay equal.
        String NET_STATE_WORKER_TAG = "net_state_worker_tag";
        SharedPreferences sharedPreferences = context.getSharedPreferences(NET_STATE_WORKER_TAG, Context.MODE_PRIVATE);

        try {
            // get() blocks the calling thread until WorkManager answers; this lookup and the one
            // below feed only the log lines.
            List<WorkInfo> getNetWorkInfoById = workManager.getWorkInfosByTag(NET_STATE_WORKER_TAG).get();
            Log.i("---1---", "getWorkInfosByTag(NET_STATE_WORKER_TAG).get().toString() : " + getNetWorkInfoById.toString());
        } catch (ExecutionException e) {
            e.printStackTrace();
            Log.i("---1---", "catch (ExecutionException e) : " + e);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Log.i("---1---", "catch (InterruptedException e) : " + e);
        }

        Log.i("---1---", "workManager.getWorkInfosByTag(NET_STATE_WORKER_TAG).isDone() : " + workManager.getWorkInfosByTag(NET_STATE_WORKER_TAG).isDone());

        // When a stored id exists and its work has not reached a finished state, the method returns.
        // Otherwise a new request is enqueued and its id replaces the stored one.
        String uuid = sharedPreferences.getString("net_state_worker_uuid", null);
        WorkInfo storedWorkInfo = null;
        if (uuid != null) {
            try {
                // For an id WorkManager no longer knows, the future yields null, so storedWorkInfo
                // stays null and a new request is enqueued below.
                storedWorkInfo = workManager.getWorkInfoById(UUID.fromString(uuid)).get();
            } catch (ExecutionException | InterruptedException e) {
                e.printStackTrace();
            }
        }
        // A request that is still enqueued, blocked or running is not finished, so it stops a
        // second request from being added.
        if (storedWorkInfo != null && !storedWorkInfo.getState().isFinished()) {
            Log.i("---1---", "uuid != null && !workManager.getWorkInfoById(UUID.fromString(uuid)).isDone()");
            return;
        }

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // 15 minutes is the shortest period WorkManager allows. With the same initial delay, the
        // first run comes no sooner than 15 minutes after enqueueing, and only while a network is
        // connected.
        PeriodicWorkRequest netStateWorkRequest =
                new PeriodicWorkRequest.Builder(NetStateWorker.class, 15, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setInitialDelay(15, TimeUnit.MINUTES)
                        .addTag(NET_STATE_WORKER_TAG)
                        .build();

        workManager.enqueue(netStateWorkRequest);
        // commit() writes synchronously, so the new id is on disk before the method returns.
        sharedPreferences.edit().putString("net_state_worker_uuid", netStateWorkRequest.getId().toString()).commit();
        Log.i("---1---", "netStateWorkRequest.build() - uuid : " + netStateWorkRequest.getId());
    }

    /**
     * run() is called directly from doWork, so its network and database calls block the worker's
     * background thread.
     */
    private static class NotifyRunnable implements Runnable {

        private Context context;

        NotifyRunnable(Context context) {
            this.context = context;
        }

        /**
         * Returns a one-element array such as [{"id":5}] for primary calendar id 5; if put fails,
         * the array is returned empty as "[]".
         */
        private String buildCalendarIds() {

            CalendarScheduleStore store = new CalendarScheduleStore(context);

            JSONArray ids = new JSONArray();
            JSONObject id = new JSONObject();
            try {
                id.put("id", store.getPrimaryCalendarId());
                ids.put(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            LogUtils.print("The calendars is: " + ids.toString());
            return ids.toString();
        }

        @Override
        public void run() {

            Log.i("---1---", "NotifyRunnable-run()");

            NotifyPrefs prefs = new NotifyPrefs(this.context);
            AccountManager manager = new AccountManager(this.context);

            // No query is made for an account whose user id is not positive, or when no network is
            // available.
            if(manager.getAccount().getUserId() <= 0){
                Log.i("---1---", "currentAccount.getUserid() <= 0");
                return;
            }

            if (!NetworkHelper.isNetworkAvailable(context)) {
                return;
            }
            Log.i("---1---", "NetworkControl.getNetworkState(context)");

            CalendarScheduleStore store = new CalendarScheduleStore(context);

            //getInfoFromServer
            JSONObject jsonObject;
            boolean isScheduleUpdate = false;
            boolean isBirthUpdate = false;
            boolean isNoteUpdate = false;
            try {
                List<NameValuePair> pairList = new ArrayList<>();
                // ts carries the timestamp saved from the t field of the last reply that was
                // parsed in full.
                pairList.add(new NameValuePair("ts", Long.toString(prefs.getTimestamp())));
                pairList.add(new NameValuePair("cids", buildCalendarIds()));
                String result = NetUtils.httpPost(context, "https://notifyv2.sync-calendar.example/q.do", pairList);
                LogUtils.print("The notify result is: " + result + ", "
                        + prefs.getTimestamp());
                Log.i("---1---", "notify result :" + result + ", " + prefs.getTimestamp());
                if (result != null) {
                    // A reply containing "wrongpass" anywhere shows the login alert and leaves the
                    // interval and timestamp as they were. A null reply also changes nothing, and
                    // local unsynced data can still start a sync below.
                    if (result.contains("wrongpass")) {
                        NetUtils.showLoginAlert(context);
                    } else {
                        jsonObject = new JSONObject(result);
                        // w is in minutes and is stored in milliseconds: w = 30 gives 30 * 60 *
                        // 1000 = 1,800,000. A missing w throws and is caught here, and values
                        // above 35791 overflow the int product.
                        int timeout = jsonObject.getInt("w");
                        prefs.setInterval(timeout * 60 * 1000);

                        // Entries birth and note force those syncs below. weather_city deletes the
                        // temporary city database and downloads it again, and any other entry is
                        // ignored.
                        if (jsonObject.has("u")) {
                            JSONArray array = jsonObject.getJSONArray("u");
                            for (int i = 0; i < array.length(); i++) {
                                String type = array.getString(i);
                                if (type.equals("birth")) {
                                    isBirthUpdate = true;
                                } else if (type.equals("note")) {
                                    isNoteUpdate = true;
                                } else if (type.equals("weather_city")) {
                                    ObjectFileStore.deleteFile(new File(
                                            context.getApplicationContext().getDatabasePath("weathercity_tmp").getPath()));
                                    CityDatabaseInitializer.downloadCityDatabase(context);
                                }
                            }
                        }
                        if (jsonObject.has("schedule")) {
                            isScheduleUpdate = jsonObject.getBoolean("schedule");
                        }
                        // The timestamp is saved last, so any exception earlier in the parse, the
                        // city download included, leaves the old value to be sent again on the
                        // next run.
                        prefs.setTimestamp(jsonObject.getLong("t"));
                    }
                }
            } catch (Exception e) {
                Log.i("---1---", "catch (Exception e)");
                e.printStackTrace();
                LogUtils.print(e.getMessage());
            }

            NoteDao noteDao = new NoteDao(context);
            BirthdayDao birthdayDao = new BirthdayDao(context);
            SyncPrefs syncPrefs = new SyncPrefs(this.context);


            boolean isSchedule = false;
            boolean isNote = false;
            boolean isBirth = false;
            LogUtils.print("The schedule update: " + isScheduleUpdate);
            // Each kind syncs when the server flagged it; otherwise it syncs when local items are
            // unsynced or the sync preferences ask for it. After a failed query all three server
            // flags stay false, so only the local checks decide.
            if (isScheduleUpdate) {
                isSchedule = true;
            } else {
                isSchedule = store.hasUnsyncedSchedules() ||
                        syncPrefs.isSchedule();
            }

            if (isNoteUpdate) {
                isNote = true;
            } else {
                isNote = noteDao.hasUnsynced() || syncPrefs.isNote();
            }

            if (isBirthUpdate) {
                isBirth = true;
            } else {
                isBirth = birthdayDao.hasUnsynced() || syncPrefs.isBirth();
            }

            Log.i("---1---", "isScheduleUpdate=" + isScheduleUpdate + " isNoteUpdate=" + isNoteUpdate + " birthSync=" + isBirth);

            boolean isFirstSync = false;
            if (isSchedule || isBirth || isNote) {
                //start sync
                SyncRequester syncRequester = new SyncRequester(context);
                // isFirstSync is passed in as false and then holds the value requestSyncAndWait
                // returns, which is only logged here.
                isFirstSync = syncRequester.requestSyncAndWait(isSchedule, isNote, isBirth,isFirstSync);

                Log.i("---1---", "isSyncFinish = " + isFirstSync);
            } else {
                // The sync time is updated even when nothing needed syncing.
                syncPrefs.updateSyncTime();
            }

        }
    }

    /**
     * WorkManager builds the worker by reflection through this two-argument constructor, so its
     * signature must stay as it is.
     */
    public static class NetStateWorker extends Worker {

        public NetStateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {

            Log.i("---1---", "NetStateWorker-doWork() - uuid : " + getId());

            String isAllowSync = NetUtils.httpGet(getApplicationContext(), "https://www.sync-calendar.example/pages/syncSetting?" + System.currentTimeMillis());
            // Only an answer of exactly "1" goes on; any other answer, null included, ends the run
            // as success and leaves the periodic schedule in place.
            if(!"1".equals(isAllowSync)){
                Log.i("---1---", "NetStateWorker-doWork() - !\"1\".equals(isAllowSync)");
                return Result.success();
            }

            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("net_state_worker_tag", Context.MODE_PRIVATE);
            // Counts only the runs that passed the check, in the same preferences file that holds
            // the work id.
            int doWorkTimes = sharedPreferences.getInt("doWork-times", 0);
            sharedPreferences.edit().putInt("doWork-times", doWorkTimes + 1).commit();

            //进行初始化闹钟
            MixedAlarmManager alarmManager = new MixedAlarmManager(getApplicationContext());
            alarmManager.initMixedAlarm();
            Intent intent = new Intent("coco.action.NETWORK_CONNECTED");
            // setPackage limits delivery of the broadcast to receivers in this app.
            intent.setPackage(getApplicationContext().getPackageName());
            getApplicationContext().sendBroadcast(intent);

            //云同步检测
            new NotifyRunnable(getApplicationContext()).run();


            // Returning success keeps the periodic request scheduled for its next period.
            return Result.success();
        }
    }
}

/*
 * Tracks an app data version in "default_preference" and runs one-time migration steps when the
 * stored version is behind 56. The constructor treats a stored 0, including a missing key, as a
 * fresh install: it records the install time, sets a first-open flag and schedules tonight's
 * notification. upgrade then uses switch fall-through to run every step from the stored version
 * onward, and finally stores 56. Each consume method reads a flag and resets it to false, so it
 * reports true at most once after the flag is set.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.sync.adapter2.SyncRequester;
import app.alarm.schedule.AlarmScheduler;
import app.reminder.ReminderManager;
import com.sollerix.coco.manager.StartUpManager;
import com.sollerix.coco.mvp.calendaralarm.notificationalarm.NotificationAlarmScheduler;
import com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture.GestureStore;
import com.sollerix.coco.schedule.ScheduleHelper;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

public class VersionUpgrader {
    private SharedPreferences prefs;
    private Context context;

    public VersionUpgrader(Context context) {
        prefs = context.getSharedPreferences("default_preference", Context.MODE_PRIVATE);
        int version = prefs.getInt("version", 0);
        // The version key stays 0 until upgrade or markCurrentVersion writes it, so until then
        // every construction overwrites the install time and sets first open again.
        if(version==0) {
            prefs.edit().putLong("first_install_time",System.currentTimeMillis()).commit();
            prefs.edit().putBoolean("is_first_open", true).commit();
            // This uses the constructor argument because the context field has not been assigned
            // yet.
            new NotificationAlarmScheduler().scheduleTonight(context);
        }
        this.context=context;
    }

    public void setFirstShowPermission(boolean isFirst){
        prefs.edit().putBoolean("is_first_show_permission",isFirst).commit();
    }

    public boolean consumeFirstOpen() {
        // Read-then-clear: a second call returns false until the constructor sets the flag again.
        boolean isFirst = prefs.getBoolean("is_first_open", false);
        prefs.edit().putBoolean("is_first_open", false).commit();
        return isFirst;
    }

    public boolean isFirstShowPermission(){
        // Defaults to true until the flag is first saved.
        return prefs.getBoolean("is_first_show_permission",true);
    }

    public boolean consumeUpdateShown() {
        // This is true only after upgrade ran from a stored version of 54 or lower; the call
        // resets it.
        boolean isShown = prefs.getBoolean("is_update_show", false);
        prefs.edit().putBoolean("is_update_show", false).commit();
        return isShown;
    }

    public void upgrade() {
        int currentVersion=56;
        // Because the default is 56, a missing key matches no case, so no step runs and 56 is
        // simply stored; stored values of 56 or above are handled the same way.
        int version=prefs.getInt("version", currentVersion);
        // each case falls through so that all later upgrade steps run too
        switch (version) {
            // For example, a stored 42 runs clearLegacyCaches, scheduleTonight, the gesture copy,
            // the earlier saveTimestamp, the update flag and then the later saveTimestamp before
            // break.
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // The instance is created only for its side effects: converting the stored
                // calendars when the old version was 4, and seeding defaults when none exist.
                new DayListPrefs(context,version,currentVersion);
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                new SyncRequester(context).requestSync(false, true, false, false);
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                new IntroPrefs(context).showIntro();
            case 31:
            case 32:
            case 33:
                ScheduleHelper.syncSchedulePics(context);
            case 34:
            case 35:
                syncWeatherLocation();
                resetNotificationSettings();
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
                new StartUpManager(context).clearTimestamp();
                new ReminderManager().scheduleInBackground(context);
                new AlarmScheduler().checkInBackground(context);
            case 42:
                clearLegacyCaches();
            case 43:
                new NotificationAlarmScheduler().scheduleTonight(context);
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
                // copy the gesture password into the gesture_store directory
                byte[] gesturePassword = GestureStore.getInstance(context).get("gesture_password");
                // getDir creates the directory if it is absent; the value is read from the default
                // store instance and then written to the store rooted in that directory.
                GestureStore.getInstanceAt(context.getDir("gesture_store", Context.MODE_PRIVATE)).put("gesture_password", gesturePassword);
            case 50:
            case 51:
            case 52:
            case 53:
                new StartUpManager(context).saveTimestamp(1529650105000L);
            case 54:
                prefs.edit().putBoolean("is_update_show", true).commit();
            case 55:
                new StartUpManager(context).saveTimestamp(1550806316000L);
                break;
        }
        // This runs after the switch, so the version advances even when no case matched.
        prefs.edit().putInt("version", currentVersion).commit();
    }

    public void markCurrentVersion() {
        int currentVersion=56;
        // Stores the same 56 as upgrade without running any step; the two literals must stay
        // equal, or the next upgrade would rerun or skip steps.
        prefs.edit().putInt("version", currentVersion).commit();
    }

    public long getFirstInstallTime() {
        return prefs.getLong("first_install_time", 0);
    }

    private void clearLegacyCaches() {
        // Empties two preference files by name; after the clear, reads from them return their
        // defaults.
        context.getSharedPreferences("complex.list.json.4x3", Context.MODE_PRIVATE).edit().clear().commit();
        context.getSharedPreferences("complex.list.json", Context.MODE_PRIVATE).edit().clear().commit();
    }

    private void syncWeatherLocation() {
        LocationPreferences locationPrefs = new LocationPreferences(context);
        // This runs only when the stored city code is exactly "0"; any other value, null included,
        // leaves the location unchanged.
        if("0".equals(locationPrefs.getCityCode())) {
            WeatherSet weatherSet = WeatherRepository.getFirstWeather(context);
            if(weatherSet!=null) {
                String cityName = weatherSet.getCityCn();
                String cityCode = weatherSet.getCityCode();
                locationPrefs.setCityName(cityName);
                locationPrefs.setCityCode(cityCode);

                LocationWeatherStore.saveLocationWeather(context, weatherSet);
                if (weatherSet.isLocation()) {
                    // A located entry also clears LocationPrefs, which is a different store from
                    // the LocationPreferences used above.
                    new LocationPrefs(context).clear();
                }
                // The city is removed from the repository only after it has been saved as the
                // location weather.
                WeatherRepository.removeWeatherCity(context, weatherSet.getCityCode(), false);

                Intent intent = new Intent("coco.action.location.happen.change");
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }
    }

    private void resetNotificationSettings() {
        // This local prefs shadows the field, so the three writes go to SeeTodayPrefs and not to
        // default_preference.
        SeeTodayPrefs prefs = new SeeTodayPrefs(context);
        prefs.setWeather(true);
        prefs.setTraffic(true);
        prefs.setFristRefresh(true);
    }
}

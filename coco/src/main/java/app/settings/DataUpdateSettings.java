/*
 * Keeps a first-run flag and the time of the last data update in a private preference file.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class DataUpdateSettings {

    private SharedPreferences preferences;

    public DataUpdateSettings(Context context){
        preferences = context.getSharedPreferences("slq_data_update_preference", Context.MODE_PRIVATE);
    }

    public void setFirstRun(boolean b){
        preferences.edit().putBoolean("is_first_in", b).commit();
    }

    public void recordUpdateTime(){
        // Stores wall-clock milliseconds since the epoch.
        preferences.edit().putLong("update_time", System.currentTimeMillis()).commit();
    }

    /**
     * The default is true, so a fresh install counts as a first run until setFirstRun(false) is
     * committed.
     */
    public boolean isFirstRun(){
        return (preferences.getBoolean("is_first_in", true));
    }
}

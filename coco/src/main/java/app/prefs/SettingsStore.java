/*
 * Stores one boolean setting in a private shared-preferences file; until something is written,
 * isEnabled reads it as true.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/*
 * SettingsStore - persists a single boolean setting in shared preferences.
 */
public class SettingsStore {

    private SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("sql", Context.MODE_PRIVATE);
    }

    public boolean isEnabled() {
        return prefs.getBoolean("slq_setting", true);
    }

    /**
     * commit writes synchronously, so the value is saved before this method returns.
     */
    public void setEnabled(boolean enable) {
        prefs.edit()
                .putBoolean("slq_setting", enable)
                .commit();
    }
}

package base.common.period.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.calslq.b.CycleSettings;

/**
 * First-run bookkeeping of the period settings screen. On the first run the stored settings are
 * marked as not yet synced, so the next connectivity change pushes them (NetStateReceiver).
 */
public class SyncHelper {
	private final SharedPreferences preferences;

	public SyncHelper(Context context) {
		preferences = context.getSharedPreferences(CycleSettings.PREFS_NAME, Context.MODE_PRIVATE);
	}

	public boolean isFirstRun() {
		return preferences.getBoolean("firstRun", true);
	}

	public void setFlagFirstRun(boolean firstRun) {
		preferences.edit().putBoolean("firstRun", firstRun).commit();
	}

	public void updateSyncRecord() {
		preferences.edit().putInt(CycleSettings.SYNC_STATE_KEY, 0).commit();
	}
}

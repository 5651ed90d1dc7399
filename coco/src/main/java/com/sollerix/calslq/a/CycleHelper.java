package com.sollerix.calslq.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollerix.calslq.b.CycleSettings;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.RequestParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Pushes the stored period settings to the safe-period service and tells whether the computed
 * period data has to be redone (only while settings are stored).
 */
public class CycleHelper {
	private final Context context;

	public CycleHelper(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * True while period settings are saved ("isDelete" is "0"); without them there is nothing to
	 * recompute.
	 */
	public boolean needsUpdate() {
		return "0".equals(context.getSharedPreferences(CycleSettings.PREFS_NAME, Context.MODE_PRIVATE).getString("isDelete", "1"));
	}

	/**
	 * Sends last period date, cycle days and period days in the background with the same fields as
	 * the settings screen; an "ok" answer sets the sync state to 1.
	 */
	public void syncCycleData() {
		new Thread(new Runnable() {
			public void run() {
				SharedPreferences preferences = context.getSharedPreferences(CycleSettings.PREFS_NAME, Context.MODE_PRIVATE);
				long lastDate = Long.parseLong(preferences.getString("shangCiYueJingRiQi", System.currentTimeMillis() + ""));
				List<RequestParam> params = new ArrayList<RequestParam>();
				params.add(new RequestParam("scyjrq", new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(lastDate))));
				params.add(new RequestParam("yjzq", preferences.getString("yueJingZhouQi", "28")));
				params.add(new RequestParam("pjxjts", preferences.getString("xingJingZhouqi", "5")));
				String result = NetUtils.httpPost(context, "https://sync.example/safeperoid/getList.do", params);
				try {
					if (result != null && "ok".equals(new JSONObject(result).getString("state"))) {
						preferences.edit().putInt(CycleSettings.SYNC_STATE_KEY, 1).commit();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}

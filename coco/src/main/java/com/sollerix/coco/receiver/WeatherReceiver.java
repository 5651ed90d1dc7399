/*
 * Starts weather refreshes in response to connectivity, time and date changes, and to an explicit
 * update action. Both paths need a network and a due update, and both record the update time
 * before starting a background thread.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.entities.UpdateScheduler;

public class WeatherReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context mContext, Intent intent) {
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)
				|| action.equals("coco.action.NETWORK_CONNECTED")
				||action.equals(Intent.ACTION_TIMEZONE_CHANGED)
				||action.equals(Intent.ACTION_TIME_CHANGED)
				||action.equals(Intent.ACTION_DATE_CHANGED)) {
			if (NetworkHelper.isNetworkAvailable(mContext)) {
				// 检查上次同步时间
				if (!UpdateScheduler.isUpdateDue(mContext)) return;
				// Stamping the time before the refresh starts makes later broadcasts inside the
				// update interval return early, even while the delayed refresh is still waiting.
				UpdateScheduler.setLastUpdateTime(mContext, System.currentTimeMillis());

				// 获取天气
				int randomMinute = (int) (Math.random() * 5);
				try {
					new Thread(new DelayedWeatherTask(this, randomMinute, mContext)).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		if (action.equals("com.sollerix.android.action.weather.update")) {
			if (NetworkHelper.isNetworkAvailable(mContext)) {
				// 检查上次同步时间
				if (!UpdateScheduler.isUpdateDue(mContext)) return;
				UpdateScheduler.setLastUpdateTime(mContext, System.currentTimeMillis());

				try {
					new Thread(new WeatherUpdateTask(this, mContext)).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

}

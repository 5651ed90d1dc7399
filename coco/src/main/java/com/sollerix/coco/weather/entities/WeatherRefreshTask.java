/*
 * Runs WeatherRepository.refreshWeather from doInBackground behind a progress dialog configured as
 * indeterminate and not cancelable, then reports the outcome to an optional RefreshCallback. The
 * Boolean produced in doInBackground is false only when the network is unavailable. dismissDialog
 * turns that value into onSuccess or onFailure.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;

public class WeatherRefreshTask extends ProgressDialogTask<Object,Void,Boolean>{
	
	private Context context;
	
	RefreshCallback callback;

	public interface RefreshCallback {
		void onSuccess(Boolean result);
		void onFailure(Boolean result);
	}
	
	public WeatherRefreshTask(Context context, boolean showDialog, RefreshCallback callback) {
		super(context);
		this.context = context;
		
		this.callback = callback;
		
		setIndeterminate(true);
		setCancelable(false);
		setMessage(R.string.weather_refresh_start);
		setShowDialog(showDialog);
	}
	
	@Override
	protected final void dismissDialog(Boolean result) {
		// The callback runs before super.dismissDialog; with a null callback only the dialog step
		// happens.
		if(result){
			if (callback != null) {
				callback.onSuccess(result);
			}
		} else {
			if (callback != null) {
				callback.onFailure(result);
			}
		}
		super.dismissDialog(result);
	}
	
	@Override
	protected final void showDialog() {
		super.showDialog();
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		if (NetworkHelper.isNetworkAvailable(context)) {
			WeatherRepository.refreshWeather(context);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}else{
			return false;
		}
		return true;
	}
}

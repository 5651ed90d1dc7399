/*
 * Fetches weather for a located city through LocationWeatherStore on a background task, behind an
 * optional non-cancellable dialog. doInBackground returns true only when the name and code are
 * both non-empty and fetchLocationWeather returns true. dismissDialog sends the value through
 * notifyResult, which calls onResult for a non-null Boolean and onEmpty for null, then lets the
 * base class close the dialog.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.ProgressDialogTask;

public class SaveCityTask extends ProgressDialogTask {

    private Context context;
    CityResultCallback listener;

    public interface CityResultCallback {
        void onEmpty();

        void onResult(Boolean result);
    }

    public SaveCityTask(Context context, boolean showDialog, CityResultCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setIndeterminate(true);
        setCancelable(false);
        setMessage(R.string.weather_weather_waiting);
        setShowDialog(showDialog);
    }

    /**
     * The callback fires before super.dismissDialog; a null listener is skipped in both branches.
     */
    protected final void notifyResult(Boolean b) {
        if (b != null) {
            if (listener != null) {
                listener.onResult(b);
            }
        } else {
            if (listener != null) {
                listener.onEmpty();
            }
        }
        super.dismissDialog(b);
    }

    @Override
    protected void dismissDialog(Object o) {
        // The cast expects a Boolean or null.
        notifyResult((Boolean) o);
    }

    @Override
    protected final void showDialog() {
        super.showDialog();
    }

    @Override
    protected final Boolean doInBackground(Object... params) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            String cityName = (String) params[0];
            // Only indexes 0 and 2 are read, but the array still needs three elements; a shorter
            // one throws, and the outer catch returns false.
            String cityCode = (String) params[2];
            boolean flag = false;
            // A null or empty name or code returns false without making any request.
            if (cityName != null && !cityName.equals("") && cityCode != null && !cityCode.equals("")) {
                try {
                    flag = LocationWeatherStore.fetchLocationWeather(context, cityCode, cityName, System.currentTimeMillis());
                } catch (Exception e) {
                    // An exception is only printed, and flag stays false.
                    e.printStackTrace();
                }
            }
            return flag;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

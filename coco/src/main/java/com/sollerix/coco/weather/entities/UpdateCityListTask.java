/*
 * Refreshes the weather for one city through WeatherRepository.updateWeather on a background task,
 * behind an optional non-cancellable dialog. It reports a Boolean to a ListResultCallback.
 * dismissDialog passes the result to notifyResult, which calls onResult for non-null and onEmpty
 * for null before the base class closes the dialog.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

public class UpdateCityListTask extends ProgressDialogTask {

    private Context context;
    ListResultCallback listener;

    public interface ListResultCallback {
        void onEmpty();

        void onResult(Boolean result);
    }

    public UpdateCityListTask(Context context, boolean showDialog, ListResultCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setIndeterminate(true);
        setCancelable(false);
        setMessage(R.string.weather_weather_waiting);
        setShowDialog(showDialog);
    }

    /**
     * The listener is notified before super.dismissDialog, and a null listener is skipped.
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
            // A fixed one-second pause comes first; an interruption is printed and the work
            // continues.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            // Needs at least three params; only indexes 0 (name) and 2 (code) are read. A short
            // array throws, and the outer catch returns false.
            String cityName = (String) params[0];
            String cityCode = (String) params[2];
            boolean flag = false;
            new WeatherRepository(context);
            List<String> cityList = new ArrayList<>();
            List<String> nameList = new ArrayList<>();

            // A null or empty name or code leaves the lists empty and returns false without
            // calling updateWeather.
            if (cityName != null && !cityName.equals("") && cityCode != null && !cityCode.equals("")) {
                // Parallel one-element lists: index 0 pairs the code with its name.
                cityList.add(cityCode);
                nameList.add(cityName);
                try {
                    flag = WeatherRepository.updateWeather(
                            context, cityList, nameList, System.currentTimeMillis());
                } catch (Exception e) {
                    // An exception is printed and the result stays false.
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

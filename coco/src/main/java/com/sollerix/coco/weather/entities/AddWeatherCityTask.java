/*
 * Adds one city to the weather list on a background task behind an optional, non-cancellable,
 * indeterminate progress dialog, and reports an integer status to a SaveCallback. doInBackground
 * reads the city name, province and code from its params. It returns 2 for a code that is already
 * stored, tries updateWeather for that single city, and otherwise falls back to saving a
 * WeatherSet. dismissDialog turns status 0 into onSuccess(true) and hands every other status, null
 * included, to onError.
 */
package com.sollerix.coco.weather.entities;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

public class AddWeatherCityTask extends ProgressDialogTask<Object, Void, Integer> {

    private Context context;
    /**
     * May be null; dismissDialog checks it before either callback.
     */
    SaveCallback listener;

    public interface SaveCallback {
        void onError(Integer result);

        void onSuccess(Boolean result);
    }

    public AddWeatherCityTask(Context context, boolean showDialog, SaveCallback listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setIndeterminate(true);
        setCancelable(false);
        setMessage(R.string.weather_weather_waiting);
        setShowDialog(showDialog);
    }

    @Override
    protected final void showDialog() {
        super.showDialog();
    }

    @Override
    protected final Integer doInBackground(Object... params) {
        try {
            // Pauses for a fixed second before any work; an interruption is only printed and the
            // work still goes ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            String cityName = (String) params[0];
            String provinceName = (String) params[1];
            String cityCode = (String) params[2];

            // The duplicate check runs only when !r.a(cityCode) holds and hasWeatherCity finds the
            // code.
            if (!r.a(cityCode) && WeatherRepository.hasWeatherCity(context, cityCode)) {
                // 命中重复City
                return 2;
            }
            WeatherRepository data = new WeatherRepository(context);
            List<String> cityList = new ArrayList<>();
            List<String> nameList = new ArrayList<>();
            cityList.add(cityCode);
            nameList.add(cityName);
            try {
                // One-element lists pair the code and name at index 0. True returns 0 at once and
                // skips the WeatherSet save, false falls through to it, and an exception returns 1
                // without saving.
                boolean flag = WeatherRepository.updateWeather(
                        context, cityList, nameList, System.currentTimeMillis());
                if (flag) {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }

            // Status codes: 0 success, 1 failure or null/empty code, 2 duplicate, 3 saveWeatherSet
            // returned false. Example: code "" with updateWeather returning false gives 1.
            if (cityCode != null && !cityCode.equals("")) {
                WeatherSet weatherSet = new WeatherSet();
                weatherSet.setCityCode(cityCode);
                weatherSet.setProvinceCn(provinceName);
                weatherSet.setCityCn(cityName);
                weatherSet.setCurrentMillis(System.currentTimeMillis());

                // A successful save returns 0, which dismissDialog treats as success.
                if (data.saveWeatherSet(weatherSet)) {
                    return 0;
                }
                return 3;
            }
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    @Override
    protected final void dismissDialog(Integer result) {
        // The null check is needed because result == 0 unboxes the Integer.
        if (result != null && result == 0) {
            if (listener != null) {
                listener.onSuccess(true);
            }
        } else {
            if (listener != null) {
                listener.onError(result);
            }
        }
        // Listener callbacks run before the base class dismisses the dialog.
        super.dismissDialog(result);
    }
}

/*
 * Runs on its own thread after LocateResultListener gets a fix. It asks a remote service for city
 * details using the owner's latitude and longitude plus the located province and city. A JSON
 * reply whose "state" is "ok" has its "location" city code and name stored in LocationPrefs. The
 * dialog is then closed and the owner's Handler is notified.
 */
package com.sollerix.coco.weather.entities;

import android.os.Message;

import com.sollerix.coco.preferences.LocationPrefs;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

class FetchCityInfoTask implements Runnable {
    final LocateResultListener locator;
    final String province;
    final String city;

    FetchCityInfoTask(LocateResultListener locator, String province, String city) {
        this.locator = locator;
        this.province = province;
        this.city = city;
    }

    @Override
    public void run() {
        try {
            StringBuffer sb = new StringBuffer();
            sb.append("https://www.calendar.example/location/getCityInfo.do");
            // latitude and longitude are the float fields that LocateResultListener set before it
            // started this thread.
            sb.append("?lat=").append(String.valueOf(locator.owner.latitude));
            sb.append("&lng=").append(String.valueOf(locator.owner.longitude));
            sb.append("&province=").append(province);
            sb.append("&city=").append(city);

            String result = NetUtils.doGet(locator.context, sb.toString());
            // A null response skips parsing, so the prefs stay unchanged.
            if (result != null) {
                JSONObject jsonObject = new JSONObject(result.toString());
                String state = jsonObject.optString("state");

                if (state != null && state.equals("ok")) {
                    // getJSONObject throws when "location" is absent; the catch below then leaves
                    // the prefs untouched.
                    JSONObject cityObject = jsonObject.getJSONObject("location");
                    LocationPrefs prefs = new LocationPrefs(locator.context);

                    // A missing "cityID" is stored as "0", and a missing "cityName" is stored as
                    // null.
                    String cityCode = cityObject.optString("cityID", "0");
                    prefs.setCityCode(cityCode);

                    String cityName = cityObject.optString("cityName", null);
                    prefs.setCityCn(cityName);
                }
            }
        } catch (Exception ignored) {
        }

        // The dialog is dismissed and what=1 is sent whether or not the lookup succeeded. An
        // exception in the lookup is swallowed, and both steps still run.
        if (locator.progressDialog != null && locator.progressDialog.isShowing()) {
            locator.progressDialog.dismiss();
        }

        Message msg = new Message();
        msg.what = 1;
        // The handler delivers what=1 on its own thread, which brings the outcome back from this
        // worker.
        locator.owner.handler.sendMessage(msg);
    }
}

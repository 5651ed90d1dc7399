/*
 * Runnable that parses recommended cities from a remote address and then posts message 3 to the
 * add-city handler.
 */
package com.sollerix.coco.weather;

import android.os.Message;

class RecommendCityLoader implements Runnable {
    final WeatherAddCity addCity;
    RecommendCityLoader(WeatherAddCity city){
        this.addCity = city;
    }
    @Override
    public void run() {
        try {
            addCity.parseRecommendCities("https://weather.example/get_recommend_city.do");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Message 3 is sent even when parsing throws, so the handler still runs and shows an error
        // if cityCodes is empty.
        Message completeMsg = new Message();
        completeMsg.what = 3;
        addCity.handler.sendMessage(completeMsg);
    }
}

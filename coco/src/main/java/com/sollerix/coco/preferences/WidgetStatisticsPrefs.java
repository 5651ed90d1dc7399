/*
 * Records six boolean flags, one for each widget kind, in the private "widgetStatistics" file.
 * Each flag reads false until it is set, and each setter touches only its own key.
 */
package com.sollerix.coco.preferences;

import android.content.Context;
import android.content.SharedPreferences;

//widget统计章
public class WidgetStatisticsPrefs {
    private SharedPreferences prefs;
    private Context context;

    public WidgetStatisticsPrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("widgetStatistics", Context.MODE_PRIVATE);
    }

    public void setWidget1x1(boolean widget1x1) {
        SharedPreferences.Editor editor = prefs.edit();
        // Like every setter here, this commits at once, blocking the calling thread until the
        // value is written.
        editor.putBoolean("widget1x1", widget1x1).commit();
    }

    public void setWidget4x1(boolean widget4x1) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("widget4x1", widget4x1).commit();
    }

    public boolean isWidget1x1(){
        return prefs.getBoolean("widget1x1", false);
    }

    public boolean isWidget4x1(){
        return prefs.getBoolean("widget4x1", false);
    }

    public boolean isWidget4x2(){
        return prefs.getBoolean("widget4x2", false);
    }

    public boolean isWidgetMonth4x3(){
        return prefs.getBoolean("widgetMonth4x3", false);
    }

    public boolean isWidgetSchedule4x3(){
        // The two schedule flags are stored under keys spelled "widgetSchendule4x3" and
        // "widgetSchendule4x4". The getters and setters agree on that spelling, and changing it
        // would make flags that are already stored read as false.
        return prefs.getBoolean("widgetSchendule4x3", false);
    }

    public boolean isWidgetSchedule4x4(){
        return prefs.getBoolean("widgetSchendule4x4", false);
    }

    public void setWidget4x2(boolean widget4x2) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("widget4x2", widget4x2).commit();
    }

    public void setWidgetMonth4x3(boolean widgetMonth4x3) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("widgetMonth4x3", widgetMonth4x3).commit();
    }

    public void setWidgetSchedule4x3(boolean widgetSchendule4x3) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("widgetSchendule4x3", widgetSchendule4x3).commit();
    }

    public void setWidgetSchedule4x4(boolean widgetSchendule4x4) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("widgetSchendule4x4", widgetSchendule4x4).commit();
    }
}

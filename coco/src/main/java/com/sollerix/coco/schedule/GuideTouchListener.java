/*
 * Touch handler attached to a guide overlay: when a touch ends it records this guide's key in
 * GuidePrefs and asks ScheduleGuide to show the step that follows it.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.sollerix.coco.preferences.GuidePrefs;

class GuideTouchListener implements View.OnTouchListener {
    final GuidePrefs guideStore;
    final String guideKey;
    final Context context;
    final Activity activity;

    GuideTouchListener(GuidePrefs prefs, String key, Context context, Activity activity){
        guideStore = prefs;
        guideKey = key;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP advances, so one tap moves the chain one step rather than once per move
        // event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            guideStore.markGuideShown(guideKey);
            ScheduleGuide.showNextGuide(context, activity, guideKey);
        }
        // Returning false leaves the event unconsumed, so the overlay view's own onTouchEvent
        // still runs.
        return false;
    }
}

/*
 * Keeps two lists of activities, a primary and a secondary one, so that each group can be finished
 * together. Activities are added in registration order. Each finish method calls finish() on every
 * entry in its list and then empties the list.
 */
package com.sollerix.coco.utils;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedList;
import java.util.List;

/**
 * 全局变量
 */
public class CocoApplication extends Application {
    private static CocoApplication instance;

    private List<Activity> activityStack = new LinkedList<>();
    private List<Activity> secondaryActivityStack = new LinkedList<>();

    public static CocoApplication getInstance() {
        if(null == instance){
            instance = new CocoApplication();
        }
        return instance;
    }

    /**
     * Nothing removes a single entry, so an activity stays listed until finishActivities clears
     * the whole list, even after it finishes on its own.
     */
    public void addActivity(Activity activity){
        activityStack.add(activity);
    }

    public void addSecondaryActivity(Activity activity){
        secondaryActivityStack.add(activity);
    }

    public void finishActivities(){
        for(Activity activity : activityStack){
            activity.finish();
        }
        activityStack.clear();
    }

    public void finishSecondaryActivities(){
        for(Activity activity : secondaryActivityStack){
            activity.finish();
        }
        // Clears the secondary list, keeping the singleton and its primary list.
        secondaryActivityStack.clear();
    }

}

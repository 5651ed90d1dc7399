/*
 * Closes the expanded status bar by calling a method on the "statusbar" system service through
 * reflection. On API level 16 and below the method is collapse; on later levels it is
 * collapsePanels.
 */
package com.sollerix.coco.notification;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public class StatusBarCollapser {
    public static void collapseStatusBar(Context context){
        try{
            Object statusBarManager = context.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarManager.getClass().getMethod("collapse");
            } else {
                collapse = statusBarManager.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarManager);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

}

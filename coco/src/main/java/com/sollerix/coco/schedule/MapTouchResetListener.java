/*
 * Any touch on the map zeroes the activity's fixed latitude and longitude, so previously fixed
 * coordinates are discarded as soon as the map is touched.
 */
package com.sollerix.coco.schedule;

import android.view.MotionEvent;

import com.amap.api.maps2d.AMap;

class MapTouchResetListener implements AMap.OnMapTouchListener {
   final ScheduleAMapActivity activity;

   MapTouchResetListener(ScheduleAMapActivity mapActivity) {
      activity = mapActivity;
   }

   @Override
   public void onTouch(MotionEvent event) {
      activity.fixedLatitude = 0.0;
      activity.fixedLongitude = 0.0;
   }
}

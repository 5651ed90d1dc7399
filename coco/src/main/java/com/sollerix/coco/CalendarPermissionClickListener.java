/*
 * On click, rebuilds the setup activity's shared pendingPermissions list with READ_CALENDAR if
 * that permission is not yet granted. If anything is pending, it requests it with code 12 and
 * stops, so the answer reaches the activity's permission result callback. Otherwise it logs an
 * event and opens SystemCalendarChoose.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

class CalendarPermissionClickListener implements View.OnClickListener {
    final CalendarSetup setup;

    CalendarPermissionClickListener(CalendarSetup calendarSetup) {
        this.setup = calendarSetup;
    }

    @Override
    public void onClick(View view) {
        // Clearing first keeps repeated taps from piling up duplicate entries.
        this.setup.pendingPermissions.clear();
        if (ContextCompat.checkSelfPermission(this.setup, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED) {
            this.setup.pendingPermissions.add("android.permission.READ_CALENDAR");
        }
        if (this.setup.pendingPermissions.size() >= 1) {
            ActivityCompat.requestPermissions(this.setup, this.setup.pendingPermissions.toArray(new String[0]), 12);
            return;
        }
        MobclickAgent.onEvent(this.setup, "600_CalendarSetup", "系统日历");
        Intent intent = new Intent(this.setup, SystemCalendarChoose.class);
        this.setup.startActivity(intent);
    }
}

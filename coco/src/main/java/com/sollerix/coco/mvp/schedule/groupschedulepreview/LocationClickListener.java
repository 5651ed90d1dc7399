/*
 * Handles a tap on the location row. If coarse location is not granted it requests that
 * permission; otherwise it logs an analytics event and asks the presenter to open the map.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

class LocationClickListener implements View.OnClickListener {
    final GroupSchedulePreviewActivity activity;

    LocationClickListener(GroupSchedulePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The shared pendingPermissions list is emptied on every tap, so entries left over from an
        // earlier tap are not requested again.
        activity.pendingPermissions.clear();
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            activity.pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (activity.pendingPermissions.size() >= 1) {
            // PermissionDialogClickListener uses the same request code 12.
            ActivityCompat.requestPermissions(activity,
                    activity.pendingPermissions.toArray(new String[0]), 12);
        } else {
            MobclickAgent.onEvent(activity, "600_GroupSchedulePreviewActivity", "点击位置信息查看定位点");
            activity.presenter.openMap();
        }
    }

}

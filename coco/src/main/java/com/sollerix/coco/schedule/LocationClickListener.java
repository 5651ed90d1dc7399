/*
 * Opens a location picker for the schedule once coarse location permission is held, and picks the
 * screen by the schedule's current location. Without the permission it only requests it under code
 * 12, and without network it shows the fragment's network error. Each branch logs its own
 * analytics event.
 */
package com.sollerix.coco.schedule;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.NetworkHelper;

class LocationClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;
    LocationClickListener(ScheduleFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Cleared on each click so the list holds only what is missing right now; coarse location
        // is the only permission checked.
        fragment.pendingPermissions.clear();
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            fragment.pendingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fragment.pendingPermissions.size() < 1) {
            // No location (r.a true) opens the map with no extras; a location containing "@"
            // reopens the map with it and first=true; any other value, such as "Main St", goes to
            // ScheduleFromWebLocationActivity in edit mode. All three use request code 5.
            if (r.a(fragment.schedule.getLocation())) {
                if (NetworkHelper.isNetworkAvailable(fragment.getActivity())) {
                    Intent intent = new Intent(fragment.getActivity(), ScheduleAMapActivity.class);
                    fragment.startActivityForResult(intent, 5);
                    MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "位置");
                } else {
                    fragment.showNetworkError();
                    MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "位置无网");
                }
            } else {
                if (NetworkHelper.isNetworkAvailable(fragment.getActivity())) {
                    if (fragment.schedule.getLocation().contains("@")) {
                        Intent intent = new Intent(fragment.getActivity(), ScheduleAMapActivity.class);
                        intent.putExtra("location", fragment.schedule.getLocation());
                        intent.putExtra("first", true);
                        fragment.startActivityForResult(intent, 5);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(), ScheduleFromWebLocationActivity.class);
                        intent.putExtra("location", fragment.schedule.getLocation());
                        intent.putExtra("type", "edit");
                        fragment.startActivityForResult(intent, 5);
                    }
                    MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "位置点击");
                } else {
                    fragment.showNetworkError();
                    MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleFragment", "位置点击无网");
                }
            }
        } else {
            // No picker opens on this click; the answer goes to the fragment's
            // onRequestPermissionsResult with code 12.
            fragment.requestPermissions(fragment.pendingPermissions.toArray(new String[]{}), 12);
        }
    }
}

/*
 * Opens the destination in an external map app chosen from a list of route options. The tapped
 * position indexes the list, and the option's name decides which of two app URIs is built from the
 * activity's destination name and coordinates. Options whose name contains neither marker start
 * nothing.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.net.URISyntaxException;
import java.util.List;

class MapAppItemClickListener implements AdapterView.OnItemClickListener {
    final AMapNavigationActivity activity;
    final List list;

    MapAppItemClickListener(AMapNavigationActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is raw, so each item is cast. The position must be inside the list.
        AMapNavigationActivity.RouteOption routeOption = ((AMapNavigationActivity.RouteOption) list.get(position));
        if (routeOption.name.contains("高德")) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("androidamap://viewMap?" +
                            "sourceApplication=355日历" +
                            "&poiname=" +
                            Uri.encode(activity.destName) +
                            "&lat=" +
                            activity.destLatitude +
                            "&lon=" +
                            activity.destLongitude +
                            "&dev=0"));
            // setPackage limits the intent to that one app. If the app is not installed,
            // startActivity throws ActivityNotFoundException, and nothing here catches it.
            intent.setPackage("com.autonavi.minimap");
            activity.startActivity(intent);
        } else if (routeOption.name.contains("百度")) {
            String url = "intent://map/direction?" +
                    "origin=latlng:" +
                    activity.destLatitude + "," +
                    activity.destLongitude + "|" +
                    "destination=latlng:" +
                    activity.currentPosition.latitude + "," +
                    activity.currentPosition.longitude +
                    "&mode=driving" +
                    "&src=" +
                    "ExampleCorp" +
                    "|" +
                    "365日历" +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end";
            Intent intent = null;
            try {
                // Intent.getIntent reads the scheme and package from the "#Intent;...;end" part of
                // the string. A malformed URI is only logged, and no app is started.
                intent = Intent.getIntent(url);
                activity.startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
    }
}

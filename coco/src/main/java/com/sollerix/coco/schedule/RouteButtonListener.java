/*
 * Click handler on the map info window that opens the navigation-app chooser dialog of
 * AMapNavigationActivity.
 */
package com.sollerix.coco.schedule;

import android.view.View;

class RouteButtonListener implements View.OnClickListener {
    final AMapNavigationActivity activity;

    RouteButtonListener(AMapNavigationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.showNavigationAppDialog();
    }
}

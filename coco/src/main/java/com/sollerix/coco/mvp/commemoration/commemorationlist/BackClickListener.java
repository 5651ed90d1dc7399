/*
 * Sends a tap on the back icon of the commemoration list to the activity's presenter, which
 * decides what back does.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CommemorationListActivity activity;

    BackClickListener(CommemorationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onBack();
    }
}

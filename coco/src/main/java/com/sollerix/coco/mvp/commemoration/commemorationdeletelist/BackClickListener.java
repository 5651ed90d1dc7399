/*
 * Back-arrow click handler for the delete list screen; it forwards the click to the activity's
 * presenter, which asks the view to close.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CommemorationDeleteListActivity activity;

    BackClickListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.closeView();
    }
}

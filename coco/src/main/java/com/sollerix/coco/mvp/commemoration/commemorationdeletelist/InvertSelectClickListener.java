/*
 * Click handler for the cancel-all button; it flips every item's checked state through the
 * presenter rather than clearing all of them.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.view.View;

class InvertSelectClickListener implements View.OnClickListener {

    final CommemorationDeleteListActivity activity;

    InvertSelectClickListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.invertSelection();
    }
}

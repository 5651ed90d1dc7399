/*
 * Back-arrow handler for the edit screen; it calls the presenter's cancel instead of finishing the
 * activity directly.
 */
package com.sollerix.coco.mvp.commemoration.commemorationedit;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CommemorationEditActivity activity;

    BackClickListener(CommemorationEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.cancel();
    }
}

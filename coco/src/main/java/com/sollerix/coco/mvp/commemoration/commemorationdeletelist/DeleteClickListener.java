/*
 * Handler for the top-right delete button; the presenter decides whether to warn that nothing is
 * selected or to show the confirmation dialog.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final CommemorationDeleteListActivity activity;

    DeleteClickListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.delete();
    }
}

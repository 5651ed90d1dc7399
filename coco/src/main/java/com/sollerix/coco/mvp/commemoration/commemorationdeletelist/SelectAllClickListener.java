/*
 * Select-all button handler; the presenter checks every loaded item and shows a count equal to the
 * list size.
 */
package com.sollerix.coco.mvp.commemoration.commemorationdeletelist;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {

    final CommemorationDeleteListActivity activity;

    SelectAllClickListener(CommemorationDeleteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.selectAll();
    }
}

/*
 * Click handler for the group row set up in initViews. It reads activity.presenter when clicked
 * and calls copyQqGroup.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.view.View;

class QqGroupClickListener implements View.OnClickListener {
    final VipServiceActivity activity;

    QqGroupClickListener(VipServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.copyQqGroup();
    }
}

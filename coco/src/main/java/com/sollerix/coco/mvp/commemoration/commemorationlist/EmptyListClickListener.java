/*
 * Forwards a tap on the empty list's create button to the presenter, then logs the tap as an
 * analytics event through MobclickAgent.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class EmptyListClickListener implements View.OnClickListener {

    final CommemorationListActivity activity;

    EmptyListClickListener(CommemorationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.onCreateEmpty();
        MobclickAgent.onEvent(activity, "693_CommemorationListActivity", "列表为空时--创建纪念日");
    }

}

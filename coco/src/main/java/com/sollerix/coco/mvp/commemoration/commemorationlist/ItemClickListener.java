/*
 * Forwards a tapped row's position to the presenter, then logs the tap as an analytics event
 * through MobclickAgent.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ItemClickListener implements CommemorationListAdapter.OnItemClickListener {

    final CommemorationListActivity activity;

    ItemClickListener(CommemorationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.presenter.onItemClick(position);
        MobclickAgent.onEvent(activity, "693_CommemorationListActivity", "点击纪念日");
    }

}

/*
 * Records an analytics event when a holiday description entry is tapped; it opens nothing and
 * changes no state.
 */
package com.sollerix.coco.InfoList;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

//节日信息item点击监听
class HolidayDescriptionClickListener implements View.OnClickListener {
    InfoListItemAdapter adapter;

    HolidayDescriptionClickListener(InfoListItemAdapter infoListItemAdapter) {
        adapter = infoListItemAdapter;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.context, "691_PersonalListView", "列表中的'节日描述'点击");
    }
}

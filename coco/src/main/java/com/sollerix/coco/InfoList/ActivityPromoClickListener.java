/*
 * Handles a tap on an activity entry: it logs an analytics event, shows a dialog offering an
 * upgrade, marks the entry's id through HotSpotManager and broadcasts the hot-spot update action.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.manager.HotSpotManager;
import com.sollerix.coco.view.CustomDialog;

//点击跳升级会员引导-活动
class ActivityPromoClickListener implements View.OnClickListener {

    InfoListItemAdapter adapter;
    ActivityItem activityItem;

    ActivityPromoClickListener(InfoListItemAdapter infoListItemAdapter, ActivityItem item) {
        adapter = infoListItemAdapter;
        activityItem = item;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.context, "621_PersonalListView", "活动运营区-");
        CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context);
        builder.setTitle("是否设置后续不再显示");
        builder.setMessage("升级成为高级功能会员，可一次性关闭");
        // Only the confirm button gets a listener, and it receives this object to reach the
        // adapter's context.
        builder.setPositiveButton("去升级", new UpgradeConfirmClickListener(ActivityPromoClickListener.this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
        // Recording the id and broadcasting run in this handler, not in a button listener, so they
        // happen on every tap whichever dialog button is chosen.
        HotSpotManager manager = new HotSpotManager(adapter.context);
        manager.recordAddedId(String.valueOf(activityItem.getId()));
        adapter.context.sendBroadcast(new Intent("com.coco.action.hot_spot_update"));
    }
}

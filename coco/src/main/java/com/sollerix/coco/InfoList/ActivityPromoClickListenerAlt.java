/*
 * Responds to a tap on an activity entry by logging an analytics event, opening an upgrade dialog,
 * storing the entry's id with HotSpotManager and sending the hot-spot update broadcast.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.manager.HotSpotManager;
import com.sollerix.coco.view.CustomDialog;

//点击跳升级会员引导-活动
class ActivityPromoClickListenerAlt implements View.OnClickListener {

    InfoListItemAdapter adapter;
    ActivityItem activityItem;

    ActivityPromoClickListenerAlt(InfoListItemAdapter infoListItemAdapter, ActivityItem item) {
        adapter = infoListItemAdapter;
        activityItem = item;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(adapter.context, "621_PersonalListView", "活动运营区-");
        CustomDialog.Builder builder = new CustomDialog.Builder(adapter.context);
        builder.setTitle("是否设置后续不再显示");
        builder.setMessage("升级成为高级功能会员，可一次性关闭");
        // The confirm button's listener gets this object so it can reach the adapter's context;
        // cancel has no listener attached.
        builder.setPositiveButton("去升级", new UpgradeConfirmClickListenerAlt(ActivityPromoClickListenerAlt.this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
        // The id is recorded and the broadcast sent here in the tap handler, so both occur even
        // when the user cancels the dialog.
        HotSpotManager manager = new HotSpotManager(adapter.context);
        manager.recordAddedId(String.valueOf(activityItem.getId()));
        adapter.context.sendBroadcast(new Intent("com.coco.action.hot_spot_update"));
    }
}

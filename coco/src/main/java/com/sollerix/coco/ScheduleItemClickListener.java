package com.sollerix.coco;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.InfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.InfoList.TimedInfoItem;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.schedule.ScheduleListAdapter;
import com.sollerix.coco.schedule.TodoPreviewActivity;

/**
 * Routes list taps by item type. Long clicks return false and are never consumed.
 */
class ScheduleItemClickListener implements ScheduleListAdapter.ItemClickListener
{

    ScheduleItemClickListener(ScheduleList list)
    {
        this.list = list;
    }

    public boolean onItemLongClick(int i)
    {
        return false;
    }

    public void onItemClick(int i)
    {
        // The type checks are separate ifs rather than else-if, so an item matching several types
        // would run each branch.
        Object infoItem = list.adapter.getItem(i);
        if(infoItem != null)
        {
            if(infoItem instanceof ScheduleInfoItem)
            {
                list.openScheduleDetail((ScheduleInfoItem)infoItem);
                MobclickAgent.onEvent(list, "600_ScheduleList", "日程点击");
            }
            if(infoItem instanceof TimedInfoItem)
            {
                InfoItem timeInfoItem = (TimedInfoItem)infoItem;
                // Type 2 opens the birthday editor with the id under "id"; any other type opens
                // the commemoration editor under "commemoration_id".
                if (timeInfoItem.getType() == 2) {
                    Intent intent = new Intent(list, EditBirthdayActivity.class);
                    intent.putExtra("id", timeInfoItem.getId());
                    list.startActivity(intent);
                    MobclickAgent.onEvent(list, "600_ScheduleList", "生日点击");
                } else {
                    Intent intent = new Intent(list, CommemorationEditActivity.class);
                    intent.putExtra("commemoration_id", timeInfoItem.getId());
                    list.startActivity(intent);
                    MobclickAgent.onEvent(list, "693_ScheduleList", "纪念日点击");
                }
            }
            if(infoItem instanceof BannerInfoItem)
            {
                InfoItem bannerItem = (BannerInfoItem)infoItem;
                if(bannerItem.getId() > 0L)
                {
                    Intent intent = new Intent(list, TodoPreviewActivity.class);
                    intent.putExtra("type", "note");
                    intent.putExtra("node_id", bannerItem.getId());
                    list.startActivity(intent);
                    MobclickAgent.onEvent(list, "693_ScheduleList", "待办");
                } else
                {
                    Intent intent = new Intent(list, NoteListActivity.class);
                    list.startActivity(intent);
                    MobclickAgent.onEvent(list, "693_ScheduleList", "全部待办");
                }
            }
        }
    }

    final ScheduleList list;
}

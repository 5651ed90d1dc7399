/*
 * Routes a tap on a schedule list row to the screen for that row's kind of item, after fetching
 * the item from the fragment's adapter by position. Schedule items open through the fragment's
 * openSchedule. Timed items open the birthday editor when their type is 2 and the commemoration
 * editor otherwise. Banner items open a to-do preview for a positive id and the full note list
 * otherwise. Each branch also logs its own analytics event, and long presses are left unhandled.
 */
package com.sollerix.coco.fragment;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;
import com.sollerix.coco.InfoList.BannerInfoItem;
import com.sollerix.coco.InfoList.ScheduleInfoItem;
import com.sollerix.coco.InfoList.TimedInfoItem;
import com.sollerix.coco.NoteListActivity;
import com.sollerix.coco.mvp.commemoration.commemorationedit.CommemorationEditActivity;
import com.sollerix.coco.schedule.ScheduleListAdapter;
import com.sollerix.coco.schedule.TodoPreviewActivity;

class ScheduleItemClickListener implements ScheduleListAdapter.ItemClickListener {
    final ScheduleListFragment fragment;

    ScheduleItemClickListener(ScheduleListFragment scheduleListFragment) {
        fragment = scheduleListFragment;
    }

    @Override
    public void onItemClick(int position) {
        Object item = fragment.scheduleAdapter.getItem(position);
        // A position for which the adapter returns no item is ignored.
        if (item == null)
        {
            return;
        }
        // The three type checks are separate ifs rather than else-ifs, so each check that matches
        // runs its branch.
        if (item instanceof ScheduleInfoItem) {
            fragment.openSchedule((ScheduleInfoItem) item);
            MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleList", "日程点击");
        }
        if (item instanceof TimedInfoItem) {
            TimedInfoItem birthdayInfoItem = (TimedInfoItem) item;
            // Type 2 passes the id to the birthday editor under "id"; any other type passes it to
            // the commemoration editor under "commemoration_id".
            if(birthdayInfoItem.getType() == 2){
                Intent intent = new Intent(fragment.getActivity(), EditBirthdayActivity.class);
                intent.putExtra("id", birthdayInfoItem.getId());
                fragment.startActivity(intent);
                MobclickAgent.onEvent(fragment.getActivity(), "600_ScheduleList", "生日点击");
            } else {
                Intent intent = new Intent(fragment.getActivity(), CommemorationEditActivity.class);
                intent.putExtra("commemoration_id", birthdayInfoItem.getId());
                fragment.startActivity(intent);
                MobclickAgent.onEvent(fragment.getActivity(), "693_ScheduleList", "纪念日点击");
            }
        }
        if (item instanceof BannerInfoItem) {
            BannerInfoItem infoItem = (BannerInfoItem) item;
            // An id above zero is a single to-do, previewed with type "note" and the id under
            // "node_id"; zero or below is the "more to-dos" entry.
            if (infoItem.getId() > 0) {
                Intent intent = new Intent(fragment.getActivity(), TodoPreviewActivity.class);
                intent.putExtra("type", "note");
                intent.putExtra("node_id", infoItem.getId());
                fragment.getActivity().startActivity(intent);
                MobclickAgent.onEvent(fragment.getActivity(), "693_ScheduleList", "待办");
            } else {//更多待办
                Intent intent = new Intent(fragment.getActivity(), NoteListActivity.class);
                fragment.getActivity().startActivity(intent);
                MobclickAgent.onEvent(fragment.getActivity(), "693_ScheduleList", "全部待办");
            }
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

}

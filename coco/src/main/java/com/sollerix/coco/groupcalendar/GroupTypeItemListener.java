/*
 * Keeps a single-choice selection over the category list. A tap clears the be_selected flag of the
 * old item, sets it on the new one, refreshes the adapter and takes the new title. Long clicks are
 * not consumed.
 */
package com.sollerix.coco.groupcalendar;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class GroupTypeItemListener implements groupTypeAdapter.OnItemActionListener {
    final CalendarGroupTypeChoose typeChoose;

    GroupTypeItemListener(CalendarGroupTypeChoose activity) {
        this.typeChoose = activity;
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    @Override
    public void onItemClick(int position) {
        MobclickAgent.onEvent(this.typeChoose, "600_CalendarGroupTypeChoose", "分类点击");
        // Tapping the selected item again changes nothing. A selectedIndex of -1 means no earlier
        // choice, so only the new item is flagged. For example, going from 2 to 5 gives item 2 the
        // value 0 and item 5 the value 1.
        if(this.typeChoose.selectedIndex != position){
            if (this.typeChoose.selectedIndex != -1) {
                ((HashMap) this.typeChoose.categoryItems.get(this.typeChoose.selectedIndex)).put("be_selected", Integer.valueOf(0));
            }
            ((HashMap) this.typeChoose.categoryItems.get(position)).put("be_selected", Integer.valueOf(1));
            this.typeChoose.selectedIndex = position;
            this.typeChoose.adapter.notifyDataSetChanged();
            this.typeChoose.title = ((HashMap) this.typeChoose.categoryItems.get(position)).get("title").toString();
        }
    }
}

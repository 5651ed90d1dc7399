/*
 * On click, opens SearchGroupCalendarActivity with the fragment's current search text and tag
 * value 1, then logs an analytics event.
 */
package com.sollerix.coco.groupcalendar.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.SearchGroupCalendarActivity;

class GroupCalendarClickListener implements View.OnClickListener{

    final SearchAllGroupFragment searchAllGroupFragment;

    GroupCalendarClickListener(SearchAllGroupFragment searchAllGroupFragment) {
        this.searchAllGroupFragment = searchAllGroupFragment;
    }

    @Override
    public void onClick(View v) {
        // 跳到日历搜索页面
        Intent intent = new Intent(searchAllGroupFragment.getActivity(), SearchGroupCalendarActivity.class);
        // searchKey is read when the view is clicked, not when the listener is built, so later
        // keyword changes in the fragment reach the search screen.
        intent.putExtra("text", searchAllGroupFragment.searchKey);
        intent.putExtra("search_group_calendar_tag", 1);
        searchAllGroupFragment.startActivity(intent);
        MobclickAgent.onEvent(searchAllGroupFragment.getActivity(), "610_GroupSearchActivity", "日历查看更多");
    }
}

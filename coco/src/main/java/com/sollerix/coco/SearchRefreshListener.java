package com.sollerix.coco;

import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

// load more on pull up
class SearchRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    final SearchGroupCalendarActivity schedule;

    SearchRefreshListener(SearchGroupCalendarActivity schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onRefresh() {
        // loadState -1 means no further page, so the spinner stops and a "no more content" toast
        // appears.
        if (schedule.loadState == -1) {
            schedule.swipeRefresh.setRefreshing(false);
            Toast.makeText(schedule, "已无更多内容", Toast.LENGTH_SHORT).show();
        } else {
            schedule.swipeRefresh.setRefreshing(true);
            // The page index advances before search, so the following page is fetched.
            schedule.page++;
            schedule.search();
            // The event fires only for the joined-calendar search (searchType 2).
            if (schedule.searchType == 2) {
                MobclickAgent.onEvent(schedule, "611_SearchJoinGroupSchedule_PV", "我加入的_上拉页面加载次数");
            }
        }
    }
}

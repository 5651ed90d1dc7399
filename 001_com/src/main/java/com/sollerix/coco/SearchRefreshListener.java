package com.sollerix.coco;

import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.swipe2refresh.SwipeRefreshLayoutBottom;

// load more on pull up
class SearchRefreshListener implements SwipeRefreshLayoutBottom.OnRefreshListener {
    final SearchJoinGroupSchedule schedule;

    SearchRefreshListener(SearchJoinGroupSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void onRefresh() {
        // maxPage -1 means no further page, so the spinner stops and a "no more content" toast
        // appears.
        if (schedule.maxPage == -1) {
            schedule.refreshLayout.setRefreshing(false);
            Toast.makeText(schedule, "已无更多内容", Toast.LENGTH_SHORT).show();
        } else {
            schedule.refreshLayout.setRefreshing(true);
            schedule.cancelRequest();
            // The page index advances before loadData, so the following page is fetched.
            schedule.pageIndex++;
            schedule.loadData();
            // The event fires only while loadCount equals 1.
            if (schedule.loadCount == 1) {
                MobclickAgent.onEvent(schedule, "611_SearchJoinGroupSchedule_PV", "我加入的_上拉页面加载次数");
            }
        }
    }
}

/*
 * Quit button of the group detail screen, which does nothing until the group detail and its user
 * list have loaded. Access type 3 logs its own analytics event and gets a confirm dialog for
 * abolishing the calendar, after which members are removed. Any other type gets the leave dialog.
 * Each dialog is given its own server endpoint.
 */
package com.sollerix.coco.groupcalendar;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class QuitGroupClickListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    QuitGroupClickListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.groupDetail == null || activity.groupDetail.getUserList() == null) {
            return;
        } else {
            if (activity.groupDetail.getAccessType() == 3) {
                MobclickAgent.onEvent(activity.context, "600_GroupDetailActivity_qunzu", "退出群组");
            } else {
                MobclickAgent.onEvent(activity.context, "600_GroupDetailActivity_not_qunzu", "退出群组");
            }

            if (activity.groupDetail.getAccessType() == 3) {
                // 如果是群组，显示'废除'
                activity.showConfirmDialog("废除后该日历信息不再保存，共享日历成员将被移出。", "确定废除该共享日历吗?", "https://app-server.example/calendar/dismissGroupCalendar.do");
            } else {
                // 如果是成员，显示'退出'
                activity.showConfirmDialog(null, "确认要退出该共享日历?", "https://app-server.example/coco/unsubscribe.do");
            }
        }
    }
}

/*
 * Handles taps on the contact schedule list. The tapped adapter item is resolved to a schedule. If
 * the activity shows a company-shared contact, its detail is fetched from the server through the
 * presenter; otherwise it is opened directly with ScheduleOpener. A detail-view analytics event is
 * logged for every opened item.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.group.data.ContactSchedule;
import com.sollerix.coco.schedule.ScheduleOpener;

class ContactScheduleItemListener implements ContactScheduleActivity.ItemClickListener {
    final ContactScheduleActivity activity;

    ContactScheduleItemListener(ContactScheduleActivity anActivity) {
        this.activity = anActivity;
    }

    @Override
    public void onItemClick(int position) {
        Object obj = activity.adapter.getItem(position);
        // instanceof is already false for null, so any row that is not a ContactSchedule is
        // ignored without logging.
        if (obj == null || !(obj instanceof ContactSchedule)) {
            return;
        }
        ContactSchedule s = (ContactSchedule) obj;
        String uuid = s.getUuid();
        long cid = s.getCid();
        if (activity.isCompanyShared) {
            activity.presenter.loadScheduleDetail(uuid, cid);
            MobclickAgent.onEvent(activity, "670_ContactScheduleActivity", "企业共享人日程的点击数");
        } else {
            ScheduleOpener.openSchedule(activity, 0L, uuid, cid, 0L, Long.MIN_VALUE);
        }
        MobclickAgent.onEvent(activity, "650_ContactScheduleActivity", "点击进入日程详情");
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }
}

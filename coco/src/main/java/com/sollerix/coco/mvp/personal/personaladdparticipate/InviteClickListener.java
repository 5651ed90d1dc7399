/*
 * Sends the checked contacts as one invite. After a network check it joins their user ids with
 * commas and marks the schedule with access type 94, both in memory and in the local store. It
 * then hands the request to the presenter, whose answer comes back through showInviteResult.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.utils.NetworkHelper;

class InviteClickListener implements View.OnClickListener {

    final PersonalAddParticipateActivity activity;

    InviteClickListener(PersonalAddParticipateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (!NetworkHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常，操作失败。", Toast.LENGTH_SHORT).show();
            return;
        }

        String inviteUserIds = "";
        OftenContact contact;
        // Skips null and unchecked entries; e.g. ids 7 (checked), 8 (unchecked) and 9 (checked)
        // give "7,9".
        for (int i = 0; i < activity.contacts.size(); i++) {
            contact = activity.contacts.get(i);
            if (contact == null || !contact.isCheck()) {
                continue;
            }
            if (inviteUserIds.isEmpty()) {
                inviteUserIds += contact.getUserId();
            } else if (i > 0) {
                inviteUserIds += "," + contact.getUserId();
            }
        }
        // Writes to the store only when the access type differs, so repeated invites skip the
        // write.
        if (activity.schedule != null && activity.schedule.getAccessType() != 94) {
            activity.schedule.setAccessType(94);
            activity.calendarDao.updateScheduleAccessType(activity.schedule);
        }
        // 执行邀请信息
        activity.presenter.sendInvite(activity.schedule.getId(), inviteUserIds, activity.schedule.getCalendarId(), activity.schedule.getUuid());
        MobclickAgent.onEvent(activity, "650_PersonalAddParticipateActivity", "联系人邀请");
        // Records an invite so the exit handlers skip the no-invite event.
        activity.hasInvited = true;
    }
}

/*
 * Receives the schedule's participant list. On failure the participants section is hidden. On
 * success the contacts are stored on the presenter and shown, a hint is chosen, and the join
 * button is locked when the signed-in account is among them.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.mvp.schedule.schedulepreview.ScheduleCallback;
import com.sollerix.coco.schedule.ScheduleContacts;

class MemberListCallback implements ScheduleCallback {
    final GroupSchedulePreviewPresenter presenter;

    MemberListCallback(GroupSchedulePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errCode, String message) {
        presenter.view.hideParticipantsSection();
    }

    @Override
    public void onSuccess(Object object) {
        presenter.contacts = (ScheduleContacts) object;
        presenter.view.showParticipants(presenter.contacts, presenter.userId,
                presenter.userPreferences.isTimezone());
        // The hint text depends only on whether getCount() is above zero.
        if (presenter.contacts.getCount() > 0) {
            presenter.view.showHint("继续通过微信添加参与者");
        } else {
            presenter.view.showHint("通过微信添加参与者");
        }
        AccountManager accountManager = new AccountManager(presenter.context);
        long userId = accountManager.getAccount().getUserId();
        boolean hasJoined = false;
        // Scans getSize() entries and stops at the first one whose user id matches the account;
        // with no match, the join button is left as it was.
        for (int i = 0, size = presenter.contacts.getSize(); i < size; i++) {
            if (presenter.contacts.getUserId(i) == userId) {
                hasJoined = true;
                break;
            }
        }
        if (hasJoined) {
            presenter.groupView.setJoinButton("已参加", 0xff888e92);
            presenter.groupView.setJoinButtonEnabled(false);
        }
    }
}

package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.content.Context;

import com.sollerix.coco.mvp.group.mygroup.MyGroupModel;

/**
 * Presenter for adding participants.
 * Handles loading of contacts
 * and handling sharing / invite actions.
 */
public class AddParticipantPresenter {

    MyGroupModel groupModel;
    ShareHelper shareHelper;
    AddParticipantView view;

    /**
     * Adapters reach the view through this presenter's field when callbacks fire, so view must be
     * set before any result can arrive.
     */
    public AddParticipantPresenter(AddParticipantView view, Context context) {

        groupModel = new MyGroupModel(context);

        shareHelper = new ShareHelper(context);

        this.view = view;
    }

    public void loadContacts(long scheduleId, long calendarId, String accountId) {

        // scheduleId is not passed on; results reach view.showContacts or view.showError.
        groupModel.loadFrequentContactsByCid(
                calendarId,
                accountId,
                new ContactsCallbackAdapter(this));
    }

    /**
     * Share the schedule to WeChat.
     *
     * @param scheduleId   schedule id
     * @param accountId    account id
     * @param scheduleUuid schedule uuid
     */
    public void shareToWeixin(long scheduleId, long accountId, String scheduleUuid) {

        // A new adapter per call; each share result reaches the view through showShareResult.
        shareHelper.shareToWeixin(
                scheduleId,
                accountId,
                scheduleUuid,
                new ShareCallbackAdapter(this));
    }

    /**
     * Invite selected participants to the schedule.
     *
     * @param scheduleId   schedule id
     * @param participants participants to invite
     * @param accountId    account id
     * @param scheduleUuid schedule uuid
     */
    public void sendInvite(long scheduleId, String participants, long accountId, String scheduleUuid) {

        // A new adapter per call; each invite result reaches the view through showInviteResult.
        shareHelper.sendInvite(
                scheduleId,
                participants,
                accountId,
                scheduleUuid,
                new ShareResultAdapter(this));
    }
}

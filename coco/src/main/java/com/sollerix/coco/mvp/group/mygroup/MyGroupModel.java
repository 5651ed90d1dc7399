/*
 * Holds the state behind the group screen: the shared list of group calendars, a pending-refresh
 * flag, and the stores that cache server replies and message flags. loadCalendars and
 * loadFrequentContacts parse cached JSON from settings synchronously. Network work is handed to
 * the task classes, which write back into calendars, settings and messageBoxManager. After an ok
 * reply, the subscribed-calendars sync replaces calendars with the server list and, when that list
 * is not empty, starts refreshCalendarsFromServer.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Context;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.android.calendar365.messagebox.MessageStore;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.ContactsInvitationResponse;
import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.entities.OftenContactResponse;
import com.sollerix.coco.preferences.GroupPrefs;
import com.sollerix.coco.preferences.UserPrefs;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;
import com.sollerix.coco.mvp.group.data.MyGroupTitleItem;
import com.sollerix.coco.utils.ProgressDialogTask.ErrorToastCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

public class MyGroupModel {

    /**
     * A shared, mutable list that loadCalendars appends to, SyncSubscribedCalendarsTask refills in
     * place, and ModifyGroupCalendarsTask reads after its request completes.
     */
    List<MyGroupCalendarItem> calendars;
    /**
     * Set when a refresh was requested while calendars was empty, so the next refresh runs even if
     * the group dynamic status is false. SyncSubscribedCalendarsTask clears it after starting a
     * refresh with a non-empty list.
     */
    boolean pendingLoad;
    Context context;
    /**
     * Holds the raw JSON of the last ok calendar-list and frequent-contacts replies, which
     * loadCalendars and loadFrequentContacts read back.
     */
    GroupPrefs settings;
    MessageBoxSync messageBoxManager;
    private CalendarScheduleStore calendarHelper;
    MessageStore messageStore;

    public MyGroupModel(Context context) {
        calendars = new ArrayList<MyGroupCalendarItem>();
        pendingLoad = false;
        this.context = context;
        settings = new GroupPrefs(context);
        messageBoxManager = new MessageBoxSync(context);
        messageStore = new MessageStore(context);
    }

    /**
     * Each caller shown passes the model's own calendars list rather than a copy, so a receiver
     * sees any later changes made to it.
     */
    public interface CalendarsCallback {
        void onCalendarsLoaded(List<MyGroupCalendarItem> calendars);
    }

    /**
     * onSuccess is passed a List of OftenContact, even though the parameter is declared as Object.
     */
    public interface OftenContactsCallback {
        void onSuccess(Object object);
        void onFailure(int type);
    }

    public MyGroupTitleItem createRecentContactsItem() {
        MyGroupTitleItem mRecentContactsItem = new MyGroupTitleItem();
        mRecentContactsItem.setTitle("最近联系人");
        mRecentContactsItem.setSubtitle("可将指定日程共享给最近联系人");
        mRecentContactsItem.setType(5);
        mRecentContactsItem.setIndex(R.drawable.group_recent_contact_icon);
        return mRecentContactsItem;
    }

    public MyGroupTitleItem createCalendarShareItem() {
        MyGroupTitleItem mCalendarShareTitle = new MyGroupTitleItem();
        mCalendarShareTitle.setTitle("共享日历");
        mCalendarShareTitle.setSubtitle("可将指定日程共享给日历成员");
        mCalendarShareTitle.setType(3);
        mCalendarShareTitle.setIndex(R.drawable.calendar_share_title);
        return mCalendarShareTitle;
    }

    public MyGroupListItemBase createSpacerItem() {
        MyGroupListItemBase mSpaceItem = new MyGroupListItemBase();
        mSpaceItem.setType(9);
        return mSpaceItem;
    }

    public MyGroupTitleItem createPersonalCalendarItem() {
        MyGroupTitleItem individualCalendarTitle = new MyGroupTitleItem();
        individualCalendarTitle.setTitle("个人日历");
        individualCalendarTitle.setSubtitle("自己的专属个人日历");
        individualCalendarTitle.setType(7);
        individualCalendarTitle.setIndex(R.drawable.calendar_share_title);
        return individualCalendarTitle;
    }

    /**
     * Looks up the primary calendar ID on every call and counts its schedules for the current
     * date. The logo is taken from UserPrefs only when Account.hasUserId is true, and otherwise
     * stays unset.
     */
    public MyGroupCalendarItem createPersonalCalendarEntry() {
        MyGroupCalendarItem personalCalendarItem = new MyGroupCalendarItem();
        personalCalendarItem.setType(8);
        personalCalendarItem.setAccessType(3);
        calendarHelper = new CalendarScheduleStore(context);
        long calendarId = calendarHelper.getPrimaryCalendarId();
        personalCalendarItem.setCalendarID(calendarId);
        personalCalendarItem.setTitle("个人日历");
        personalCalendarItem.setDescription("");
        if (Account.hasUserId(context)) {
            personalCalendarItem.setLogo(new UserPrefs(context).getHeader());
        }
        personalCalendarItem.setScheduleCount(calendarHelper.getSchedulesOnDay(Calendar.getInstance().getTime(), calendarId).size());
        return personalCalendarItem;
    }

    final void refreshCalendarsFromServer(CalendarsCallback callback) {
        // The guards run in order. First it stops when there is no positive user ID. Next it stops
        // when both getGroupDynamicStatus and pendingLoad are false. Last, an empty list sets
        // pendingLoad and returns, so the sync that fills the list can start the refresh.
        if (new AccountManager(context).getAccount().getUserId() <= 0) return;
        if (!messageBoxManager.getGroupDynamicStatus() && !pendingLoad) return;
        if (calendars == null || calendars.size() == 0) {
            pendingLoad = true;
            return;
        }
        if (context != null) {
            new ModifyGroupCalendarsTask(this, callback).execute(calendars);
        }
    }

    public void clearCalendars() {
        if (calendars != null)
            calendars.clear();
    }

    public void loadCalendars(CalendarsCallback callback) {
        Gson gson = new Gson();
        String localCalendarsData = settings.getList();
        // When r.a(localCalendarsData) is true nothing runs, and the callback is never called.
        if (!r.a(localCalendarsData)) {
            GroupDataResponse response;
            try {
                response = gson.fromJson(localCalendarsData, new CalendarListTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }

            if (response != null && response.getData() != null) {
                MobclickAgent.onEvent(context, "650_MyGroupFragment", "共享日历的数量:" + ((List) response.getData()).size());
                // Items are appended to whatever calendars already holds, and clearCalendars is
                // the way to empty it first.
                calendars.addAll((Collection) response.getData());
            }
            // Flags are applied and the refresh is started before the callback. The callback
            // receives the list synchronously, even when the cached text failed to parse.
            updateNewDynamicFlags(calendars);
            refreshCalendarsFromServer(callback);
            callback.onCalendarsLoaded(calendars);
        }
    }

    public void syncSubscribedCalendars(CalendarsCallback callback) {
        new SyncSubscribedCalendarsTask(this, callback).execute();
    }

    public void applyForManager(long cid) {
        new ApplyManagerTask(this, context, cid).setMessage(R.string.calendar_not_exist).execute();
    }

    /**
     * Copies each calendar's status flag from messageBoxManager, where ModifyGroupCalendarsTask
     * stores the modified value per calendar ID.
     */
    void updateNewDynamicFlags(List<MyGroupCalendarItem> calendars) {
        for (MyGroupCalendarItem calendar : calendars) {
            calendar.setHasNewDynamic(messageBoxManager.getStatusFlag(calendar.getCalendarID()));
        }
    }

    public void loadFrequentContacts(OftenContactsCallback callback) {
        String localContacts = settings.getContactList();
        if (!r.a(localContacts)) {
            OftenContactResponse response;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(localContacts, OftenContactResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }
            if (response != null) {
                String state = response.getState();
                // Unlike FrequentContactsTask, a cached reply that fails to parse or has a non-ok
                // state triggers no callback at all.
                if ("ok".equals(state)) {
                    List<OftenContact> list = response.getData();
                    if (list != null)
                        callback.onSuccess(list);
                    else
                        callback.onFailure(2);
                }
            }
        }
    }

    public void loadFrequentContactsByCid(long cid, String uuid, OftenContactsCallback callback) {
        new FrequentContactsTask(this, cid, uuid, callback).execute();
    }

    public void loadContactsInvitation(ErrorToastCallback<ContactsInvitationResponse> callback) {
        // execute returns at once, and the callback is reached later through the task's
        // dismissDialog.
        new ContactsInvitationTask(this, context, callback).setShowDialog(false).execute();
    }
}

/*
 * Loads the user's subscribed group calendars from the server in the background and parses the
 * JSON with Gson into a GroupDataResponse, using SubscribedListType for the generic type. Once
 * loading finishes, dismissDialog records each calendar's id, title and colour in GroupSyncPrefs
 * and then starts a sync. An empty body, a parse failure or missing data gives null, which leaves
 * prefs untouched and starts no sync.
 */
package com.sollerix.coco.groupcalendar.sync;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.lang.reflect.Type;
import java.util.List;

class SubscribeLoadTask extends ProgressDialogTask<String, String, List<MyGroupCalendarItem>> {
    final SubscribeManager manager;
    final Context context;

    /**
     * mContext goes to ProgressDialogTask; context is used for the request and the prefs.
     */
    SubscribeLoadTask(SubscribeManager manager, Context mContext, Context context) {
        super(mContext);
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected List<MyGroupCalendarItem> doInBackground(String... params) {
        String jsonString = NetUtils.get(context, "https://api.schedule.example/group/subscribeCalendars.do");
        if (!TextUtils.isEmpty(jsonString)) {
            GroupDataResponse<List<MyGroupCalendarItem>> dataResponse = null;
            try {
                Type type = new SubscribedListType(this).getType();
                dataResponse = new Gson().fromJson(jsonString, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (dataResponse != null && dataResponse.getData() != null) {
                return dataResponse.getData();
            }
        }
        return null;
    }

    @Override
    protected void dismissDialog(List<MyGroupCalendarItem> myGroupCalendarList) {
        super.dismissDialog(myGroupCalendarList);
        if (myGroupCalendarList == null) {
            return;
        }
        GroupSyncPrefs prefs = GroupSyncPrefs.getInstance(context);
        for (MyGroupCalendarItem calendarItem : myGroupCalendarList) {
            // addCalendarId does not skip ids already listed, so a calendar returned again is
            // listed again.
            prefs.addCalendarId(String.valueOf(calendarItem.getCalendarID()));
            prefs.setName(String.valueOf(calendarItem.getCalendarID()), calendarItem.getTitle());
            prefs.setColor(String.valueOf(calendarItem.getCalendarID()), calendarItem.getColor());

        }
        // Does nothing if a sync is already running or no calendar is subscribed.
        manager.startSync(context);
    }
}

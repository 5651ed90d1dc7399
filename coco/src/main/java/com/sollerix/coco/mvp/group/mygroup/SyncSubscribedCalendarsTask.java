/*
 * Downloads the user's subscribed group calendars and reconciles them with model.calendars by
 * calendar ID. When the exit flag is clear and both lists are present and the local one is
 * non-empty, server calendars not held locally are subscribed through SubscribeManager. In that
 * same case, each local calendar missing from the server produces an unread removal message and
 * raises the message count. Next, with the network available, server calendars listed as not
 * synced are subscribed again. Finally model.calendars is refilled from the server list, the raw
 * reply is cached and the callback runs. None of this happens unless the reply parses with state
 * "ok".
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Intent;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.funambol.util.r;
import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.coco.preferences.GroupExitPrefs;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class SyncSubscribedCalendarsTask extends AsyncTask<Void, Void, String> {
    final MyGroupModel.CalendarsCallback callback;
    final MyGroupModel model;
    SyncSubscribedCalendarsTask(MyGroupModel model, MyGroupModel.CalendarsCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String url = "https://api.calendar.example/group/subscribeCalendars.do";
        return NetUtils.httpGet(model.context, url);
    }

    @Override
    protected void onPostExecute(String s) {
        // Collects the local calendars that the server no longer returns. Only the comparison loop
        // below adds to it.
        List<MyGroupCalendarItem> subscribedCalendarNetSub = new ArrayList<MyGroupCalendarItem>();
        if (!r.a(s)) {
            List<MyGroupCalendarItem> subscribedCalendarNet = null;
            GroupDataResponse response;
            try {
                Gson gson = new Gson();
                response = gson.fromJson(s, new ManagerListTypeToken(this).getType());
            } catch (Exception e) {
                e.printStackTrace();
                response = null;
            }

            // Any other reply, including a parse failure, leaves model.calendars, the cache and
            // the callback untouched.
            if (response != null && "ok".equals(response.getState())) {
                List<MyGroupCalendarItem> tempCalendarItemList = new ArrayList<MyGroupCalendarItem>();
                if (response != null) {
                    subscribedCalendarNet = (List<MyGroupCalendarItem>) response.getData();
                    // tempCalendarItemList starts as a copy of the server list. Matched entries
                    // are removed from it, so only server calendars absent from model.calendars
                    // remain.
                    tempCalendarItemList.addAll(subscribedCalendarNet);
                }
                GroupExitPrefs exitPrefs = new GroupExitPrefs(model.context);
                // When the exit flag is set, the comparison, subscription and messaging step is
                // skipped once and the flag is reset to false.
                if (!exitPrefs.isExit()) {
                    if (model.calendars != null) {
                        boolean flag;
                        // For example, take local IDs 1 and 2 and server IDs 2 and 3. ID 2 matches
                        // and leaves tempCalendarItemList. ID 1 finds no match and goes into
                        // subscribedCalendarNetSub. ID 3 stays in tempCalendarItemList and is
                        // subscribed. With an empty local list, nothing is compared or subscribed.
                        if (model.calendars.size() > 0 && subscribedCalendarNet != null) {
                            for (int i = 0; i < model.calendars.size(); i++) {
                                flag = false;
                                for (int j = 0; j < subscribedCalendarNet.size(); j++) {
                                    MyGroupCalendarItem localCalendarItem = model.calendars.get(i);
                                    MyGroupCalendarItem netCalendarItem = subscribedCalendarNet.get(j);
                                    if (localCalendarItem != null && netCalendarItem != null) {
                                        if (localCalendarItem.getCalendarID() == netCalendarItem.getCalendarID()) {
                                            tempCalendarItemList.remove(netCalendarItem);
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                                if (!flag) {
                                    subscribedCalendarNetSub.add(model.calendars.get(i));
                                }
                            }
                            for (MyGroupCalendarItem item : tempCalendarItemList) {
                                SubscribeManager.getInstance().subscribe(model.context, String.valueOf(item.getCalendarID()), String.valueOf(item.getTitle()), item.getColor());
                            }
                        }

                        for (MyGroupCalendarItem item : subscribedCalendarNetSub) {
                            Message message = new Message();
                            // Each removal message takes an ID one below the stored default ID and
                            // stores that value back. A stored value of N therefore gives N-1, N-2
                            // and so on for successive messages.
                            int id = model.messageBoxManager.getGroupDefaultId();
                            id = id - 1;
                            message.setId(id);
                            model.messageBoxManager.setGroupDefaultId(id);
                            message.setType(106);
                            String title = item.getTitle();
                            if (!r.a(title)) {
                                // A title longer than six characters is cut to its first six,
                                // followed by an ellipsis and the notice. A title of exactly six
                                // characters is kept whole. When r.a(title) is true, the message
                                // text is empty.
                                if (title.length() > 6) {
                                    title = title.substring(0, 6) + "...  的创建者已将您移出共享日历";
                                } else {
                                    title = title + "  的创建者已将您移出共享日历";
                                }
                            } else {
                                title = "";
                            }
                            message.setMessage(title);
                            message.setDate(Calendar.getInstance().getTime());
                            message.setRead(false);
                            message.setCalendarName("示例日历");
                            model.messageStore.insert(message);
                        }

                        Intent intent = new Intent("coco.action.message.update");
                        intent.putExtra("type", 2);
                        int messageBadge = model.messageBoxManager.getMyMessageCount();
                        // The badge count grows by the number of removed calendars, and the
                        // broadcast carries type 2.
                        model.messageBoxManager.setMyMessageCount(messageBadge + subscribedCalendarNetSub.size());
                        if (model.context != null) {
                            model.context.sendBroadcast(intent);
                        }
                        subscribedCalendarNetSub.clear();
                    }
                } else {
                    exitPrefs.setExit(false);
                }
                // This runs only when the network is available. Each server calendar whose ID
                // appears in the comma-separated not-sync list is subscribed again and passed to
                // includeCalendar. The break stops at the first matching entry.
                if(NetworkHelper.isNetworkAvailable(model.context)){
                    GroupSyncPrefs groupSyncPrefs = GroupSyncPrefs.getInstance(model.context);
                    String notSyncCalendarIds = groupSyncPrefs.getNotSyncCalendarIds();
                    String[] notSyncCalendarIdArray = notSyncCalendarIds.split(",");
                    if (subscribedCalendarNet != null && subscribedCalendarNet.size() > 0) {
                        for (int i = 0; i < subscribedCalendarNet.size(); i++) {
                            MyGroupCalendarItem netCalendarItem = subscribedCalendarNet.get(i);
                            if (netCalendarItem != null) {
                                for (String notSyncCalendarId : notSyncCalendarIdArray) {
                                    if(notSyncCalendarId.equals(String.valueOf(netCalendarItem.getCalendarID()))){
                                        SubscribeManager.getInstance().subscribe(model.context,
                                                String.valueOf(netCalendarItem.getCalendarID()),
                                                netCalendarItem.getTitle(), netCalendarItem.getColor());
                                        groupSyncPrefs.includeCalendar(String.valueOf(netCalendarItem.getCalendarID()));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The server list replaces the local contents in place, so any callback holding
                // model.calendars sees the new items.
                model.calendars.clear();
                if (subscribedCalendarNet != null) {
                    model.calendars.addAll(subscribedCalendarNet);
                }
                model.updateNewDynamicFlags(model.calendars);
                // The raw reply is cached only here, after an ok parse, for loadCalendars to read
                // later.
                model.settings.setList(s);
                if (callback != null) {
                    callback.onCalendarsLoaded(model.calendars);
                }
                // refreshCalendarsFromServer runs while pendingLoad may still be true, which lets
                // it proceed even when the group dynamic status is false. pendingLoad is cleared
                // only afterwards, and only when the list is non-empty.
                if (model.calendars.size() > 0) {
                    model.refreshCalendarsFromServer(callback);
                    model.pendingLoad = false;
                }
            }
        }
    }
}

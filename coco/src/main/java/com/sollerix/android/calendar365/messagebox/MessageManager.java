/*
 * Sits between the message UI and MessageStore. It loads local pages, fetches new messages from
 * the server into the store, and changes read state, acceptType and deletions. After such changes
 * it sends coco.action.message.update with a type extra: 2 for fetched messages, 3 for read or
 * acceptType changes, 4 for deletions. Local lists pass through updateCanOpen, which decides per
 * type whether a message opens and fills its calendar name, and are then sorted with
 * MessageComparator. fetchRemoteMessages also stores the server's nextTS as MessageBoxSync's
 * personal message timestamp.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageManager {

    private Context context;
    private MessageStore dao;
    /**
     * Kept as a field so getComparator callers sort lists the same way loadLocalMessages does.
     */
    Comparator<Message> comparator = new MessageComparator(this);

    public MessageManager(Context context) {
        this.context = context;
        this.dao = new MessageStore(context);
    }

    /**
     * Returns up to 50 stored messages older than from, enriched and re-sorted so an unread
     * message with id -100 leads. An empty list skips enrichment and sorting.
     */
    public List<Message> loadLocalMessages(long from) {
        List<Message> messages = dao.listBefore(from, 50);
        if (messages != null && messages.size() > 0) {
            updateCanOpen(messages);
            Collections.sort(messages, comparator);
        }
        return messages;
    }

    /**
     * Each entry of messages and sysmsgs is parsed with Gson and inserted when its id is not yet
     * stored, or updated otherwise, then added to the result. A missing reply, a non-ok state or
     * an exception returns whatever was collected so far.
     */
    public List<Message> fetchRemoteMessages(long ts) {
        List<Message> messages = new ArrayList<Message>();
        String url = "https://app.example/message/getMessageByType.do?" + "ts=" + ts + "&msgType=1";
        Log.i("getMessageByType ST: ", "" + ts);
        String result = NetUtils.httpGet(context, url);
        if (result != null && !result.equals("")) {
            try{
                JSONObject jsRet = new JSONObject(result);
                if (jsRet.has("state")) {
                    String status = jsRet.getString("state");
                    if (status.equalsIgnoreCase("ok")) {
                        if (jsRet.has("messages")) {
                            String strMessages = jsRet.getString("messages");
                            JSONArray jsMessages = new JSONArray(strMessages);
                            for (int i = 0; i < jsMessages.length(); i++) {
                                JSONObject jsMessage = jsMessages.getJSONObject(i);
                                Message message = new Gson().fromJson(jsMessage.toString(), Message.class);
                                if (message != null) {
                                    // Messages whose extend event is 1 set a guide preference and
                                    // are stored already read.
                                    if(message.getExtend().getEvent() == 1){
                                        new GuidePrefs(context).setMyHuodong(true);
                                        message.setRead(true);
                                    }
                                    //标记旧消息的AcceptType
                                    Message oldMessage = dao.findById(message.getId());
                                    if (oldMessage == null) {
                                        MobclickAgent.onEvent(context, "650_MessageService", String.valueOf(message.getType()));
                                        dao.insert(message);
                                    } else {
                                        // An acceptType other than -1 in the stored row overrides
                                        // the server's value, so one set through setAcceptType is
                                        // kept when the same message arrives again.
                                        if(oldMessage.getExtend().getAcceptType() != -1)
                                            message.getExtend().setAcceptType(oldMessage.getExtend().getAcceptType());
                                        dao.update(message);
                                    }
                                    // Only entries from messages are flagged new; sysmsgs entries
                                    // are not.
                                    message.setNew(true);
                                    messages.add(message);
                                }
                            }
                        }
                        // nextTS is stored on every ok reply that has it, even when no messages
                        // came back.
                        if (jsRet.has("nextTS")) {
                            new MessageBoxSync(context).setMyMessageTimestamp(jsRet.getLong("nextTS")); 
                        }
                        if (jsRet.has("sysmsgs")) {
                            String strMessages = jsRet.getString("sysmsgs");
                            JSONArray jsMessages = new JSONArray(strMessages);
                            for (int i = 0; i < jsMessages.length(); i++) {
                                JSONObject jsMessage = jsMessages.getJSONObject(i);
                                Message message = new Gson().fromJson(jsMessage.toString(), Message.class);
                                if (message != null) {
                                    message.setRead(true);
                                    Message oldMessage = dao.findById(message.getId());
                                    if (oldMessage == null) {
                                        dao.insert(message);
                                    } else {
                                        dao.update(message);
                                    }
                                    messages.add(message);
                                }
                            }
                        }
                    }
                    // A wrongpass state shows a toast and returns an empty list, since nothing was
                    // parsed.
                    if (status.equalsIgnoreCase("wrongpass")) {
                        Toast.makeText(context, "未登录账号", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The count covers personal and system messages together: 3 plus 2 sends count 5.
        if (messages.size() > 0) {
            Intent i = new Intent("coco.action.message.update");
            i.putExtra("type", 2);
            i.putExtra("count", messages.size());
            context.sendBroadcast(i);
        }
        return messages;
    }

    public Comparator<Message> getComparator() {
        return comparator;
    }

    public int countUnread() {
        return dao.countUnread();
    }

    /**
     * Writes read to the store by id, mirrors it on the passed object, then broadcasts type 3.
     */
    public void markRead(Message message, boolean isRead) {
        ContentValues cv = new ContentValues();
        cv.put("read", isRead ? 1 : 0);
        dao.updateById(message.getId(), cv);
        message.setRead(isRead);
        Intent i = new Intent("coco.action.message.update");
        i.putExtra("type", 3);
        context.sendBroadcast(i);
    }

    public void markAllRead(boolean isRead) {
        ContentValues cv = new ContentValues();
        cv.put("read", isRead ? 1 : 0);
        dao.updateAll(cv);
        Intent i = new Intent("coco.action.message.update");
        i.putExtra("type", 3);
        context.sendBroadcast(i);
    }

    /**
     * Deletes one row per message, then sends one type 4 broadcast, even for an empty list.
     */
    public void deleteMessages(List<Message> messages) {
        for (Message message : messages) {
            dao.deleteById(message.getId());
        }
        Intent i = new Intent("coco.action.message.update");
        i.putExtra("type", 4);
        context.sendBroadcast(i);
    }

    public void deleteAll() {
        dao.deleteAll();
        Intent i = new Intent("coco.action.message.update");
        i.putExtra("type", 4);
        context.sendBroadcast(i);
    }

    private void fillCalendarName(Message message) {
        CalendarScheduleStore csStore = new CalendarScheduleStore(context);
        CalendarData calendar = csStore.getCalendar(message.getCalendarId());
        if (calendar != null) {
            message.setCalendarName(calendar.getTitle());
        }
        // The fixed name is set after the lookup, so it replaces any calendar title for calendar
        // ids -5 and -100 and for type 901.
        if (message.getCalendarId() == -5 || message.getCalendarId() == -100
                || message.getType() == 901) {
            message.setCalendarName("Acme");
        }
    }

    /**
     * extend is stored as its toString text, the same form MessageStore writes and later parses
     * with Gson.
     */
    public void setAcceptType(Message message, int acceptType) {
        message.getExtend().setAcceptType(acceptType);
        ContentValues cv = new ContentValues();
        cv.put("extend", message.getExtend().toString());
        dao.updateById(message.getId(), cv);
        Intent i = new Intent("coco.action.message.update");
        i.putExtra("type", 3);
        context.sendBroadcast(i);
    }

    public List<Message> loadRecent() {
        return dao.listRecent(50);
    }

    /**
     * Types 1, 2, 8, 9, 101 and 1100 can always be opened; 3, 5 and unknown types cannot. Type 102
     * needs its calendar, and type 4 its schedule, to exist locally with a sync state other than
     * "d". Type 901 needs a non-empty URL.
     */
    public void updateCanOpen(List<Message> messages) {
        CalendarScheduleStore csStore = new CalendarScheduleStore(context);
        for (Message message : messages) {
            switch (message.getType()) {
                case 1:
                    message.setCanOpen(true);
                    break;
                case 2:
                    message.setCanOpen(true);
                    break;
                case 8:
                    message.setCanOpen(true);
                    break;
                case 3:
                    message.setCanOpen(false);
                    break;
                case 5:
                    message.setCanOpen(false);
                    break;
                case 9:
                    message.setCanOpen(true);
                    break;
                case 101:
                    message.setCanOpen(true);
                    break;
                case 102:
                    CalendarData calendar = csStore.getCalendar(message.getCalendarId());
                    // For types 102 and 4, canOpen is only ever set to true here, so a failed
                    // check leaves the value the Message already had.
                    if (calendar != null && !"d".equalsIgnoreCase(calendar.getSyncState())) {
                        message.setCanOpen(true);
                    }
                    break;
                case 1100:
                    message.setCanOpen(true);
                    break;
                case 901:
                    String url = message.getExtend().getUrl();
                    if(url != null && !url.equals("")){
                        message.setCanOpen(true);
                    }else{
                        message.setCanOpen(false);
                    }
                    break;
                case 4:
                    Schedule schedule = csStore.getScheduleByUuid(message.getExtend().getScheduleUuid());
                    if (schedule != null && !"d".equalsIgnoreCase(schedule.getSyncState())) {
                        message.setCanOpen(true);
                    }
                    break;
                default:
                    message.setCanOpen(false);
            }
            fillCalendarName(message);
        }
    }
}

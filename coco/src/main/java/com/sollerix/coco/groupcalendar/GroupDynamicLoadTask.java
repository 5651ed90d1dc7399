/*
 * Loads the group calendar feed in the background and parses each JSON entry into a DynamicItem. A
 * non-empty result replaces the list's items, while an empty or null one shows the container view
 * instead. It also stores the server timestamp through MessageBoxSync for the list's calendar.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.view.View;

import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupDynamicLoadTask extends ProgressDialogTask<Long, Void, List<GroupDynamicList.DynamicItem>> {

    final GroupDynamicList list;
    final Context context;

    GroupDynamicLoadTask(GroupDynamicList list, Context dialogContext, Context context) {
        super(dialogContext);
        this.list = list;
        this.context = context;
    }

    @Override
    protected List<GroupDynamicList.DynamicItem> doInBackground(Long... params) {
        List<GroupDynamicList.DynamicItem> items = new ArrayList<>();
        // params[0] is the calendar id placed in the query. The timestamp below, though, is saved
        // under list.calendarId.
        String urlStr = "https://api.example/calendar/getGroupCalendarFeeds.do?cid=" + params[0];
        String response = NetUtils.httpGet(context, urlStr);
        if (!com.funambol.util.r.a(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Any other state leaves the result empty, which dismissDialog treats the same as
                // no data.
                if ("ok".equals(jsonObject.optString("state"))) {
                    long ts = jsonObject.optLong("ts", 0);
                    // A missing or zero ts is not stored, because optLong falls back to 0.
                    if (ts > 0) {
                        MessageBoxSync sync = new MessageBoxSync(context);
                        sync.setTimestampFor(list.calendarId, ts);
                    }
                    // A missing data array throws before the loop and gives an empty list. A bad
                    // entry inside the loop stops parsing and keeps the items already added.
                    JSONArray dataSet = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataSet.length(); i++) {
                        JSONObject entry = dataSet.getJSONObject(i);
                        // DynamicItem is an inner class, so each item is created through the list
                        // instance.
                        GroupDynamicList.DynamicItem item = list.new DynamicItem();
                        // Missing fields don't throw: optLong gives 0 and optString gives an empty
                        // string.
                        item.id = entry.optLong("id");
                        item.content = entry.optString("title");
                        item.time = entry.optLong("modified");
                        // DynamicItemClickListener reads calendarId, uuid and syncState back to
                        // open the entry.
                        item.calendarId = entry.optLong("calendar_id");
                        item.uuid = entry.optString("uuid");
                        item.syncState = entry.optString("sync_state");
                        // A syncState of "n" or "d" (any case) picks its own icon, and anything
                        // else gets the edit icon.
                        if ("n".equalsIgnoreCase(item.syncState)) {
                            item.iconRes = R.drawable.ic_black_text_notice;
                        } else if ("d".equalsIgnoreCase(item.syncState)) {
                            item.iconRes = R.drawable.ic_black_text_del;
                        } else {
                            item.iconRes = R.drawable.ic_black_text_edit;
                        }
                        items.add(item);
                    }
                }
            } catch (JSONException e) {
                // The error is only logged, and whatever was collected up to that point is still
                // returned.
                e.printStackTrace();
            }
        }
        return items;
    }

    @Override
    protected void dismissDialog(List<GroupDynamicList.DynamicItem> result) {
        super.dismissDialog(result);
        if (result != null && result.size() > 0) {
            // The old items are cleared only when new ones arrived, so an empty reload keeps the
            // previous data but hides the list.
            list.items.clear();
            list.items.addAll(result);
            list.adapter.notifyDataSetChanged();
            list.listView.setVisibility(View.VISIBLE);
            list.container.setVisibility(View.GONE);
            list.lineLayout.setVisibility(View.VISIBLE);
        } else {
            list.listView.setVisibility(View.GONE);
            list.container.setVisibility(View.VISIBLE);
            list.lineLayout.setVisibility(View.GONE);
        }
    }
}

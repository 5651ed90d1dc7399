package com.sollerix.coco.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the signed-in user's group calendars online for MyMoreFragment's group section, which it
 * shows once the list holds at least one calendar. The answer is kept in the fragment's json.
 */
class HotLoadTask extends ContextAsyncTask<Void, Void, JSONObject> {
    final MyMoreFragment fragment;

    HotLoadTask(MyMoreFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        setShowDialog(false);
    }

    @Override
    protected JSONObject doTask(Void... params) {
        String response = NetUtils.httpGet(mContext, "https://calendar-service.example/group/subscribeCalendars.do");
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onResult(JSONObject result) {
        if (result == null || !fragment.isAdded()) {
            return;
        }
        fragment.json = result;
        JSONArray data = result.optJSONArray("data");
        if (data != null && data.length() > 0) {
            fragment.groupItem.setVisibility(View.VISIBLE);
        }
    }
}

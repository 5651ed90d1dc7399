/** Stand-in for Umeng feedback: the feedback entry point: the local conversation and the user's contact details. No feedback server is part of this build, so sync and updateUserInfo exchange nothing. */
package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FeedbackAgent {
    private final Context context;
    private final SharedPreferences prefs;

    public FeedbackAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        return new Conversation(context);
    }

    public void sync() {
    }

    public UserInfo getUserInfo() {
        String stored = prefs.getString("user_contact", null);
        if (stored == null) {
            return null;
        }
        UserInfo info = new UserInfo();
        Map<String, String> contact = new HashMap<>();
        try {
            JSONObject o = new JSONObject(stored);
            Iterator<String> keys = o.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                contact.put(k, o.getString(k));
            }
        } catch (JSONException e) {
            return info;
        }
        info.setContact(contact);
        return info;
    }

    public void setUserInfo(UserInfo userInfo) {
        Map<String, String> contact = userInfo == null ? null : userInfo.getContact();
        if (contact == null) {
            prefs.edit().remove("user_contact").apply();
        } else {
            prefs.edit().putString("user_contact", new JSONObject(contact).toString()).apply();
        }
    }

    /** Sends the stored details to the feedback server; none is part of this build. */
    public boolean updateUserInfo() {
        return false;
    }
}

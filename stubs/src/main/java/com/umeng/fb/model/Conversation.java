/** Stand-in for Umeng feedback: the feedback conversation, kept on the device (SharedPreferences "umeng_fb"). No feedback server is part of this build, so it holds the user's own replies only. */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Conversation {
    private static final String KEY = "conversation";
    private final SharedPreferences prefs;

    public Conversation(Context context) {
        this.prefs = context.getSharedPreferences("umeng_fb", Context.MODE_PRIVATE);
    }

    /** Adds a text reply of the user. */
    public void addUserReply(String content) {
        addUserReply(content, UUID.randomUUID().toString(), "text_reply", -1f);
    }

    /** Adds a reply of the user: content, reply id, content type ("text_reply"/"image_reply"), audio length. */
    public synchronized void addUserReply(String content, String replyId, String contentType, float audioDuration) {
        JSONArray all = load();
        JSONObject o = new JSONObject();
        try {
            o.put("reply_id", replyId);
            o.put("content", content);
            o.put("content_type", contentType);
            o.put("type", "user_reply");
            o.put("created_at", System.currentTimeMillis());
            o.put("audio_duration", (double) audioDuration);
        } catch (JSONException e) {
            return;
        }
        all.put(o);
        prefs.edit().putString(KEY, all.toString()).apply();
    }

    public synchronized List<Reply> getReplyList() {
        JSONArray all = load();
        List<Reply> replies = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject o = all.optJSONObject(i);
            if (o != null) {
                replies.add(new Reply(o.optString("reply_id"), o.optString("content"), o.optString("content_type"),
                        o.optString("type"), o.optLong("created_at"), (float) o.optDouble("audio_duration", -1)));
            }
        }
        return replies;
    }

    private JSONArray load() {
        try {
            return new JSONArray(prefs.getString(KEY, "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}

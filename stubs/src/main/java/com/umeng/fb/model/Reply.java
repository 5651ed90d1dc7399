/** Stand-in for Umeng feedback: one reply in a feedback conversation. */
package com.umeng.fb.model;

public class Reply {
    public String reply_id;
    public String content;
    /** "text_reply" or "image_reply". */
    public String content_type;
    /** "user_reply" or "dev_reply". */
    public String type;
    public long created_at;

    public Reply(String reply_id, String content, String content_type, String type, long created_at, float audio_duration) {
        this.reply_id = reply_id;
        this.content = content;
        this.content_type = content_type;
        this.type = type;
        this.created_at = created_at;
    }
}

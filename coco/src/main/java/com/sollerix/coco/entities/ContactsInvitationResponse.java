package com.sollerix.coco.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Gson form of the server's answer to the contacts invitation request: its state, the reason
 * when it failed, and the invitation's picture, link, title and description.
 */
public class ContactsInvitationResponse {
    @SerializedName("state")
    String state;

    @SerializedName("reason")
    String reason;

    @SerializedName("image")
    String image;

    @SerializedName("link")
    String link;

    @SerializedName("title")
    String title;

    @SerializedName("desc")
    String desc;

    public String getState() {
        return state;
    }

    public String getReason() {
        return reason;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}

/*
 * Maps one frequent-contact entry of a Gson-parsed response onto fields and extends
 * MyGroupListItemBase; it only stores values.
 */
package com.sollerix.coco.entities;

import com.google.gson.annotations.SerializedName;
import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;

public class OftenContact extends MyGroupListItemBase {
    /**
     * The JSON key "header" fills logo, so the accessors use a different name from the wire
     * format.
     */
    @SerializedName("header")
    private String logo;

    @SerializedName("nick")
    String nick;

    @SerializedName("userId")
    long userId;

    @SerializedName("from")
    String from;

    /**
     * Booleans stay false, and userId stays 0, when their keys are absent from the JSON.
     */
    @SerializedName("isWxFollowed")
    boolean isWxFollowed;

    @SerializedName("selected")
    boolean selected;

    boolean isCheck;

    public String getFrom() {
        return from;
    }

    public String getLogo() {
        return logo;
    }

    public String getNick() {
        return nick;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWxFollowed() {
        return isWxFollowed;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWxFollowed(boolean wxFollowed) {
        isWxFollowed = wxFollowed;
    }
}

/*
 * One user row, parsed by Gson from a response's user list and also drawn by the adapter. Gson
 * finds no no-arg constructor to call, so parsed items skip the int constructor, which is why the
 * load tasks set the item type afterwards.
 */
package com.sollerix.coco.mvp.selectparticipator;

import com.google.gson.annotations.SerializedName;

public class SelectParticipatorUserItem extends SelectParticipatorBaseItem {
    /**
     * Gson reads the avatar URL from "headUrl", "head" or "header", but writes only "headUrl".
     */
    @SerializedName(alternate = {"head", "header"}, value = "headUrl")
    private String headUrl;
    @SerializedName("nick")
    private String nick;
    /**
     * Gson reads "userId" or "user_id" and writes "userId", and an absent key leaves 0.
     */
    @SerializedName(alternate = {"user_id"}, value = "userId")
    private long userId;
    /**
     * checked is the checkbox state, while selected marks a user who is already added, whose row
     * the adapter makes untappable.
     */
    @SerializedName("checked")
    private boolean checked;
    @SerializedName("from")
    private String from;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("isWxFollowed")
    private boolean isWxFollowed;

    public SelectParticipatorUserItem(int itemType) {
        super(itemType);
    }

    public String getFrom() {
        return from;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getNick() {
        return nick;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isWxFollowed() {
        return isWxFollowed;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

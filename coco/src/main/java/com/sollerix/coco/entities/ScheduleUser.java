/*
 * Describes one participant of a schedule, filled by Gson from snake_case keys, plus four
 * unannotated fields for check, deletion, source and creator state. It is Serializable with no
 * declared serialVersionUID, so the JVM derives one from the class shape, and field changes make
 * instances serialized earlier unreadable.
 */
package com.sollerix.coco.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleUser implements Serializable {
    @SerializedName("selected")
    boolean selected;

    @SerializedName("user_id")
    public long user_id;

    @SerializedName("nick")
    public String nick;

    @SerializedName("head")
    public String head;

    /**
     * A long, not an int; getAccessType returns it unchanged.
     */
    @SerializedName("access_type")
    public long access_type;

    boolean isCheck = false;

    private boolean canBeDel = false;

    private String from;

    private boolean isCreator = false;

    public long getAccessType() {
        return access_type;
    }

    public String getFrom() {
        return from;
    }

    public String getHead() {
        return head;
    }

    public String getNick() {
        return nick;
    }

    public long getUserId() {
        return user_id;
    }

    public boolean isCanBeDel() {
        return canBeDel;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isCreator() {
        return isCreator;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAccessType(long access_type) {
        this.access_type = access_type;
    }

    public void setCanBeDel(boolean canBeDel) {
        this.canBeDel = canBeDel;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setIsCreator(boolean isCreator) {
        this.isCreator = isCreator;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Leaves out isCheck, so two users that differ only in that flag print the same.
        return "ScheduleUser{" +
                "selected=" + selected +
                ", user_id=" + user_id +
                ", nick='" + nick + '\'' +
                ", head='" + head + '\'' +
                ", access_type=" + access_type +
                ", from='" + from + '\'' +
                ", canBeDel=" + canBeDel +
                ", isCreator=" + isCreator +
                '}';
    }
}

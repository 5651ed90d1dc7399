/*
 * Describes one follower of a schedule, as Gson reads it from short JSON keys such as u for the
 * user id and n for the nickname. Only the head value has a getter; toString prints every field.
 */
package com.sollerix.coco.mvp.group.data;

import com.google.gson.annotations.SerializedName;

public class ScheduleFollower {
    @SerializedName("u")
    private long uid;

    @SerializedName("join_from")
    private int joinFrom;

    @SerializedName("n")
    private String nick;

    @SerializedName("head")
    private String head;

    @SerializedName("from")
    private String from;

    @SerializedName("canBeDel")
    private boolean canBeDel;
    public String getHead() {
        return head;
    }

    @Override
    public String toString() {
        return "ContactScheduleEntity{" +
                "uID=" + uid +
                ", joinFrom=" + joinFrom +
                ", nick='" + nick + '\'' +
                ", head='" + head + '\'' +
                ", from='" + from + '\'' +
                ", canBeDel=" + canBeDel +
                '}';
    }
}

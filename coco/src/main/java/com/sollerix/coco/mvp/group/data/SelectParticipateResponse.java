/*
 * Generic page of users from the server, filled by Gson. It holds a count, a hasMore flag, a
 * state, a calendar id and a nextIndex alongside the typed list. The values are kept exactly as
 * received, and nothing here checks count against the list size.
 */
package com.sollerix.coco.mvp.group.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectParticipateResponse<T> {
    @SerializedName("count")
    int count;
    @SerializedName("hasMore")
    boolean hasMore;
    @SerializedName("state")
    String state;
    @SerializedName("cid")
    long cid;
    @SerializedName("nextIndex")
    int nextIndex;
    /**
     * Gson fills this list from userList, or from data when that is the key the reply uses.
     */
    @SerializedName(value = "userList", alternate = {"data"})
    List<T> userList;

    public long getCid() {
        return cid;
    }

    public int getCount() {
        return count;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public String getState() {
        return state;
    }

    public List<T> getUserList() {
        return userList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserList(List<T> userList) {
        this.userList = userList;
    }

    @Override
    public String toString() {
        // Leaves out nextIndex and prints count in quotes even though it is an int.
        return "SelectParticipateResponse{" +
                "count='" + count + '\'' +
                ", hasMore=" + hasMore +
                ", state='" + state + '\'' +
                ", cid=" + cid +
                ", userList=" + userList +
                '}';
    }
}

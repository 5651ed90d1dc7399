/*
 * Gson-mapped supporter payload: count comes from the count key and list from supporterList, each
 * with a plain getter and setter.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SponsorshipData {
    @SerializedName("count")
    int count;
    @SerializedName("supporterList")
    ArrayList<Supporter> list;

    public int getCount() {
        return this.count;
    }

    public ArrayList<Supporter> getList() {
        return this.list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(ArrayList<Supporter> list) {
        this.list = list;
    }
}

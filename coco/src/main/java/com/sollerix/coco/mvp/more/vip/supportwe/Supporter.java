/*
 * Gson-mapped supporter record with user id, name, header string, total fee and device id.
 * SupportersLoadCallback also builds one by hand, setting only the name, to serve as the list's
 * count header.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import com.google.gson.annotations.SerializedName;

public class Supporter {

    @SerializedName("user_id")
    long userId;

    @SerializedName("userName")
    String userName;

    @SerializedName("header")
    String header;

    @SerializedName("total_fee")
    double totalFee;

    @SerializedName("device_id")
    String deviceId;

    public void setUserName(String name) {
        userName = name;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeader() {
        return header;
    }

}

/*
 * Gson envelope for a frequent-contact request: a state string and the list of OftenContact
 * entries.
 */
package com.sollerix.coco.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OftenContactResponse {
    @SerializedName("state")
    String state;

    /**
     * Public as well as reachable through getData; Gson leaves it null when the key is missing, so
     * callers must check before iterating.
     */
    @SerializedName("data")
    public List<OftenContact> data;

    public List<OftenContact> getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public void setData(List<OftenContact> data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "OftenContactResponse{" +
                "state='" + state + '\'' +
                ", data=" + data +
                '}';
    }
}

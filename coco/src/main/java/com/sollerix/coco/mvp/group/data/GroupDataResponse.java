/*
 * Wraps a server reply whose payload may arrive under data, calendars or category. Gson fills the
 * single typed field from whichever of those keys is present, next to the state text and the
 * background URL.
 */
package com.sollerix.coco.mvp.group.data;

import com.google.gson.annotations.SerializedName;

public class GroupDataResponse<T> {
    @SerializedName(value = "data", alternate = {"calendars", "category"})
    private T data;

    @SerializedName("state")
    private String state;

    @SerializedName("bg_url")
    private String bgUrl;

    public String getBgUrl() {
        return bgUrl;
    }

    public T getData() {
        return data;
    }

    public String getState() {
        return state;
    }
}

/*
 * Gson-mapped response wrapper that holds a "state" string and a typed "data" payload, both read
 * through getters.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("state")
    String state;

    @SerializedName("data")
    T data;

    public T getData() {
        return data;
    }

    public String getState() {
        return state;
    }
}

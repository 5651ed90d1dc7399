package com.sollerix.coco.mvp.login.landray.selectenterprise;

import com.google.gson.annotations.SerializedName;

/**
 * One enterprise the user can sign in to; filled by Gson.
 */
public class Enterprise {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

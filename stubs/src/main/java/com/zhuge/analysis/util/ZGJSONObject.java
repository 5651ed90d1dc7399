/** Stand-in for Zhuge analytics SDK: an event as JSON. */
package com.zhuge.analysis.util;

import org.json.JSONException;
import org.json.JSONObject;

public class ZGJSONObject extends JSONObject {

    public ZGJSONObject() {
    }

    public ZGJSONObject(String json) throws JSONException {
        super(json);
    }
}

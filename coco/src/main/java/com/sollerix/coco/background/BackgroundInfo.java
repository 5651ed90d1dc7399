/*
 * Holds a background's name and image URL, read from the JSON keys "bgn" and "bgu" by either JSON
 * constructor. toJson writes back only the URL under "bgu", so after a round trip through toJson
 * and the string constructor the URL is kept but the name is null.
 */
package com.sollerix.coco.background;

import org.json.JSONException;
import org.json.JSONObject;

public class BackgroundInfo {

    private String name;
    private String url;
    /**
     * Set by both JSON constructors; the no-argument constructor leaves it false.
     */
    private boolean parsed = false;

    public BackgroundInfo() {

    }

    public BackgroundInfo(String json) {
        parsed = true;
        try {
            // A malformed string throws here, before either field is set, so both stay null.
            JSONObject jo = new JSONObject(json);
            if(jo.has("bgn")) {
                name = jo.getString("bgn");
            }
            if(jo.has("bgu")) {
                url = jo.getString("bgu");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public BackgroundInfo(JSONObject jo) {
        parsed = true;
        try {
            if(jo.has("bgn")) {
                name = jo.getString("bgn");
            }
            if(jo.has("bgu")) {
                url = jo.getString("bgu");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String toJson() {
        return "{\"bgu\":\"" + url + "\"}";
    }

}

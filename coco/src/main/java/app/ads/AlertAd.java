/*
 * Alert ad: the shared AdItem fields plus one picture URL, which CachedAdManager preloads and
 * filters for activity.
 */
package app.ads;

import org.json.JSONObject;

public class AlertAd extends AdItem {
    String picture;
    public AlertAd(JSONObject jsonObject) {
        super(jsonObject);
        picture = jsonObject.optString("picture");
    }

    public String getPicture() {
        return picture;
    }
}

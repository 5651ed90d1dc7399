/*
 * Look-today ad: the shared AdItem fields plus one picture URL, which CachedAdManager preloads and
 * returns when the ad is active.
 */
package app.ads;

import org.json.JSONObject;

public class LookTodayAd extends AdItem {
    private String picture;
    public LookTodayAd(JSONObject jsonObject) {
        super(jsonObject);
        picture = jsonObject.optString("picture");
    }

    public String getPicture() {
        return picture;
    }
}

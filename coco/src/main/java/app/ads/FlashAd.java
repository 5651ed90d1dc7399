/*
 * Flash ad that adds flash, picture and click picture URLs and a duration to the shared AdItem
 * fields. CachedAdManager preloads the flash and picture images.
 */
package app.ads;

import org.json.JSONObject;

public class FlashAd extends AdItem {
    String flash;
    String picture;
    int duration;
    String clickPicture;

    public FlashAd(JSONObject jsonObject) {
        super(jsonObject);
        flash = jsonObject.optString("flash");
        picture = jsonObject.optString("picture");
        // Duration is 0 when the key is absent.
        duration = jsonObject.optInt("duration");
        clickPicture = jsonObject.optString("click_picture");
    }

    public String getClickPicture() {
        return clickPicture;
    }

    public int getDuration() {
        return duration;
    }

    public String getFlash() {
        return flash;
    }

    public String getPicture() {
        return picture;
    }
}

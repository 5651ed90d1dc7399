/*
 * Parses the date windows, link and open mode shared by every ad type from one server JSON object.
 * Each subclass calls this constructor first and then reads its own fields from the same object.
 */
package app.ads;

import com.sollerix.coco.manager.SplashAdManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class AdItem {
    /**
     * When the effect keys are missing, both ends default to the epoch, so the window is empty and
     * never matches in CachedAdManager.isActive.
     */
    protected Date effectStart;
    protected Date effectEnd;
    protected Date showStart;
    protected Date showEnd;
    protected String linkUrl;
    protected int openWith;

    public AdItem(JSONObject jsonObject) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            effectStart = formatter.parse(jsonObject.optString("effect_starttime", "1970-01-01 00:00:00"));
            effectEnd = formatter.parse(jsonObject.optString("effect_endtime", "1970-01-01 00:00:00"));

            if (SplashAdManager.hasStartTime(jsonObject)) {
                showStart = formatter.parse(SplashAdManager.getStartTime(jsonObject));
            } else {
                // Without a show start or end, that end is set to construction time. With neither
                // present, the show window is empty, and only the effect window can make the ad
                // active.
                showStart = new Date();
            }

            if (SplashAdManager.hasEndTime(jsonObject)) {
                showEnd = formatter.parse(SplashAdManager.getEndTime(jsonObject));
            } else {
                showEnd = new Date();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        linkUrl = jsonObject.optString("linkurl");
        // optString yields an empty string for a missing key, so a missing or empty linkurl falls
        // back to click_url.
        if (null == linkUrl || linkUrl.isEmpty()) {
            linkUrl = jsonObject.optString("click_url");
        }

        // Defaults to 0 when openwith is absent or not a number.
        openWith = jsonObject.optInt("openwith", 0);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Date getEffectEnd() {
        return effectEnd;
    }

    public Date getEffectStart() {
        return effectStart;
    }

    public Date getShowEnd() {
        return showEnd;
    }

    public int getOpenWith() {
        return openWith;
    }

    public Date getShowStart() {
        return showStart;
    }
}

/*
 * Date tip ad that adds picture, click picture and today picture URLs, a text and an all-time flag
 * to the shared AdItem fields.
 */
package app.ads;

import org.json.JSONObject;

public class DateTipAd extends AdItem {
    String picture;
    String content;
    String clickPicture;
    boolean allTime;
    String todayPicture;

    public DateTipAd(JSONObject jsonObject) {
        super(jsonObject);
        picture = jsonObject.optString("picture");
        // Falls back to a fixed default text when content is missing.
        content = jsonObject.optString("content", "提醒您合理规划时间");
        clickPicture = jsonObject.optString("click_picture");
        // An absent alltime counts as 1, so allTime is true. Any other number, such as 0 or 2,
        // gives false.
        allTime = jsonObject.optInt("alltime", 1) == 1;
        todayPicture = jsonObject.optString("today_picture");
    }

    public String getTodayPicture() {
        return todayPicture;
    }

    public String getClickPicture() {
        return clickPicture;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isAllTime() {
        return allTime;
    }
}

package app.ads;

import org.json.JSONObject;

/**
 * The picture field is empty when absent.
 */
public class WeatherInfo extends AdItem {
    private String picture;
    public WeatherInfo(JSONObject jsonObject) {
        super(jsonObject);
        picture = jsonObject.optString("picture");
    }

    public String getPicture() {
        return picture;
    }
}

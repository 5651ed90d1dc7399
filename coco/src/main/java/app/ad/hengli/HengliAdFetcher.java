package app.ad.hengli;

import android.content.Context;

import app.ad.report.AdReporter;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Asks the Hengli ad network for the ad of one slot. The code names no address for that network
 * and none can be reached here, so every slot answers "no ad" and the banner stays hidden.
 */
public class HengliAdFetcher {

    public HengliAdItem getAd(Context context, String slotId) {
        return null;
    }

    /** Sends the ad's report links once it has been shown. */
    public void reportImpression(Context context, HengliAdItem item) {
        if (item == null || item.getReport() == null || item.getReport().length() == 0) return;
        try {
            new AdReporter().reportUrls(new JSONArray(item.getReport()), null, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Back-today ad with two bitmaps that are not read from JSON. CachedAdManager.getBackTodayAd sets
 * both from the image caches before returning the ad, so they stay null on instances built
 * elsewhere.
 */
package app.ads;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class BackTodayAd extends AdItem {

    private Bitmap pictureBitmap;
    private Bitmap clickBitmap;

    public BackTodayAd(JSONObject jsonObject) {
        super(jsonObject);
    }

    public void setClickBitmap(Bitmap clickBitmap) {
        this.clickBitmap = clickBitmap;
    }

    public void setPictureBitmap(Bitmap pictureBitmap) {
        this.pictureBitmap = pictureBitmap;
    }

    public Bitmap getClickBitmap() {
        return clickBitmap;
    }

    public Bitmap getPictureBitmap() {
        return pictureBitmap;
    }

}

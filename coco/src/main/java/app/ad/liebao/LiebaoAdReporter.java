package app.ad.liebao;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;

/**
 * The device details that the web page's ad requests carry (MyWebView's getAdkMobInfo), as a
 * query string.
 */
public class LiebaoAdReporter {

    public String buildParams(Context context) {
        return new Uri.Builder()
                .appendQueryParameter("os", "android")
                .appendQueryParameter("osv", Build.VERSION.RELEASE)
                .appendQueryParameter("model", Build.MODEL)
                .appendQueryParameter("brand", Build.BRAND)
                .appendQueryParameter("did", new DeviceManager(context).getDeviceId())
                .appendQueryParameter("net", NetworkHelper.getNetworkTypeName(context))
                .appendQueryParameter("w", String.valueOf(ScreenUtils.getScreenWidth(context)))
                .appendQueryParameter("h", String.valueOf(ScreenUtils.getScreenHeight(context)))
                .appendQueryParameter("pkg", context.getPackageName())
                .build().getEncodedQuery();
    }
}

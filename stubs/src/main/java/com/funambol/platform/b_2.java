/** Stand-in for Funambol platform NetworkStatus (obfuscated "b_2"): whether a network connection is up. */
package com.funambol.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class b_2 {
    private final Context context;

    public b_2(Context context) {
        this.context = context;
    }

    /** True when the device has a connected network. */
    public boolean a() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

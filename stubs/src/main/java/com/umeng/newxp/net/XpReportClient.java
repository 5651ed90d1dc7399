/** Stand-in for Umeng newxp promotion SDK: sends promotion reports. No promotion server is part of this build, so nothing is sent. */
package com.umeng.newxp.net;

import android.content.Context;

public class XpReportClient {

    public XpReportClient(Context context) {
    }

    public void sendAsync(XpReport report, SendListener listener) {
    }

    public interface SendListener {
    }
}

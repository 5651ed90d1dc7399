/** Stand-in for OPPO mobad ad SDK: base of the ads; it builds the backend ad (Baidu or GDT) that the position is configured for, and no position is configured in this build. */
package com.oppo.mobad.ad;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseAd {
    private static final Map<String, String[]> POSITIONS = new HashMap<>();

    protected Activity mActivity;

    public BaseAd(Activity activity, String posId, int adType) {
        this.mActivity = activity;
    }

    /** Builds the backend ad of the position's platform; an unconfigured position builds none. */
    protected void initAdByPosId(String posId) {
        String[] position = POSITIONS.get(posId);
        if (position == null) {
            return;
        }
        if ("bd".equals(position[0])) {
            buildBDAd(position[1], position[2]);
        } else if ("gdt".equals(position[0])) {
            buildGDTAd(position[1], position[2]);
        }
    }

    protected abstract void buildBDAd(String appId, String posId);

    protected abstract void buildGDTAd(String appId, String posId);
}

/** Stand-in for ADSuyi ad-mediation SDK: hands bid results to a calrizo ad. */
package cn.zalretro.adsuyi.adapter.calrizo.util;

import com.calrizo.biz.ad.base.BaseAdInfo;

import java.util.ArrayList;

public class CalrizoBiddingReporter {

    /** The ad won. */
    public static void reportBidding(BaseAdInfo adInfo) {
        if (adInfo != null) {
            adInfo.setBidResult(true, 0);
        }
    }

    /** The ad lost with the given reason; the first price in the list is the winner's. */
    public static void reportBiddingResult(BaseAdInfo adInfo, int reason, ArrayList<Integer> prices) {
        if (adInfo != null) {
            adInfo.setBidResult(false, prices != null && !prices.isEmpty() && prices.get(0) != null ? prices.get(0) : 0);
        }
    }
}

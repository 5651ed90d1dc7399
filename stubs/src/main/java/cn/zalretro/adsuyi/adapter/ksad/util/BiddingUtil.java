/** Stand-in for ADSuyi ad-mediation SDK: tells an ad the result of a bid (prices in cents; the first list entry is the relevant price). */
package cn.zalretro.adsuyi.adapter.ksad.util;

import java.util.ArrayList;

import cn.zalretro.adsuyi.adapter.ksad.bidding.wrapper.BaseBidding;

public class BiddingUtil {

    /** The ad won. */
    public static void sendResult(BaseBidding bidding, ArrayList<Integer> prices) {
        if (bidding != null) {
            bidding.win(first(prices));
        }
    }

    /** The ad lost for the reason given. */
    public static void sendResult(BaseBidding bidding, int reason, ArrayList<Integer> prices) {
        if (bidding != null) {
            bidding.loss(reason, first(prices));
        }
    }

    private static int first(ArrayList<Integer> prices) {
        return prices != null && !prices.isEmpty() && prices.get(0) != null ? prices.get(0) : 0;
    }
}

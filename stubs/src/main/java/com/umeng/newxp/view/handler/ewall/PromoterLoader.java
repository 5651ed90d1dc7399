/** Stand-in for Umeng newxp promotion SDK: loads a wall's promoters (first page with markets, or the next page). */
package com.umeng.newxp.view.handler.ewall;

public interface PromoterLoader {
    void load(boolean loadMarkets, boolean isLoadMore);
}

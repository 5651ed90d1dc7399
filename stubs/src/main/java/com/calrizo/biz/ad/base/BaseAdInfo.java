/** Stand-in for calrizo ad SDK: base of a received ad: its data, state and bid result. */
package com.calrizo.biz.ad.base;

import com.calrizo.internal.data.AdInfoData;
import com.calrizo.internal.model.AdData;
import com.calrizo.internal.model.AdLoadParams;

public abstract class BaseAdInfo {
    private final AdInfoData adInfoData;
    private final AdInfoStatus adInfoStatus = new AdInfoStatus();
    private AdLoadParams adLoadParams;
    private boolean hasShow;
    private boolean released;
    private Boolean bidWon;
    private int bidPrice;

    public BaseAdInfo(AdInfoData adInfoData) {
        this.adInfoData = adInfoData;
    }

    protected abstract String getAdType();

    public void setAdLoadParams(AdLoadParams adLoadParams) {
        this.adLoadParams = adLoadParams;
    }

    public AdData getAdData() {
        return adInfoData == null ? null : adInfoData.getAdData();
    }

    public String getKey() {
        return adInfoData == null ? null : adInfoData.getKey();
    }

    public AdInfoStatus getAdInfoStatus() {
        return adInfoStatus;
    }

    public void setHasShow(boolean hasShow) {
        this.hasShow = hasShow;
    }

    /** True while the ad has not been released, closed or shown. */
    public boolean isAvailable() {
        return !released && !adInfoStatus.isClosed() && !hasShow;
    }

    /** Records the bid result: won, or lost against the winner's price (cents). */
    public void setBidResult(boolean won, int price) {
        this.bidWon = won;
        this.bidPrice = price;
    }

    /** Download controls of an app-download ad; an ad of this build carries no download. */
    public void pOpt() {
    }

    public void dOpt() {
    }

    public void iDOpt() {
    }

    public int getDOptP() {
        return 0;
    }

    public void release() {
        released = true;
    }

    public static class AdInfoStatus {
        private boolean clicked;
        private boolean closed;

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public void setClosed(boolean closed) {
            this.closed = closed;
        }

        public boolean isClosed() {
            return closed;
        }
    }
}

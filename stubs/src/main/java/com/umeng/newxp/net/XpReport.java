/** Stand-in for Umeng newxp promotion SDK: a promotion report, made by its Builder (its details are not kept: nothing sends them). */
package com.umeng.newxp.net;

import android.content.Context;

import com.umeng.newxp.Promoter;

public class XpReport {
    public static class Builder {
        private final XpReport report = new XpReport();

        public Builder(Context context) {
        }

        public Builder setActionType(int actionType) {
            return this;
        }

        public Builder setPageIndex(int pageIndex) {
            return this;
        }

        public Builder setCategory(int category) {
            return this;
        }

        public Builder setTimeConsuming(long timeConsuming) {
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            return this;
        }

        public Builder setPromoters(Promoter[] promoters) {
            return this;
        }

        public Builder setExtra(String extra) {
            return this;
        }

        public Builder setSlotId(String slotId) {
            return this;
        }

        public Builder setSession(String sessionId, String psid) {
            return this;
        }

        public XpReport build() {
            return report;
        }
    }
}

/** Stand-in for Umeng newxp promotion SDK: a promotion report, made by its Builder. */
package com.umeng.newxp.net;

import android.content.Context;

import com.umeng.newxp.Promoter;

public class XpReport {
    public int actionType;
    public int pageIndex;
    public int category;
    public long timeConsuming;
    public int layoutType;
    public Promoter[] promoters;
    public String extra;
    public String slotId;
    public String sessionId;
    public String psid;

    public static class Builder {
        private final XpReport report = new XpReport();

        public Builder(Context context) {
        }

        public Builder setActionType(int actionType) {
            report.actionType = actionType;
            return this;
        }

        public Builder setPageIndex(int pageIndex) {
            report.pageIndex = pageIndex;
            return this;
        }

        public Builder setCategory(int category) {
            report.category = category;
            return this;
        }

        public Builder setTimeConsuming(long timeConsuming) {
            report.timeConsuming = timeConsuming;
            return this;
        }

        public Builder setLayoutType(int layoutType) {
            report.layoutType = layoutType;
            return this;
        }

        public Builder setPromoters(Promoter[] promoters) {
            report.promoters = promoters;
            return this;
        }

        public Builder setExtra(String extra) {
            report.extra = extra;
            return this;
        }

        public Builder setSlotId(String slotId) {
            report.slotId = slotId;
            return this;
        }

        public Builder setSession(String sessionId, String psid) {
            report.sessionId = sessionId;
            report.psid = psid;
            return this;
        }

        public XpReport build() {
            return report;
        }
    }
}

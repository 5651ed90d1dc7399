/*
 * Sorts a product reply into presenter state. Category 2 items become type 2 plan rows in
 * extraItems, and the first three also set vipInfo's prices and durations; category 3 items gather
 * into a local list. A null reply, a non-ok state or a null data list changes nothing.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import java.util.ArrayList;
import java.util.List;

class ProductListCallback implements ResponseCallback {
    final SupportWePresenter presenter;

    ProductListCallback(SupportWePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object object) {
        ApiResponse<List<SupportWeItem>> data = (ApiResponse)object;
        // data is null when ProductListTask's decode failed or when r.a(response) was true; both
        // cases are skipped here.
        if (data != null && data.getState().equals("ok")) {
            ArrayList<SupportWeItem> list = (ArrayList)data.getData();
            if (list != null) {
                ArrayList<SupportWeItem> items = new ArrayList<>();
                // Cleared before refilling, so a repeated reply replaces the plans instead of
                // appending to them, and the slot switch counts from zero.
                this.presenter.extraItems.clear();
                for (int i = 0; i < list.size(); i++) {
                    SupportWeItem item = list.get(i);
                    // Null entries and categories other than 2 and 3 are dropped.
                    if (item == null || item.getCategory() != 2) {
                        if (item != null && item.getCategory() == 3) {
                            items.add(item);
                        }
                    } else {
                        // the first three plans fill the three plan slots
                        switch (this.presenter.extraItems.size()) {
                            // The slot is chosen by how many plans came before, not by list index.
                            // For example, [category 3, category 2, category 2] fills the first
                            // and second slots. A fourth plan or later is listed but fills no
                            // slot.
                            case 0:
                                this.presenter.vipInfo.setMonthMoney(item.getPrice());
                                this.presenter.vipInfo.setVipDurationTypeOne(item.getValidity());
                                break;
                            case 1:
                                this.presenter.vipInfo.setHalfAYearMoney(item.getPrice());
                                this.presenter.vipInfo.setVipDurationTypeTwo(item.getValidity());
                                break;
                            case 2:
                                this.presenter.vipInfo.setYearMoney(item.getPrice());
                                this.presenter.vipInfo.setVipDurationTypeThree(item.getValidity());
                                break;
                        }
                        // Each plan is retyped to 2 whatever type the server sent, so it renders
                        // as a plan row.
                        item.setType(2);
                        this.presenter.extraItems.add(item);
                    }
                }
                // When vipInfo.isTimezone() is true, nothing is shown, but the plans are still
                // stored and vipInfo is still updated.
                if (!this.presenter.vipInfo.isTimezone()) {
                    this.presenter.view.showSupportItems(this.presenter.buildItemList());
                }
            }
        }
    }
}

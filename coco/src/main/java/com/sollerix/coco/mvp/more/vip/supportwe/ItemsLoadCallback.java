/*
 * Handles the product-list response for SponsorshipPresenter. When the state is "ok", it keeps
 * only items of category 3 and hands them to setItems, which then shows their prices.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import java.util.ArrayList;

class ItemsLoadCallback implements ResponseCallback {

    final SponsorshipPresenter presenter;

    ItemsLoadCallback(SponsorshipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        ApiResponse response = (ApiResponse) result;
        // A null response, or any state other than "ok", leaves the presenter untouched and
        // triggers no display update.
        if (response != null && response.getState().equals("ok")) {
            ArrayList items = (ArrayList) response.getData();
            if (items != null) {
                ArrayList<SupportWeItem> sponsorshipItems = new ArrayList<>();
                presenter.items.clear();
                for (int i = 0; i < items.size(); i++) {
                    SupportWeItem item = (SupportWeItem) items.get(i);
                    // Each element is cast to SupportWeItem, so the data list must hold only that
                    // type.
                    if (item.getCategory() == 3) {
                        sponsorshipItems.add(item);
                    }
                }
                presenter.setItems(sponsorshipItems);
            }
        }
    }
}

/*
 * Handles the supporter-list response. When the data holds a nonempty list, it replaces the
 * presenter's supporters with a count header followed by the loaded supporters, then asks the view
 * to show them. Unlike ItemsLoadCallback, it does not check the state string.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import java.util.ArrayList;

class SupportersLoadCallback implements ResponseCallback {

    final SponsorshipPresenter presenter;

    SupportersLoadCallback(SponsorshipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        ApiResponse response = (ApiResponse) result;
        if (response != null) {
            SponsorshipData data = (SponsorshipData) response.getData();
            if (data != null) {
                ArrayList<Supporter> supporters = data.getList();
                if (supporters != null && supporters.size() > 0) {
                    presenter.supporters.clear();
                    Supporter header = new Supporter();
                    // The header embeds the count field from the data, not the list size; a count
                    // of 250 gives "已有250人打赏了我们".
                    header.setUserName("已有" + data.getCount() + "人打赏了我们");
                    presenter.supporters.add(header);
                    presenter.supporters.addAll(supporters);
                    presenter.view.showSupporters();
                }
            }
        }
        // Runs even for a null or empty response, so content or the network message is always
        // chosen.
        presenter.showResult();
    }
}

/*
 * Turns the server reply to a claim request into feedback on the presenter's view. The reply is
 * read as a JSON string. A "state" of "ok" takes the success path, and any other state shows a
 * "claim failed" toast. A null reply, a reply that com.funambol.util.r.a accepts, or a reply that
 * fails to parse each show the same "please check network status" toast, and nothing else happens.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

class ClaimCallback implements ResponseCallback {
    final SupportWePresenter presenter;

    ClaimCallback(SupportWePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Object result) {
        if (result != null) {
            String response = (String) result;
            if (com.funambol.util.r.a(response)) {
                presenter.view.showToast("请检查网络状态");
                return;
            }

            try {
                JSONObject obj = new JSONObject((String) result);
                // getString throws when "state" is missing, so such a reply lands in the catch and
                // shows the network toast, not the claim-failed one.
                String state = obj.getString("state");
                if ("ok".equals(state)) {
                    // On "ok" the app is told by broadcast, the cached info is marked VIP, and
                    // showTrialClaimed then shows its confirmation dialog.
                    presenter.context.sendBroadcast(new Intent("coco.action.vip.update"));
                    presenter.vipInfo.setTimezone(true);
                    presenter.view.showTrialClaimed();
                } else {
                    presenter.view.showToast("领取失败");
                }
            } catch (JSONException e) {
                presenter.view.showToast("请检查网络状态");
                e.printStackTrace();
            }
        } else {
            presenter.view.showToast("请检查网络状态");
        }
    }
}

/*
 * Fetches an optional promotional banner and inserts it into the presenter's list. A GET to the
 * endpoint picked by presenter.vip returns a string that reaches handleResponse through the
 * dismissDialog override. Only a JSON answer with state "ok" plus both imageUrl and clickUrl
 * creates presenter.bannerItem. It then makes the view redraw from buildItems, which puts that
 * item first when online. Any other answer, or a parse failure, leaves the list untouched.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeItem;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class BannerTask extends ProgressDialogTask {
    final VipPresenter presenter;

    BannerTask(VipPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchBanner((Void[]) params);
    }

    protected void handleResponse(String result) {
        super.dismissDialog(result);
        if (!r.a(result)) {
            try {
                JSONObject object = new JSONObject(result);
                // All four conditions are checked before any getString call, so a partial answer
                // is skipped rather than throwing midway.
                if (object.has("state") && object.getString("state").equals("ok") && object.has("imageUrl") && object.has("clickUrl")) {
                    presenter.bannerItem = new SupportWeItem();
                    // Type -1 keeps this row apart from the type 2 price rows and the type 4 paid
                    // row built elsewhere in this package.
                    presenter.bannerItem.setType(-1);
                    presenter.bannerItem.setClickUrl(object.getString("clickUrl"));
                    presenter.bannerItem.setImageUrl(object.getString("imageUrl"));
                    presenter.view.showSupportItems(presenter.buildItems());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResponse((String) result);
    }

    protected String fetchBanner(Void... params) {
        String url = "https://api.calendar.example/account/getMigoListBanner.do";
        if (presenter.vip) {
            url = "https://api.calendar.example/account/getYhouseListBanner.do";
        }
        return NetUtils.httpGet(presenter.context, url);
    }
}

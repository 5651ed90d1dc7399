/*
 * Asks the server whether a membership payment went through and records the outcome. The GET
 * endpoint follows presenter.vip, and handleResponse is reached through dismissDialog. It shows a
 * failure toast when the state is missing, not "ok", or when isPay is false. When isPay is true it
 * broadcasts coco.action.vip.update and sets the VipPrefs member flag for the current mode, so
 * later buildItems calls drop the price rows.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultTask extends ProgressDialogTask {
    final VipPresenter presenter;

    PayResultTask(VipPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchPayResult((Void[]) params);
    }

    protected void handleResponse(String result) {
        super.dismissDialog(result);
        if (r.a(result)) {
            presenter.view.showToast("请检查网络状态");
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (!object.has("state")) {
                presenter.view.showToast("开通会员失败");
            } else if ("ok".equals(object.getString("state"))) {
                // getBoolean throws when isPay is absent; the catch below only logs it, so no
                // toast appears in that case.
                boolean isPay = object.getBoolean("isPay");
                if (isPay) {
                    presenter.context.sendBroadcast(new Intent("coco.action.vip.update"));
                    if (presenter.vip) {
                        // The flag written here is the same one that refresh and buildItems read
                        // for this mode.
                        presenter.memberManager.setShowYhouseVip(isPay);
                    } else {
                        presenter.memberManager.setTimezoneMigu(isPay);
                    }
                } else {
                    presenter.view.showToast("开通会员失败");
                }
            } else {
                presenter.view.showToast("开通会员失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResponse((String) result);
    }

    protected String fetchPayResult(Void... params) {
        String url = "https://api.calendar.example/account/migoPayResult.do";
        if (presenter.vip) {
            url = "https://api.calendar.example/account/yhousePayResult.do";
        }
        return NetUtils.httpGet(presenter.context, url);
    }
}

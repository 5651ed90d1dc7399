/*
 * Asks the server whether a pay order was paid and hands the answer to a PayResultCallback. The
 * check runs in doInBackground, and its Boolean result reaches handlePayResult through the
 * dismissDialog override.
 */
package com.sollerix.coco.pay;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWePresenter;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultTask extends ProgressDialogTask {

    final Context callerContext;

    final SupportWePresenter.PayResultCallback callback;

    final PayManager manager;

    final String payOrderId;

    PayResultTask(PayManager manager, Context context, SupportWePresenter.PayResultCallback callback, Context callerContext, String param) {
        super(context);
        this.manager = manager;
        this.callback = callback;
        this.callerContext = callerContext;
        this.payOrderId = param;
    }

    @Override
    protected Object doInBackground(Object[] arr) {
        return this.checkPayStatus((String[]) arr);
    }

    /**
     * The base dismissDialog is called before the callback, which always receives true or false
     * because checkPayStatus never returns null.
     */
    protected void handlePayResult(Boolean param) {
        super.dismissDialog(param);
        this.callback.onPayResult(param);
    }

    @Override
    protected void dismissDialog(Object p0) {
        this.handlePayResult(((Boolean) p0));
    }

    protected Boolean checkPayStatus(String... addr) {
        String url = "https://service.example/tenpay/payResult.do?payOrderId=" + payOrderId;
        String response = NetUtils.httpGet(this.callerContext, url);
        // Only a parsed response whose state is ok counts as paid; a parse error, another state,
        // or a response for which r.a reports true all give false.
        if (!r.a(response)) {
            try {
                if ("ok".equals(new JSONObject(response).optString("state"))) {
                    Boolean paid = true;
                    return paid;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}

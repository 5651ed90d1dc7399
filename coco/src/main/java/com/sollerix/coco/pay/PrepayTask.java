/*
 * Second step of the payment chain: posts the pay order id to the prepay endpoint. When the server
 * answers ok, it passes the whole response body to PayManager.sendWeChatPay together with the
 * order id. The request runs in doInBackground, and its String result reaches handlePrepayResult
 * through the dismissDialog override.
 */
package com.sollerix.coco.pay;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class PrepayTask extends ProgressDialogTask {

    final Context callerContext;

    final PayManager manager;

    final String payOrderId;

    PrepayTask(PayManager manager, Context context, Context callerContext, String param) {
        super(context);
        this.manager = manager;
        this.callerContext = callerContext;
        this.payOrderId = param;
    }

    @Override
    protected Object doInBackground(Object[] arr) {
        return this.requestPrepayId((String[]) arr);
    }

    /**
     * The order id comes from this task's field, so the same id is used for the request and for
     * the extData tag; sendWeChatPay's boolean result is not used here.
     */
    protected void handlePrepayResult(String param) {
        super.dismissDialog(param);
        if (!r.a(param)) {
            this.manager.sendWeChatPay(callerContext, param, payOrderId);
        }
    }

    @Override
    protected void dismissDialog(Object p0) {
        this.handlePrepayResult((String) p0);
    }

    /**
     * Requests the prepay data for the order and returns the raw response, or an empty string on failure.
     */
    protected String requestPrepayId(String... addr) {
        String url = "https://service.example/tenpay/prepay.do";
        List<NameValuePair> params = new ArrayList();
        params.add(new NameValuePair("payOrderId", payOrderId));
        String response = NetUtils.httpPost(this.callerContext, url, params);
        if (!r.a(response)) {
            if (r.a(response)) {
                return "";
            }
            try {
                JSONObject json = new JSONObject(response);
                // The full JSON is returned, not just a prepay id, because sendWeChatPay reads
                // partnerid, prepayid and the other keys from it.
                if ("ok".equals(json.optString("state"))) {
                    return response;
                }
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

}

/*
 * First step of the payment chain: asks the server to create an order for a product and fee, then
 * passes the returned pay order id to PayManager.startPrepay. The request runs in doInBackground,
 * and its String result reaches handleOrderCreated through the dismissDialog override.
 */
package com.sollerix.coco.pay;

import android.content.Context;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderTask extends ProgressDialogTask {

    /**
     * Used for the request, the failure toast and the prepay step.
     */
    final Context callerContext;

    final PayManager manager;

    final long totalFee;

    final String productId;

    CreateOrderTask(PayManager manager, Context context, Context callerContext, String productId, long totalFee) {
        super(context);
        this.manager = manager;
        this.callerContext = callerContext;
        this.productId = productId;
        this.totalFee = totalFee;
    }

    @Override
    protected Object doInBackground(Object[] arr) {
        return this.requestOrderId((String[]) arr);
    }

    protected void handleOrderCreated(String param) {
        super.dismissDialog(param);
        // When r.a reports true for the id, a failure toast is shown and the chain stops here.
        if (r.a(param)) {
            Toast.makeText(callerContext, "下订单失败", Toast.LENGTH_SHORT).show();
        } else {
            this.manager.startPrepay(callerContext, param);
        }
    }

    @Override
    protected void dismissDialog(Object p0) {
        this.handleOrderCreated((String) p0);
    }

    /**
     * Creates the order on the server and returns its pay order id, or an empty string on failure.
     */
    protected String requestOrderId(String... addr) {
        // Values are appended without encoding, so productId vip1 and totalFee 600 give
        // ...?productId=vip1&tradeType=APP&totalFee=600.
        String url = "https://service.example/order/create_order.do?productId=" + this.productId + "&tradeType=APP&totalFee=" + this.totalFee;
        String response = NetUtils.httpGet(this.callerContext, url);
        if (!r.a(response)) {
            String orderId = "";
            try {
                JSONObject json = new JSONObject(response);
                // A state other than ok, a missing payOrderId or a parse error all leave the empty
                // string.
                if ("ok".equals(json.optString("state"))) {
                    orderId = json.optString("payOrderId");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return orderId;
        }
        return "";
    }

}

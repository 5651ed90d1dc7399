/*
 * Drives a WeChat app payment in stages, each run as a progress-dialog task. startOrderPayment
 * creates an order, and its task calls startPrepay with the order id. The prepay task then hands
 * the server's prepay JSON to sendWeChatPay, which builds the SDK request and opens WeChat.
 * queryPayResult separately asks the server whether an order was paid and reports the answer to a
 * callback.
 */
package com.sollerix.coco.pay;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWePresenter;

import org.json.JSONObject;

public class PayManager {

    /**
     * Returns false without contacting WeChat if the JSON cannot be parsed or lacks any of the six
     * keys read with getString, since getString then throws.
     */
    final boolean sendWeChatPay(Context context, String param, String orderId) {
        String appId = "YOUR_WECHAT_APP_ID";
        PayReq req = new PayReq();
        try {
            JSONObject json = new JSONObject(param);
            req.appId = appId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            Log.d("PAY", "partnerId:" + req.partnerId);
            Log.d("PAY", "timeStamp:" + req.timeStamp);
            Log.d("PAY", "packageValue:" + req.packageValue);
            // Tags the request with the order id; for example, order A1 gives extData pay_A1.
            req.extData = "pay_" + orderId;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(appId);
        // If WeChat is absent, a short toast is shown and false is returned; otherwise the result
        // of sendReq is returned.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.payment_wechat_not_installed, 0).show();
            return false;
        }
        return api.sendReq(req);
    }

    /**
     * Passes the same context as both the dialog context and the caller context.
     */
    public void startOrderPayment(Context context, String productId, long price) {
        new CreateOrderTask(this, context, context, productId, price)
                .setTitle(R.string.dialog_wait_title)
                .setMessage(R.string.dialog_wait_message)
                .setIndeterminate(true)
                .setShowDialog(true)
                .setCancelable(false)
                .execute(new String[0]);
    }

    public void startPrepay(Context context, String param) {
        new PrepayTask(this, context, context, param)
                .setTitle(R.string.dialog_wait_title)
                .setMessage(R.string.dialog_wait_message)
                .setIndeterminate(true)
                .setShowDialog(true)
                .setCancelable(false)
                .execute(new String[0]);
    }

    /**
     * Same as sendWeChatPay with prepayInfo as the JSON and param as the order id, but its boolean
     * result is dropped.
     */
    public void pay(Context context, String prepayInfo, String param) {
        this.sendWeChatPay(context, prepayInfo, param);
    }

    public void queryPayResult(Context context, String param, SupportWePresenter.PayResultCallback callback) {
        new PayResultTask(this, context, callback, context, param)
                .setTitle(R.string.dialog_wait_title)
                .setMessage(R.string.update)
                .setIndeterminate(true)
                .setShowDialog(true)
                .setCancelable(false)
                .execute(new String[0]);
    }

}

/*
 * Downloads the product catalogue in the background and decodes it with Gson into an ApiResponse
 * holding a list of SupportWeItem, which goes to the callback. A decode exception is logged, and
 * the callback still runs with null.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.google.gson.Gson;
import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.lang.reflect.Type;
import java.util.List;

class ProductListTask extends ProgressDialogTask<Void, Void, String> {
    final SupportWeManager manager;
    final ResponseCallback callback;

    ProductListTask(SupportWeManager manager, Context context,ResponseCallback callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        // When r.a(response) is true, the callback is invoked with null.
        if (!r.a(response)) {
            ApiResponse<List<SupportWeItem>> data = null;
            try {
                // The TypeToken subclass keeps the full generic type, so Gson builds SupportWeItem
                // objects inside the list rather than plain maps.
                Type type = new ProductListTypeToken(this).getType();
                data = new Gson().fromJson(response, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onResult(data);
        } else {
            callback.onResult(null);
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return NetUtils.httpGet(manager.context, "https://service.example/product/all.do");
    }
}

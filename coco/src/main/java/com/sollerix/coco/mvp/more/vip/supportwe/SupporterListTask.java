/*
 * Downloads the supporter list in the background and decodes it with Gson into an ApiResponse of
 * SponsorshipData for the callback. When r.a(response) is true or decoding throws, the callback
 * gets a fresh empty ApiResponse rather than null.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.content.Context;

import com.google.gson.Gson;
import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.lang.reflect.Type;

class SupporterListTask extends ProgressDialogTask<Void, Void, String> {
    final SupportWeManager manager;
    final ResponseCallback callback;

    SupporterListTask(SupportWeManager manager, Context context,ResponseCallback callback) {
        super(context);
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    protected void dismissDialog(String response) {
        super.dismissDialog(response);
        if (!r.a(response)) {
            try {
                Type type = new SponsorshipDataTypeToken(this).getType();
                ApiResponse<SponsorshipData> data = new Gson().fromJson(response, type);
                // The callback runs inside the try, so an exception it throws is caught and leads
                // to a second call with an empty ApiResponse.
                callback.onResult(data);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onResult(new ApiResponse<SponsorshipData>());
            }
        } else {
            callback.onResult(new ApiResponse<SponsorshipData>());
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return NetUtils.httpGet(manager.context, "https://service.example/account/getSupporterList.do");
    }
}

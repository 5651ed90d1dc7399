/*
 * Submits a membership application for a phone number and reacts to the server's answer. The
 * background step posts the number as "mobile" to one of two endpoints chosen by the presenter's
 * vip flag. The result string then reaches handleResponse through the dismissDialog override,
 * which closes the progress dialog through the parent before parsing. A state of "ok" opens a web
 * page, also chosen by the vip flag, through the presenter's view; any other state shows a
 * phone-format toast; a body without "state" does nothing.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ApplyMemberTask extends ProgressDialogTask {
    final VipPresenter presenter;
    final String phone;

    ApplyMemberTask(VipPresenter presenter, Context context, String phone) {
        super(context);
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // VipPresenter starts this task with new Void[0], so the array cast holds for that caller.
        return fetchApplyResult((Void[]) params);
    }

    protected void handleResponse(String result) {
        super.dismissDialog(result);
        // When r.a(result) is true, no JSON is parsed and the user is told to check the network.
        if (r.a(result)) {
            this.presenter.view.showToast("请检查网络状态");
            return;
        }
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("state")) {
                if ("ok".equals(object.getString("state"))) {
                    Intent intent = new Intent();
                    // The vip flag that picked the endpoint also picks the page opened here, so
                    // both steps stay in the same mode.
                    if (this.presenter.vip) {
                        intent.putExtra("url", "https://m.yhouse.com/m/lianyun/calendar/?pk_campaign=calendar&pk_kwd=material1");
                    } else {
                        intent.putExtra("url", "https://wap.cmread.com/r/p/index.jsp?cm=M3CW0001");
                    }
                    this.presenter.view.openWebViewForResult(intent);
                } else {
                    this.presenter.view.showToast("手机号格式错误");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dismissDialog(Object result) {
        // Routes the task's result into handleResponse; the String cast relies on doInBackground
        // returning what fetchApplyResult produced.
        handleResponse((String) result);
    }

    protected String fetchApplyResult(Void... params) {
        List<NameValuePair> parameters = new ArrayList<>();
        parameters.add(new NameValuePair("mobile", this.phone));
        String url = "https://api.calendar.example/account/applyMigoMember.do";
        if (this.presenter.vip) {
            url = "https://api.calendar.example/account/applyYhouseMember.do";
        }
        return NetUtils.httpPost(this.presenter.context, url, parameters);
    }
}

/*
 * Fetches the contacts-invitation JSON with a GET on a fixed endpoint and turns the reply into
 * callback calls. The background step returns the raw text, and dismissDialog then parses it with
 * Gson and dispatches to onResult, onError or onEmpty before handing over to the base class.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sollerix.coco.entities.ContactsInvitationResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

class ContactsInvitationTask extends ProgressDialogTask<String, Void, String> {
    final MyGroupModel model;
    final ErrorToastCallback<ContactsInvitationResponse> callback;
    ContactsInvitationTask(MyGroupModel model, Context context, ErrorToastCallback<ContactsInvitationResponse> callback) {
        super(context);
        this.model = model;
        this.callback = callback;
    }

    protected void dismissDialog(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                ContactsInvitationResponse response = new Gson().fromJson(json, ContactsInvitationResponse.class);
                callback.onResult(response);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(e);
            }
        } else {
            callback.onEmpty();
        }
        super.dismissDialog(json);
    }


    /**
     * The string arguments are ignored, and the request URL carries no parameters.
     */
    protected String doInBackground(String...args) {
        String url = "https://api.calendar.example/account/getContactsInvitation.do";
        return NetUtils.httpGet(model.context, url);
    }
}

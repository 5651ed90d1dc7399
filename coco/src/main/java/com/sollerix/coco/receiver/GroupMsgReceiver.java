/*
 * Handles taps on group-message notification buttons. Both actions collapse the status bar, and
 * the agree action with a usable "mid" extra starts GrantPermissionTask. That task posts the
 * message id and screen size in the background. On success it records accept type 1 on the
 * message, creating a read local record if none exists, and it shows a success or failure toast
 * either way.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.android.calendar365.messagebox.Message;
import com.sollerix.android.calendar365.messagebox.MessageManager;
import com.sollerix.android.calendar365.messagebox.MessageStore;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.R;
import com.sollerix.coco.notification.StatusBarCollapser;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupMsgReceiver extends BroadcastReceiver {
    public GroupMsgReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("notify.click.later.processing.action")) {
            StatusBarCollapser.collapseStatusBar(context);
        }
        if (intent.getAction().equals("notify.click.agree.action")) {
            StatusBarCollapser.collapseStatusBar(context);
            // 0 is also the default getLongExtra returns, so it and Long.MIN_VALUE are both
            // treated as no message id.
            if (intent != null && intent.hasExtra("mid")) {
                long messageID = intent.getLongExtra("mid", 0);
                if (messageID != 0 && messageID != Long.MIN_VALUE) {
                    GrantPermissionTask task = new GrantPermissionTask(context, messageID);
                    task.execute();
                }
            }
        }
    }

    /**
     * The message id and context set in the constructor are read both by the network request and
     * by the result handling in dismissDialog.
     */
    class GrantPermissionTask extends ProgressDialogTask<Void, Void, Boolean> {
        long messageId;
        Context context;

        public GrantPermissionTask(Context activity, long messageId) {
            super(activity);
            this.context = activity;
            this.messageId = messageId;
            setMessage(R.string.setting_groups_permission_now);
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            return requestPermission();
        }

        @Override
        protected void dismissDialog(Boolean redPackets) {
            super.dismissDialog(redPackets);
            // Only a non-null true counts as success. Null or false shows the failure toast and
            // leaves the message store untouched.
            if (redPackets != null && redPackets) {
                MessageStore messageStore = new MessageStore(context);
                Message message = messageStore.findById(messageId);
                // When the message is not stored locally, a minimal read record with this id is
                // inserted first, so the accept type is stored against a local message.
                if (message == null) {
                    message = new Message();
                    message.setId(messageId);
                    message.setRead(true);
                    messageStore.insert(message);
                }
                new MessageManager(context).setAcceptType(message, 1);
                Toast.makeText(context, R.string.setting_groups_permission_setok, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, R.string.setting_groups_permission_setfault, Toast.LENGTH_SHORT).show();
            }
        }


        /**
         * Returns true only for a non-empty response that parses as JSON with a "state" of "ok" in
         * any case, such as {"state":"OK"}. A null or empty response, or malformed JSON, returns
         * false.
         */
        private boolean requestPermission() {
            List<HttpParams.NameValuePair> params = new ArrayList<>();
            params.add(new HttpParams.NameValuePair("messageID", String.valueOf(messageId)));
            params.add(new HttpParams.NameValuePair("w", CocoApp.screenWidth + ""));
            params.add(new HttpParams.NameValuePair("h", CocoApp.screenHeight + ""));
            String url = "https://service.example/coco/grantPermission.do";
            String result = NetUtils.httpPost(context, url, params);
            boolean success = false;
            if (result != null && !result.equals("")) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.has("state") && object.getString("state").equalsIgnoreCase("ok")) {
                        success = true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return success;
        }

    }
}

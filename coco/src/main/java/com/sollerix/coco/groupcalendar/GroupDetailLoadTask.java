/*
 * Loads a group calendar's details in the background and then fills the detail screen with them.
 * doInBackground issues a GET with the activity's groupId, and dismissDialog parses the reply on
 * the UI thread. A reply with state "ok" is handed to parseGroupDetail, and the resulting
 * groupDetail drives members, logo, title, category, description and the join, quit and edit
 * controls. Other replies that carry a reason show the removed dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下载日历详情
 */
class GroupDetailLoadTask extends ProgressDialogTask<Void, Void, String> {
    final GroupDetailActivity activity;

    GroupDetailLoadTask(GroupDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    protected void dismissDialog(String jsonStr) {
        super.dismissDialog(jsonStr);
        // An empty or null reply counts as a network failure and only shows a toast.
        if (TextUtils.isEmpty(jsonStr)) {
            Toast.makeText(this.activity, R.string.network_fail, Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if (jsonObject.has("state")
                        && jsonObject.getString("state").equals("ok")) {
                    this.activity.parseGroupDetail(jsonStr);
                    // If parseGroupDetail leaves groupDetail null, no view is set up.
                    if (this.activity.groupDetail != null) {
                        this.activity.contentLayout.setVisibility(View.VISIBLE);
                        // accessType must be stored before showMemberCount and showMembers run.
                        this.activity.accessType = this.activity.groupDetail.getAccessType();
                        this.activity.showMemberCount();
                        this.activity.showMembers();
                        this.activity.logoUrl = this.activity.groupDetail.getLogo();
                        if (!com.funambol.util.r.a(this.activity.logoUrl)) {
                            this.activity.loadLogo();
                        }

                        this.activity.titleView.setText(this.activity.groupDetail.getTitle());
                        this.activity.showCategory();
                        this.activity.showDesc();
                        this.activity.updateEditClickListeners();
                        // Access type 3 alone shows the join-way panel, the abolish-sharing label and
                        // the edit button.
                        if (this.activity.groupDetail.getAccessType() != 3) {
                            this.activity.joinWayLayout.setVisibility(View.GONE);
                        } else {
                            this.activity.joinWayLayout.setVisibility(View.VISIBLE);
                        }

                        // Example: -1 hides the quit button, and so does 365 when the user has not
                        // joined. A joined 365 or any other type gets the "退出日历" text, and type 3
                        // gets "废除共享日历". This branch never sets the button visible, it only hides
                        // it.
                        if (this.activity.groupDetail.getAccessType() != -1
                                && (this.activity.groupDetail.getAccessType() != 365 || this.activity.groupDetail.isJoined())) {
                            if (this.activity.groupDetail.getAccessType() == 3) {
                                this.activity.quitButton.setText("废除共享日历");
                            } else {
                                this.activity.quitButton.setText("退出日历");
                            }
                        } else {
                            this.activity.quitButton.setVisibility(View.GONE);
                        }

                        // Only the owner-level type 3 gets a visible edit button wired to
                        // editClickListener.
                        if (this.activity.groupDetail.getAccessType() == 3) {
                            this.activity.editButton.setVisibility(View.VISIBLE);
                            this.activity.editButton.setText("编辑");
                            this.activity.editButton.setOnClickListener(this.activity.editClickListener);
                        } else {
                            this.activity.editButton.setVisibility(View.GONE);
                        }

                    }
                } else if (jsonObject.has("reason")) {
                    jsonObject.optString("reason", "显示错误");
                    // Every non-ok reply that has a reason shows the removed-from-calendar dialog.
                    this.activity.showRemovedDialog();
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged, so the user sees no message.
                e.printStackTrace();
            }
        }

    }


    protected String doInBackground(Void... params) {
        String url = "https://api.groupcalendar.example/coco/groupCalendarDetail.do?cid=" + this.activity.groupId;
        return NetUtils.httpGet(this.activity, url);
    }
}

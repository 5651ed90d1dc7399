package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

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
        // The base post-execute step runs before any parsing, on every path.
        super.dismissDialog(jsonStr);
        if (TextUtils.isEmpty(jsonStr)) {
            Toast.makeText(this.activity, 2131559019, Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                // Setup happens only when state is "ok". A non-ok reply with "reason" shows the
                // load error. A reply with neither shows nothing.
                if (jsonObject.has("state")
                        && jsonObject.getString("state").equals("ok")) {
                    this.activity.parseDetail(jsonStr);
                    // If parseDetail leaves calendarDetail null, no view is set up.
                    if (this.activity.calendarDetail != null) {
                        this.activity.topBar.setVisibility(View.VISIBLE);
                        // accessType must be stored before initAccessViews and initMenu run.
                        this.activity.accessType = this.activity.calendarDetail.getAccessType();
                        this.activity.initAccessViews();
                        this.activity.initMenu();
                        // logoUrl is stored even when no logo is loaded; QrCodeTask later reads it
                        // for the QR screen.
                        this.activity.logoUrl = this.activity.calendarDetail.getLogo();
                        if (!com.funambol.util.r.a(this.activity.logoUrl)) {
                            this.activity.loadLogo();
                        }

                        this.activity.titleText.setText(this.activity.calendarDetail.getTitle());
                        this.activity.initMemberViews();
                        this.activity.initColorViews();
                        this.activity.initShareViews();
                        // Access type 3 alone shows the owner panel, the abolish-sharing label and
                        // the edit button.
                        if (this.activity.calendarDetail.getAccessType() != 3) {
                            this.activity.ownerPanel.setVisibility(View.GONE);
                        } else {
                            this.activity.ownerPanel.setVisibility(View.VISIBLE);
                        }

                        // The quit button is hidden for access type -1, and for 365 unless the
                        // user has joined. It is only hidden here, never made visible.
                        if (this.activity.calendarDetail.getAccessType() != -1
                                && (this.activity.calendarDetail.getAccessType() != 365 || this.activity.calendarDetail.isJoined())) {
                            if (this.activity.calendarDetail.getAccessType() == 3) {
                                this.activity.quitButton.setText("废除共享日历");
                            } else {
                                this.activity.quitButton.setText("退出日历");
                            }
                        } else {
                            this.activity.quitButton.setVisibility(View.GONE);
                        }

                        if (this.activity.calendarDetail.getAccessType() == 3) {
                            this.activity.editButton.setVisibility(View.VISIBLE);
                            this.activity.editButton.setText("编辑");
                            this.activity.editButton.setOnClickListener(this.activity.editClickListener);
                        } else {
                            this.activity.editButton.setVisibility(View.GONE);
                        }

                    }
                } else if (jsonObject.has("reason")) {
                    jsonObject.optString("reason", "显示错误");
                    // Every non-ok reply that has a reason shows the same generic load error.
                    this.activity.showLoadError();
                }
            } catch (JSONException e) {
                // A JSON error is only logged; the user sees no message.
                e.printStackTrace();
            }
        }

    }


    protected String doInBackground(Void... params) {
        String url = "https://api.groupcalendar.example/coco/groupCalendarDetail.do?cid=" + this.activity.calendarId;
        return NetUtils.httpGet(this.activity, url);
    }
}

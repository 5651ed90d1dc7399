/*
 * Fetches the QR code for a calendar and opens the QR screen with it. doInBackground hands off to
 * fetchQrCodeUrl, which issues a GET with calendarId and ignores its arguments. The reply reaches
 * handleResponse through the dismissDialog override. A reply with state "ok" starts QRCodeActivity
 * with the logo url and the title and description from groupDetail, plus the returned qrcodeUrl
 * and addLogo flag. Any other state toasts the server's reason.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.group.qrcode.QRCodeActivity;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

/**
 * 生成二维码
 */
class QrCodeTask extends com.sollerix.coco.utils.ProgressDialogTask {
    final GroupDetailActivity activity;
    final long calendarId;

    QrCodeTask(GroupDetailActivity groupDetailActivity, Context context, long calendarId) {
        super(context);
        this.activity = groupDetailActivity;
        this.calendarId = calendarId;
    }

    private void showToast(String msg) {

        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchQrCodeUrl((String[]) params);
    }

    protected void handleResponse(String response) {
        // A null or empty reply is treated as a network failure.
        if (response == null || response.length() == 0) {
            this.showToast(this.activity.getString(R.string.network_fail2));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Missing keys or invalid JSON throw, and the catch below turns any such exception
                // into the parse-error toast.
                if ("ok".equals(jsonObject.getString("state"))) {
                    String qrCodeUrl = jsonObject.getString("qrcodeUrl");
                    boolean addLogo = jsonObject.getBoolean("addLogo");
                    Intent intent = new Intent(this.activity, QRCodeActivity.class);
                    intent.putExtra("calendar_icon_url", this.activity.logoUrl);
                    intent.putExtra("calendar_name", this.activity.groupDetail.getTitle());
                    intent.putExtra("calendar_introduction", this.activity.groupDetail.getDesc());
                    intent.putExtra("qr_code_url", qrCodeUrl);
                    intent.putExtra("add_logo", addLogo);
                    this.activity.startActivity(intent);

                } else {
                    this.showToast(jsonObject.getString("reason"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                this.showToast("解析数据出错");
            }
        }

        // The progress dialog is closed after every branch, including the failure ones.
        super.dismissDialog(response);
    }

    @Override
    protected void dismissDialog(Object result) {
        // The base dismissDialog is reached only through handleResponse, after the reply has been
        // handled.
        this.handleResponse((String) result);
    }

    protected String fetchQrCodeUrl(String... arg) {
        String url = "https://api.groupcalendar.example/calendar/getCalendarQrcode.do?cid=" + this.calendarId;
        return NetUtils.httpGet(this.activity, url);
    }
}

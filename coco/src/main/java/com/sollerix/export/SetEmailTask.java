/*
 * Submits the entered address as the export email with a POST (type "1") and handles the JSON
 * reply in dismissDialog. On "ok" with purpose 3 it shows a success dialog whose button returns
 * the email to the caller. For any other purpose it toasts that a verification mail was sent,
 * stores the email on the activity, locks the input and starts a silent binding check.
 * "exist_email" shows the server's reason in a dialog, and other states toast it.
 */
package com.sollerix.export;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class SetEmailTask extends ProgressDialogTask<String, Void, String> {

    final ValidateEmailActivity activity;
    /**
     * Kept on the task because EmailResultListener reads it to build the result intent, and the
     * success path copies it to the activity.
     */
    final String email;

    SetEmailTask(ValidateEmailActivity activity, Context context, String email) {
        super(context);
        this.activity = activity;
        this.email = email;
    }

    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void dismissDialog(String result) {
        if (result != null && result.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String state = jsonObject.getString("state");
                if ("ok".equals(state)) {
                    if (activity.purpose == 3) {
                        EmailResultListener listener = new EmailResultListener(this);
                        activity.showMessageDialog("恭喜，邮箱修改成功！已向新邮箱发送验证邮件，如您已是Acme会员，请前往邮箱查看验证邮件，以确保能收到日程报告", listener, true);
                    } else {
                        // 邮件已发送到您的邮箱,请登录邮箱验证
                        Toast.makeText(activity, "邮件已发送至您的邮箱,请登录邮箱验证", Toast.LENGTH_LONG).show();
                        // The email is stored before locking so gotoNextStep later passes on this
                        // address. lockEmailInput sets verificationSent, so the next press of the
                        // send button checks verification status instead of sending again.
                        activity.email = email;
                        activity.lockEmailInput();
                        activity.checkEmailBinding();
                    }
                } else if ("exist_email".equals(state)) {
                    // 该邮箱已存在
                    String reason = jsonObject.getString("reason");
                    activity.showMessageDialog(reason, null, false);
                } else {
                    String reason = jsonObject.getString("reason");
                    showToast(reason);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析数据出错");
            }
        } else {
            showToast(activity.getString(R.string.request_failed));
        }
        // super.dismissDialog runs last on every path.
        super.dismissDialog(result);
    }

    @Override
    protected String doInBackground(String... params) {
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        String url = "https://api.example/account/setEmail.do";
        list.add(new NameValuePair("email", email));
        list.add(new NameValuePair("type", "1"));
        return NetUtils.httpPost(activity, url, list);
    }

}

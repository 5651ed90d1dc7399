/*
 * Asks the server with a GET request whether the export email is verified, then acts on the JSON
 * reply. State "ok" moves the activity to its next step, "error" shows a dialog telling the user
 * to verify in their mailbox first, and any other state toasts the server's reason. A null or
 * empty reply and any parse failure each end in a toast, and the progress dialog is dismissed last
 * on every path.
 */
package com.sollerix.export;

import android.content.Context;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONObject;

class EmailVerifyStatusTask extends ProgressDialogTask<String, Void, String> {

    final ValidateEmailActivity activity;

    EmailVerifyStatusTask(ValidateEmailActivity activity, Context context) {
        super(context);
        this.activity = activity;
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
                    activity.gotoNextStep();
                } else if ("error".equals(state)) {
                    activity.showMessageDialog("请登录相应的邮箱，邮箱验证成功之后再进行下一步",
                            null, false);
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
        super.dismissDialog(result);
    }

    @Override
    protected String doInBackground(String... params) {
        String url = "https://api.example/account/queryExportEmailVerifyStatus.do";
        return NetUtils.httpGet(activity, url);
    }

}

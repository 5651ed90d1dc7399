/*
 * Asks the server to export schedules and to-dos for the date range fixed at construction, then
 * updates the choose-time screen from the JSON reply. On "ok" it hides the date picker and turns
 * the header and record buttons into a success notice and a done button. "error" passes the
 * server's reason to the activity's showMessage, and other states toast it. Empty replies and
 * parse errors also toast.
 */
package com.sollerix.export;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONObject;

class ScheduleExportTask extends ProgressDialogTask<String, Void, String> {

    final ChooseTimeExportActivity activity;
    final String fromDate, toDate;

    ScheduleExportTask(ChooseTimeExportActivity activity, Context context, String fromDate,
                       String toDate) {
        super(context);
        this.activity = activity;
        this.fromDate = fromDate;
        this.toDate = toDate;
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
                    // returnToMain is set before the view changes so the activity knows the export
                    // has finished. The back label is cleared, which leaves only the relabelled
                    // record button as the way to go on.
                    activity.returnToMain = true;
                    activity.pickerLayout.setVisibility(View.GONE);
                    activity.backButton.setText("");
                    activity.headerButton.setText("导出成功");
                    activity.recordButton.setText("完成");
                } else if ("error".equals(state)) {
                    String reason = jsonObject.getString("reason");
                    activity.showMessage(reason);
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
    protected String doInBackground(String... strings) {
        // Both dates are put into the query exactly as they were passed to the constructor.
        String url = "https://api.example/account/exportSchedulesAndToDos.do?fromDate="
                + fromDate + "&toDate=" + toDate;
        return NetUtils.httpGet(activity, url);
    }

}

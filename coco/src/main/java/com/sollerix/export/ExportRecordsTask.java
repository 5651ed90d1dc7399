/*
 * Loads the user's past export records with a POST and fills the record screen's list from the
 * JSON reply. A VIP flag is added to the request only when the activity's purpose is 2. Each
 * record's export time is formatted with the activity's date format and stored with its from and
 * to dates. An empty list reveals the empty layout, otherwise the list view gets a new adapter.
 * Failures toast a message, and the progress dialog is dismissed last.
 */
package com.sollerix.export;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ExportRecordsTask extends ProgressDialogTask<String, Void, String> {

    final ExportRecordActivity activity;

    ExportRecordsTask(ExportRecordActivity activity, Context context) {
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
                if("ok".equals(state)) {
                    JSONArray array = jsonObject.getJSONArray("records");
                    JSONObject record;
                    long time;
                    String fromDate;
                    String toDate;
                    // Items are appended to whatever activity.records already holds. If a record
                    // lacks a key, getLong or getString throws and the loop stops with the earlier
                    // items already added. The catch then toasts a parse error without setting the
                    // adapter.
                    for (int i = 0; i < array.length(); i++){
                        record = (JSONObject) array.get(i);
                        // export_time is read as a long and given to the date format, which treats
                        // a Number as milliseconds since the epoch.
                        time = record.getLong("export_time");
                        fromDate = record.getString("from_date");
                        toDate = record.getString("to_date");
                        activity.records.add(activity.new RecordItem(activity.dateFormat.format(time), fromDate, toDate));
                    }
                    // The empty check counts the whole list, so items added earlier would also
                    // keep the empty layout hidden.
                    if (activity.records.size()<1){
                        activity.emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        activity.listView.setAdapter(activity.new RecordAdapter());
                    }
                } else {
                    showToast(jsonObject.getString("reason"));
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
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        if(activity.purpose == 2) {
            list.add(new NameValuePair("isVip", "1"));
        }
        return NetUtils.httpPost(activity, "https://api.example/account/queryExportScheduleAndToDoRecords.do", list);
    }

}

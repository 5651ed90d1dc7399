/*
 * Posts a new export frequency to the server behind a progress dialog and, on success, commits the
 * presenter's pending selection. The frequency string is fixed at construction and sent as the
 * repeatType parameter. The params passed to execute are not read. As with loading, the overridden
 * dismissDialog routes the response into onFrequencySaved, which then calls the superclass
 * dismissDialog.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class SaveFrequencyTask extends ProgressDialogTask {
    final SetupDataStatisticsPresenterImpl presenter;
    /**
     * Comma-joined frequency codes, such as "7,30", which also become the presenter's
     * frequencyString once the save succeeds.
     */
    final String frequency;

    SaveFrequencyTask(SetupDataStatisticsPresenterImpl presenter, Context context, String frequency) {
        super(context);
        this.presenter = presenter;
        this.frequency = frequency;
    }

    private void showToast(String message) {
        Toast.makeText(presenter.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return postFrequency((String[]) params);
    }

    /**
     * Only an "ok" state copies pendingFrequencies into frequencies and redraws the checkboxes. An
     * empty response, any other state or a parse error leaves the committed set unchanged, so the
     * checkboxes keep showing the last saved choice.
     */
    protected void onFrequencySaved(String frequencyString) {
        if (TextUtils.isEmpty(frequencyString)) {
            showToast(presenter.context.getString(R.string.server_error));
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(frequencyString);

                String state = jsonObject.getString("state");
                if ("ok".equals(state)) {
                    presenter.frequencies = presenter.pendingFrequencies;
                    presenter.frequencyString = frequency;
                    presenter.view.showFrequencies(presenter.frequencies);
                }
                else {
                    String reason = jsonObject.getString("reason");
                    showToast(reason);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                showToast("解析数据出错");
            }
        }

        super.dismissDialog(frequencyString);
    }

    @Override
    protected void dismissDialog(Object result) {
        onFrequencySaved((String) result);
    }

    protected String postFrequency(String... params) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new NameValuePair("repeatType", frequency));
        return NetUtils.requestWithParams(presenter.context, "https://api.calendar.example/member/setExportFrequency.do", pairs);
    }
}

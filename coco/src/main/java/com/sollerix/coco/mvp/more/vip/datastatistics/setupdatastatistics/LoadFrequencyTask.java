/*
 * Fetches the saved export frequency from the server behind a progress dialog and feeds it into
 * the presenter. The background step requests a fixed URL. The overridden dismissDialog routes the
 * response into onFrequencyLoaded, which parses it, updates the shared presenter state and the
 * view, and then lets the superclass dismissDialog run with the same value. Failures only show a
 * toast, so the option rows stay disabled.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONObject;

class LoadFrequencyTask extends ProgressDialogTask {
    final SetupDataStatisticsPresenterImpl presenter;

    LoadFrequencyTask(SetupDataStatisticsPresenterImpl presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    private void showToast(String message) {
        Toast.makeText(presenter.context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchFrequency((String[]) params);
    }

    /**
     * A reply whose state is "ok" stores its data field, defaulting to "0" when the field is
     * absent, so a missing field selects only no-send. Any other state shows the server's reason,
     * and missing keys or bad JSON land in the catch.
     */
    protected void onFrequencyLoaded(String frequencyString) {
        if (TextUtils.isEmpty(frequencyString)) {
            showToast(presenter.context.getString(R.string.server_error));
        }
        else {
            try {
                JSONObject jsonObject = new JSONObject(frequencyString);

                String state = jsonObject.getString("state");
                if ("ok".equals(state)) {
                    presenter.frequencyString = jsonObject.optString("data", "0");

                    presenter.applyFrequencies(presenter.frequencyString);
                    presenter.view.setOptionsEnabled(true);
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
        onFrequencyLoaded((String) result);
    }

    protected String fetchFrequency(String... params) {
        return NetUtils.request(presenter.context, "https://api.calendar.example/member/getExportFrequency.do");
    }
}

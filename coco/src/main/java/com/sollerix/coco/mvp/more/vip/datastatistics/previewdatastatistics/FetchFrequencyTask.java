/*
 * Loads the saved sending frequency when none came with the intent. requestFrequency issues the
 * GET, and the overridden dismissDialog parses the reply before the inherited dismissDialog runs.
 * On success the codes are stored on the presenter and shown formatted; errors only show a toast.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONObject;

class FetchFrequencyTask extends ProgressDialogTask {

	private final PreviewPresenter presenter;

	FetchFrequencyTask(PreviewPresenter presenter, Context context) {
		super(context);
		this.presenter = presenter;
	}

	private void showError(String message) {
		Toast.makeText(presenter.context, message, Toast.LENGTH_SHORT).show();

	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return requestFrequency((String[]) objects);
	}

	@Override
	protected void dismissDialog(Object result) {
		handleResult((String) result);
	}

	protected void handleResult(String result) {
		if (TextUtils.isEmpty(result)) {
			showError(presenter.context.getString(R.string.error_msg));
		} else {
			try {
				JSONObject object = new JSONObject(result);
				if ("ok".equals(object.getString("state"))) {
					// A missing data key falls back to "0". The value is stored so that
					// openSettings forwards what was fetched.
					presenter.frequencies = object.optString("data", "0");
					presenter.view.showFrequencies(presenter.formatFrequencies(presenter.frequencies));
				} else {
					// A missing reason key throws and ends in the parse-error toast.
					showError(object.getString("reason"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				showError("解析数据出错");
			}
		}
		super.dismissDialog(result);
	}

	protected String requestFrequency(String... params) {
		String url = "https://api.calendar.example/member/getExportFrequency.do";
		return NetUtils.httpGet(presenter.context, url);
	}

}

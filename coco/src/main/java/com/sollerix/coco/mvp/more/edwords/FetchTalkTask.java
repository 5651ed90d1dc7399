/*
 * Fetches the quote for the activity's calendar day and applies it. requestTalk builds the GET
 * request, and the overridden dismissDialog parses the response before the inherited dismissDialog
 * runs. Success stores the fields on EverydayWords and calls refreshViews, while each failure
 * shows a toast and reveals the retry area.
 */
package com.sollerix.coco.mvp.more.edwords;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

class FetchTalkTask extends ProgressDialogTask {

	private final EverydayWords words;

	FetchTalkTask(EverydayWords words, Context context) {
		super(context);
		this.words = words;
	}

	private void showError(String message) {
		Toast.makeText(words, message, Toast.LENGTH_SHORT).show();
		words.loadingLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] objects) {
		return requestTalk((String[]) objects);
	}

	@Override
	protected void dismissDialog(Object result) {
		handleResult((String) result);
	}

	protected void handleResult(String result) {
		if (result != null && result.length() != 0) {
			try {
				JSONObject json = new JSONObject(result);
				if ("ok".equals(json.getString("state"))) {
					// The data field holds a JSON string, so it is parsed a second time.
					json = new JSONObject(json.getString("data"));
					// A missing content key throws and ends in the parse-error toast; the same
					// happens for a missing reason key below.
					words.content = json.getString("content");
					if (!json.isNull("url")) {
						words.imageUrl = json.getString("url");
					}
					words.refreshViews();
				} else {
					showError(json.getString("reason"));
				}
			} catch (Exception e) {
				e.printStackTrace();
				showError("解析数据出错");
			}
		} else {
			showError(words.getString(R.string.error_msg));
		}
		super.dismissDialog(result);
	}

	protected String requestTalk(String... params) {
		// The day parameter uses yyyy-MM-dd, unlike the dotted format shown on screen.
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		String day = format.format(words.calendar.getTime());
		String url = "https://api.calendar.example/daily/talk.do?day=" + day;
		return NetUtils.httpGet(words, url);
	}

}

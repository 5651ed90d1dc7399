/*
 * Drives the preview screen from intent extras. start shows the email if it is non-empty and the
 * frequency codes if present; otherwise it fetches them with FetchFrequencyTask, which writes
 * frequencies back here. openSettings forwards the email and the current frequencies to the setup
 * page, while openRecords and close hand navigation to the view. setIntent must be called before
 * start.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollerix.coco.R;

public class PreviewPresenter implements PreviewContract {

	Context context;
	PreviewView view;

	private Intent intent;

	private String email;
	String frequencies;

	public PreviewPresenter(Context context,
	                        PreviewView view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public void start() {
		email = intent.getStringExtra("extra_email");
		if (!TextUtils.isEmpty(email)) {
			view.showEmail(email);
		}

		frequencies = intent.getStringExtra("extra_frequencies");
		// An extra that is present but empty is still formatted rather than fetched.
		if (frequencies != null) {
			view.showFrequencies(formatFrequencies(frequencies));
		} else {
			fetchFrequencies();
		}
	}

	public void openRecords() {
		Intent intent = new Intent();
		intent.putExtra("extra_validate_purpose", 2);
		intent.putExtra("extra_title", "发送记录");
		view.openExportRecord(intent);
	}

	public void setIntent(Intent intent) {
		this.intent = intent;
	}

	public void openSettings() {
		Intent i = new Intent();
		i.putExtra("extra_is_verified_email", true);
		i.putExtra("extra_email", email);
		// May be null if no extra came and the fetch has not succeeded.
		i.putExtra("extra_frequencies", frequencies);
		view.openSetupPage(i);
	}

	public void close() {
		view.close();
	}

	// comma separated frequency codes, one label per line
	String formatFrequencies(String frequencies) {
		StringBuilder builder = new StringBuilder();
		// For "0,7" this yields the 0 label, a newline and the 7 label; "30" alone yields one
		// label.
		if (frequencies.contains(",")) {
			String[] values = frequencies.split(",");
			for (int i = 0; i < values.length; i++) {
				if (i == 0) {
					builder.append(frequencyLabel(values[0]));
				} else {
					builder.append("\n").append(frequencyLabel(values[i]));
				}
			}
		} else {
			builder.append(frequencyLabel(frequencies));
		}
		return builder.toString();
	}

	private String frequencyLabel(String value) {
		// Unknown codes give an empty label. The value must not be null, because a switch on a
		// null String throws NullPointerException.
		String label = "";
		switch (value) {
			case "0":
				label = "不发送";
				break;
			case "7":
				label = "每周(每周一发送上周的数据)";
				break;
			case "30":
				label = "每月(每月一号发送上月的数据)";
				break;
		}
		return label;
	}

	private void fetchFrequencies() {
		new FetchFrequencyTask(this, context)
				.setIndeterminate(true)
				.setMessage(R.string.loading_data)
				.setTitle(R.string.scheduled_sending_frequency_settings)
				.execute(new String[0]);
	}

}

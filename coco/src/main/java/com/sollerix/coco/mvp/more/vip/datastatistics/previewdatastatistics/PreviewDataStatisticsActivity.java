/*
 * View side of the statistics preview screen. It builds the title bar and buttons, then hands
 * control to PreviewPresenter, which reads the intent extras and calls back into the PreviewView
 * methods. Button listeners reach the presenter through the package-private field. The presenter
 * fills in the intent extras, and the activity only sets the target class and starts it.
 */
package com.sollerix.coco.mvp.more.vip.datastatistics.previewdatastatistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.datastatistics.setupdatastatistics.SetupDataStatisticsActivity;
import com.sollerix.export.ExportRecordActivity;

public class PreviewDataStatisticsActivity extends Activity implements PreviewView {

	/**
	 * Created in onCreate after initViews; listeners read it on click.
	 */
	PreviewPresenter presenter;

	private TextView emailView;
	private TextView frequencyView;

	private void initViews() {
		TextView titleText = findViewById(R.id.title_label);
		titleText.setText("日程周报/月报");
		Button closeBtn = findViewById(R.id.title_btn_back);
		closeBtn.setOnClickListener(new CloseClickListener(this));
		Button recordBtn = findViewById(R.id.title_btn_send);
		recordBtn.setTextColor(getResources().getColorStateList(R.color.white_black_text));
		recordBtn.setText("记录");
		recordBtn.setOnClickListener(new RecordClickListener(this));
		emailView = findViewById(R.id.my_email);
		frequencyView = findViewById(R.id.preview_frequency_desc);
		Button setupBtn = findViewById(R.id.preview_setup_btn);
		setupBtn.setOnClickListener(new SettingsClickListener(this));
	}

	@Override
	public void showEmail(String email) {
		emailView.setText(email);
	}

	@Override
	public void onBackPressed() {
		// presenter.close already finishes the activity through close before the default back
		// handling runs.
		presenter.close();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview_data_statistics);
		// Views must exist before start, which may call showEmail and showFrequencies at once;
		// setIntent must come before start, because start reads the intent.
		initViews();
		presenter = new PreviewPresenter(this, this);
		presenter.setIntent(getIntent());
		presenter.start();
		MobclickAgent.onEvent(this,"660_PreviewDataStatisticsActivity_PV");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// A new intent replaces the stored one, and start re-reads its extras.
		presenter.setIntent(intent);
		presenter.start();
		super.onNewIntent(intent);
	}

	@Override
	public void openExportRecord(Intent intent) {
		intent.setClass(this, ExportRecordActivity.class);
		startActivity(intent);
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void showFrequencies(String frequencies) {
		frequencyView.setText(frequencies);
	}

	@Override
	public void openSetupPage(Intent intent) {
		intent.setClass(this, SetupDataStatisticsActivity.class);
		startActivity(intent);
	}
}

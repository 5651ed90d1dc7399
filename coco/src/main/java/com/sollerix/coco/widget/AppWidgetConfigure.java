/*
 * Configuration activity shown when a widget is added: it offers three layout types as rows, and a
 * tap on a row saves that choice and ends setup at once. onCreate sets the result to cancelled by
 * default and finishes when the launch intent carries no valid widget id. A tap sets selectedType.
 * confirmSelection then highlights the row, stores the type as "tag" in widget4x3Share, has
 * Widget4x3 redraw this widget id, and returns RESULT_OK with that id.
 */
package com.sollerix.coco.widget;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.BaseActivity;

public class AppWidgetConfigure extends BaseActivity implements
		View.OnClickListener {

	private TextView labelFirst;
	private ImageView iconFirst;
	private TextView labelSecond;
	private ImageView iconSecond;
	private TextView labelThird;
	private ImageView iconThird;

	/**
	 * Stays INVALID_APPWIDGET_ID unless the launch intent carries EXTRA_APPWIDGET_ID.
	 */
	int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	private int selectedType = 0;

	private void initViews() {
		setContentView(R.layout.widget_type_select);

		// The three rows are looked up by raw numeric ids, and onClick switches on the same
		// numbers, so both places must change together.
		RelativeLayout layoutFirst = (RelativeLayout) this
				.findViewById(2131231360);
		RelativeLayout layoutSecond = (RelativeLayout) this
				.findViewById(2131233181);
		RelativeLayout layoutThird = (RelativeLayout) this
				.findViewById(2131232977);

		labelFirst = (TextView) this.findViewById(R.id.label_type1);
		labelSecond = (TextView) this.findViewById(R.id.label_type2);
		labelThird = (TextView) this.findViewById(R.id.label_type3);

		iconFirst = (ImageView) this.findViewById(2131231359);
		iconSecond = (ImageView) this.findViewById(2131233180);
		iconThird = (ImageView) this.findViewById(2131232976);

		layoutFirst.setOnClickListener(this);
		layoutSecond.setOnClickListener(this);
		layoutThird.setOnClickListener(this);
	}

	// 刷新选中状态
	private void refreshSelection() {
		// Only the chosen row is turned orange with the select icon. The else branch runs only for
		// values outside 0 to 2, and it resets all three rows to white and unselected.
		if (this.selectedType == 0) {
			this.labelFirst.setTextColor(Color.parseColor("#ef8f1c"));
			this.iconFirst.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
		} else if (this.selectedType == 1) {
			this.labelSecond.setTextColor(Color.parseColor("#ef8f1c"));
			this.iconSecond.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
		} else if (this.selectedType == 2) {
			this.labelThird.setTextColor(Color.parseColor("#ef8f1c"));
			this.iconThird.setBackgroundResource(R.drawable.socialize_cloud_icon_select);
		} else {
			this.labelFirst.setTextColor(Color.parseColor("#ffffff"));
			this.labelSecond.setTextColor(Color.parseColor("#ffffff"));
			this.labelThird.setTextColor(Color.parseColor("#ffffff"));
			this.iconThird.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			this.iconFirst.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
			this.iconSecond.setBackgroundResource(R.drawable.socialize_cloud_icon_unselect);
		}
	}

	// 刷新选中项并保存，然后更新Widget并返回结果
	private void confirmSelection() {

		this.refreshSelection();
		// The value is saved through commit, which writes synchronously, so the new tag is stored
		// before updateWidget runs.
		this.saveSelectedType();

		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(AppWidgetConfigure.this);
		Widget4x3 schedule4x3 = new Widget4x3();
		schedule4x3.updateWidget(this, appWidgetManager, widgetId);

		// 把新增ID 取回Intent
		Intent intent = new Intent();
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// The host keeps the widget only when the configure activity returns RESULT_OK with the
		// widget id.
		setResult(RESULT_OK, intent);
		this.finish();
	}

	private void saveSelectedType() {
		SharedPreferences prefs = this.getSharedPreferences("widget4x3Share",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("tag", this.selectedType);
		editor.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131231360:
			this.selectedType = 0;
			this.confirmSelection();
			break;
		case 2131233181:
			this.selectedType = 1;
			this.confirmSelection();
			break;
		case 2131232977:
			this.selectedType = 2;
			this.confirmSelection();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before content is set, and that happens later in
		// initViews.
		this.requestWindowFeature(Window.FEATURE_OPTIONS_PANEL);

		super.onCreate(savedInstanceState);

		// 设置缺省返回
		setResult(RESULT_CANCELED);
		initViews();

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		// 如果非法Widget = 0
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			// RESULT_CANCELED was set earlier, so finishing here tells the host that the widget
			// was not configured.
			finish();
		}
	}
}

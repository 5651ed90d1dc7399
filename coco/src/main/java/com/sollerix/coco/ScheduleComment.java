/*
 * Edits a schedule's comment. The text field is prefilled from the "description" extra, a save
 * button hands the field to CommentSaveListener, and the back button uses CommentCancelListener.
 * onCreate builds the views before applying the fixed backgrounds and colours, because applyTheme
 * looks up views that exist only once the layout is set.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class ScheduleComment extends Activity {

	/**
	 * The layout must be set here before any findViewById in this class.
	 */
	private void initViews() {

		setContentView(R.layout.schedule_comment);
		EditText commentView = (EditText) findViewById(R.id.et_content);
		commentView.setHint(R.string.prompt_add_comment);

		Bundle bundle = getIntent().getExtras();
		// With no extras, the field stays empty and shows the hint.
		if (bundle != null)
			commentView.setText(bundle.getString("description"));

		Button btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setText(R.string.save);
		btnSave.setOnClickListener(new CommentSaveListener(this, commentView));

		setupButtons();

		// 此句可以让软键盘默认不弹出
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	/**
	 * Hides btn_1 and turns btn_2 into the back button.
	 */
	private void setupButtons() {
		findViewById(R.id.btn_1).setVisibility(View.GONE);
		Button btnBack = (Button) findViewById(R.id.btn_2);
		btnBack.setOnClickListener(new CommentCancelListener(this));
		Button btnTitle = (Button) findViewById(R.id.tv_title);
		btnTitle.setText(getResources().getString(R.string.edit_comment));
	}

	private void applyTheme() {
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.top_level_layout_day);
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.top);
		Button btnScoring = (Button) findViewById(R.id.tv_title);
		Button btnNew = (Button) findViewById(R.id.btn_2);
		mainLayout.setBackgroundResource(R.drawable.desk_bg);
		titleBar.setBackgroundResource(R.drawable.titlebar);

		ColorStateList csl = getResources().getColorStateList(
				R.color.title_name);
		btnScoring.setTextColor(csl);
		// btn_2 is the same button that setupButtons made the back button.
		btnNew.setBackgroundResource(R.drawable.bt_red);

		ColorStateList cslr = getResources()
				.getColorStateList(R.color.detail_name);
		Button btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setBackgroundResource(R.drawable.login);
		btnSave.setTextColor(cslr);

		RelativeLayout rlCommentBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
		rlCommentBottom.setBackgroundResource(R.drawable.bottom_bar);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before the content view is set, so it precedes initViews.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		initViews();
		applyTheme();

		super.onCreate(savedInstanceState);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Returning false means no options menu is shown.
		return false;
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
	}

}

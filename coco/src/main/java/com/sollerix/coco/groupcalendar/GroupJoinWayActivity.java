/*
 * Lets the user pick how others join a shared calendar: "public", "approval" or "code". onCreate
 * reads the current way, a code when the way is "code", and the calendar id, and closes when the
 * id is missing. initViews ticks the matching option. Row clicks go to separate listener classes
 * that are given this activity and share its package fields. handleBack asks before discarding
 * when the confirm button is enabled. Otherwise it returns the way, plus the code when one exists,
 * if a result was requested, and then finishes.
 */
package com.sollerix.coco.groupcalendar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupJoinWayActivity extends BaseActivity {
	
	/**
	 * Handles only the edit control, which opens the password dialog with no description.
	 */
	private EditClickListener editListener = new EditClickListener();
	
	private TextView editButton;

	Button confirmButton;
	private RelativeLayout publicWayLayout;
	private RelativeLayout approvalWayLayout;
	private RelativeLayout codeWayLayout;
	ImageView publicCheck;
	ImageView approvalCheck;
	ImageView codeCheck;
	TextView codeView;
	RelativeLayout codeContainer;
	
	long calendarId;
	/**
	 * The currently selected way. isModified compares it with originalWay.
	 */
	String enrollWay;
	String originalWay;
	String enrollCode;
	/**
	 * Decides whether handleBack returns the selection to the caller or only logs an analytics
	 * event.
	 */
	boolean resultRequested;
	
	private class EditClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			if (id == R.id.edit) {
				MobclickAgent.onEvent(GroupJoinWayActivity.this,"650_GroupJoinWayActivity", "修改");
				showPasswordDialog("修改共享日历密码", "");
			
			}
		}
	}
	
	/**
	 * Returns true if the string has any whitespace character at all, so "ab c" gives true.
	 */
	final boolean containsWhitespace(String s){
		boolean result = false;
		Pattern pattern = Pattern.compile("[\\s]+");

		Matcher blankMatcher = pattern.matcher(s);
		if(blankMatcher.find()){
			result = true;
		}
		return result;
	}
	
	final void showAlert(String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder(
				GroupJoinWayActivity.this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setMessageColor(Color.parseColor("#1b1d1f"));
		builder.setMessageSize(18);
		builder.setPositiveButton(R.string.confirm, null);
		builder.create().show();
	}

	private void initButtons() {
		confirmButton = (Button) findViewById(R.id.title_bar_confirm_btn);
		Button cancelButton = (Button) findViewById(R.id.title_bar_cancel_btn);
		Button title = (Button) findViewById(R.id.title_bar_text);
		confirmButton.setText("确定");
		confirmButton.setEnabled(false);
		confirmButton.setTextColor(Color.parseColor("#888e92"));
		confirmButton.setOnClickListener(new JoinWaySubmitListener(this));
		cancelButton.setOnClickListener(new JoinWayBackClickListener(this));
		title.setText("加入日历方式");
	}

	View.OnClickListener publicClickListener = new PublicWayClickListener(this);
	View.OnClickListener approvalClickListener = new ApprovalWayClickListener(this);
	View.OnClickListener codeClickListener = new CodeWayClickListener(this);

	private void initViews() {
		publicWayLayout = (RelativeLayout) findViewById(R.id.public_way_layout);
		publicWayLayout.setOnClickListener(publicClickListener);
		approvalWayLayout = (RelativeLayout) findViewById(R.id.approval_way_layout);
		approvalWayLayout.setOnClickListener(approvalClickListener);
		codeWayLayout = (RelativeLayout) findViewById(R.id.code_way_layout);
		codeWayLayout.setOnClickListener(codeClickListener);
		publicCheck = (ImageView) findViewById(R.id.public_check);
		approvalCheck = (ImageView) findViewById(R.id.approval_check);
		codeCheck = (ImageView) findViewById(R.id.code_check);
		codeContainer = (RelativeLayout) findViewById(R.id.join_way_code_container);
		codeView = (TextView) findViewById(R.id.edit_code);
		editButton = (TextView) findViewById(R.id.edit);
		editButton.setOnClickListener(editListener);
		// Only the matching option gets the checked image. "code" also reveals the code row and
		// fills in the code. Any other value leaves all options unticked.
		switch (enrollWay) {
		case "public":
			publicCheck.setImageResource(R.drawable.checkbox_3_0_checked);
			break;
		case "approval":
			approvalCheck.setImageResource(R.drawable.checkbox_3_0_checked);
			break;
		case "code":
			codeCheck.setImageResource(R.drawable.checkbox_3_0_checked);
			codeContainer.setVisibility(View.VISIBLE);
			codeView.setText(enrollCode);
			break;
		}
	}
	
	boolean isModified() {
		return !enrollWay.equals(originalWay);
	}
	
	final void handleBack() {
		// An enabled confirm button is the sign of unsaved changes.
		if (confirmButton.isEnabled()) {
			CustomDialog.Builder builder = new CustomDialog.Builder(GroupJoinWayActivity.this);
			builder.setMessage("确定不保存此次编辑吗？");
			builder.setMessageColor(Color.parseColor("#1b1d1f"));
			builder.setMessageSize(18);
			builder.setPositiveButton(R.string.confirm, new JoinWayCancelListener(this));
			builder.setNegativeButton(R.string.cancel, null);
			builder.create().show();
		} else {
			if (resultRequested) {
				// The incoming intent is reused as the result. The code is added only when the way
				// is "code" and the code is not empty.
				Intent intent = getIntent();
				intent.putExtra("join_way", enrollWay);
				if (enrollWay.equals("code") && !TextUtils.isEmpty(enrollCode)) {
					intent.putExtra("code", enrollCode);
				}
				setResult(RESULT_OK, intent);
			} else {
				MobclickAgent.onEvent(this, "650_GroupJoinWayActivity", "无确定点击行为");
			}
			finish();
		}
	}

	static int enrollFlag;
	
	/**
	 * Returns true when any character lies in U+4E00–U+9FA5.
	 */
	public boolean containsChinese(String s) {
		boolean result = false;
		Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");

		Matcher blankMatcher = pattern.matcher(s);
		if (blankMatcher.find())
			result = true;
		return result;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_join_way_3_0);
		Intent intent=getIntent();
		if(intent!=null){
			enrollWay = intent.getStringExtra("enroll_way");
			// A code is read only when the way is "code", so enrollCode stays null for the other
			// ways.
			if (enrollWay.equals("code")) {
				enrollCode = intent.getStringExtra("code");
			}
			calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
			if(calendarId==Long.MIN_VALUE){
				finish();
				return;
			}
		}
		initButtons();
		initViews();
		MobclickAgent.onEvent(this, "650_GroupJoinWayActivity_PV", "加入日历方式页面");
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//设置加入方式
	final void updateEnrollWay(long calendarId, String way, String code) {
		SetEnrollMethodTask setEnrollMethodTask = new SetEnrollMethodTask(
				this, this, calendarId, way, code);
		// Each setter returns the task, so the configuration chains into execute.
		setEnrollMethodTask.setIndeterminate(true).setMessage(R.string.notice_operation).setTitle(R.string.notice_loading).execute();
	}
	//修改密码
	final void showPasswordDialog(String title, String describe) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.group_password, null);
		final EditText passwordView = (EditText) layout
				.findViewById(R.id.edit_text);
		// The visible-password variation shows the typed characters.
		passwordView.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		TextView describe_text = (TextView) layout.findViewById(R.id.message);
		if (com.funambol.util.r.a(describe)) {
			describe_text.setVisibility(View.GONE);
		} else {
			describe_text.setText(describe);
		}
		// Only a hint; the dialog sets no length filter on the field.
		passwordView.setHint("密码长度6-16位字符");
		CustomDialog.Builder builder = new CustomDialog.Builder(
				GroupJoinWayActivity.this);
		builder.setTitle(title);
		builder.setContentView(layout);
		builder.setPositiveButton(R.string.confirm, new PasswordConfirmListener(this,
				passwordView));
		builder.setNegativeButton(R.string.cancel, new GroupJoinWayCancelListener(this));
		// The dialog is created before the listeners are attached, so the focus listener can be
		// given it.
		final CustomDialog customDialog = builder.create();
		passwordView
				.setOnEditorActionListener(new JoinWayEditorActionListener(this));
		passwordView
				.setOnFocusChangeListener(new DialogFocusListener(this, customDialog));

		customDialog.show();
	}

}

/*
 * Account protection screen that shows one of two layouts, chosen by whether ThemeUtils reports
 * the account as bound. onCreate hides the title bar and sets the layout, then initData sets the
 * default result, reads the third-party flag and calls initButtons and initAccountViews in that
 * order. The bound path shows the stored account name and email read-only. The unbound path
 * exposes username, password and email inputs and wires the empty_btn view to a listener. Umeng
 * analytics is paused and resumed along with the activity.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.ThemeUtils;

public class CalendarAccountProtect extends Activity {

	/**
	 * Read once in initData; it decides which layout is visible and which views are wired.
	 */
	private boolean isBound;

	private EditText usernameInput;
	private EditText passwordInput;
	private EditText emailInput;
	private View boundLayout;
	private View unboundLayout;

	/**
	 * Taken from the is3rdReg extra and false when the extra is absent; when true, the username
	 * registration row is hidden.
	 */
	private boolean is3rdReg;

	private void initData() {
		// The result starts as RESULT_CANCELED, so leaving without a later setResult reports a
		// cancel to the caller.
		setResult(RESULT_CANCELED);
		isBound = ThemeUtils.isAccountBound(this);
		unboundLayout = findViewById(R.id.unbound_layout);
		boundLayout = findViewById(R.id.bound_layout);

		Intent intent = this.getIntent();
		is3rdReg = intent.getBooleanExtra("is3rdReg", false); // 判断是否是第三方注册的用户
		// Both layouts are looked up before this point because initAccountViews toggles their
		// visibility.
		initButtons();
		initAccountViews();
	}

	private void initButtons() {
		// 操作按钮
		Button doneButton = (Button) this.findViewById(R.id.btn_right);
		doneButton.setText(R.string.protect_text);

		Button leftButton = (Button) this.findViewById(R.id.btn_two);
		leftButton.setVisibility(View.GONE);

		Button cancelButton = (Button) this.findViewById(R.id.btn_left);
		cancelButton.setOnClickListener(new AccountProtectCancelListener(this));
	}

	private void initAccountViews() {
		if (is3rdReg) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.username_register_layout);
			layout.setVisibility(View.GONE);
		}
		if (isBound) {
			// The bound branch reads name and email from the stored account rather than from any
			// input.
			Account userInfo = new AccountManager(this).getAccount();
			unboundLayout.setVisibility(View.GONE);
			boundLayout.setVisibility(View.VISIBLE);

			boundLayout.setOnClickListener(new AccountProtectBoundLayoutListener(this));
			TextView usernameText = (TextView) boundLayout
					.findViewById(R.id.username);
			usernameText.setText(userInfo.getAccountName());
			emailInput = (EditText) findViewById(R.id.email_input);
			// A null or empty email shows the lbl_unprotected text instead, and the field is then
			// disabled, so neither value can be edited here.
			if (userInfo.getEmail() != null && userInfo.getEmail().length() > 0)
				emailInput.setText(userInfo.getEmail());
			else
				emailInput.setText(getString(R.string.lbl_unprotected));
			emailInput.setEnabled(false);

			// empty_btn is hidden in the bound state and wired to a click listener only in the
			// unbound state.
			View emptyLayout = findViewById(R.id.empty_btn);
			emptyLayout.setVisibility(View.GONE);
		} else {
			boundLayout.setVisibility(View.GONE);
			unboundLayout.setVisibility(View.VISIBLE);
			usernameInput = (EditText) findViewById(R.id.username_input);
			passwordInput = (EditText) findViewById(R.id.password_input);
			emailInput = (EditText) findViewById(R.id.email_input);
			// This transformation hides only line-break characters, so the password is shown as
			// typed.
			passwordInput
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			// Turning off long clicks removes the long-press text menu on the password field.
			passwordInput.setLongClickable(false);

			RelativeLayout emptyLayout = (RelativeLayout) this
					.findViewById(R.id.empty_btn);
			emptyLayout.setOnClickListener(new AccountProtectEmptyClickListener(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.calendar_account_protect);
		initData();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so analytics tracks the time this screen is in the
		// foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

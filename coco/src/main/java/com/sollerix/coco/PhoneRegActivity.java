/*
 * Collects a phone number and requests a verification code for one of three flows chosen by intent
 * extras: password reset ("password"), phone binding ("bind"), or registration by default. After
 * an 11-character check and a confirm dialog, SendCodeTask posts the number to the flow's endpoint
 * and, on "ok", starts VerifyActivity with request code 2. onActivityResult finishes the flow.
 * Binding saves the returned phone on the session, reset passes the result back, and registration
 * logs in with the new credentials in the background and then syncs. When both flags are set, the
 * title and URL follow reset, but analytics events follow binding.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.AccountHelper;
import app.sync.adapter2.SyncRequester;
import com.sollerix.coco.preferences.LoginPrefs;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.HashUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkChecker;
import com.sollerix.coco.utils.CalendarLogoUploader;
import com.sollerix.coco.utils.http.NameValue;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneRegActivity extends BaseActivity {
	EditText phoneInput;
	private Button nextButton;
	/**
	 * Set from the "password" extra; it selects the reset title, endpoint and completion path.
	 */
	boolean isPasswordReset;
	/**
	 * Set from the "bind" extra; the binding analytics event also depends on whether a user is
	 * logged in.
	 */
	boolean isBinding;
	private TextView regLink;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_reg_layout);
		isBinding = getIntent().getBooleanExtra("bind", false);
		isPasswordReset = getIntent().getBooleanExtra("password", false);

		regLink = (TextView) findViewById(R.id.when_link);
		if(isBinding){
			if(AccountHelper.isLoginEnabled(this))
				MobclickAgent.onEvent(this, "bind_phone", "entered");
			else
				MobclickAgent.onEvent(this, "try_reg_phone", "entered");
		}else if (isPasswordReset) {
			MobclickAgent.onEvent(this, "password_phone", "entered");
		} else{
			MobclickAgent.onEvent(this, "reg_phone", "entered");
		}
		// The result defaults to cancelled, so every exit except the success paths in
		// onActivityResult reports cancellation to the caller.
		setResult(RESULT_CANCELED);
		setupViews();
	}
	
	private void setupViews(){
		findViewById(R.id.title_left_button).setOnClickListener(leftClickListener);
		nextButton = (Button) findViewById(R.id.title_right_button);
		nextButton.setBackgroundColor(0);
		nextButton.setText(R.string.next);
		nextButton.setOnClickListener(nextClickListener);
		// Only the registration flow makes regLink visible and clickable; the other flows leave it
		// as the layout defines it.
		if (isPasswordReset) {
			((Button)findViewById(R.id.title_text_button)).setText(R.string.reset_password);
		} else if(isBinding){
			((Button)findViewById(R.id.title_text_button)).setText("绑定手机");
		} else {
			regLink.setVisibility(View.VISIBLE);
			regLink.setOnClickListener(regClickListener);
			((Button)findViewById(R.id.title_text_button)).setText(R.string.phone_reg_text);
		}
		phoneInput = (EditText) findViewById(R.id.number);
	}
	/**
	 * 取消并退出此注册页面
	 */
	OnClickListener leftClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The keyboard is hidden before finishing; getSystemService may return null, hence the
			// check.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
			    imm.hideSoftInputFromWindow(phoneInput.getWindowToken(), 0);
			}

			finish();
		}		
	};

	/**
	 * 获取验证码并进入激活页
	 */
	OnClickListener nextClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			final String phone = phoneInput.getText().toString();
			// Only the length is checked: exactly 11 characters of any kind pass, while a
			// 10-character entry shows the wrong-phone dialog.
			if (phone.length() != 11) {
				new CustomDialog.Builder(PhoneRegActivity.this)
				.setTitle(getString(R.string.hint))
					.setMessage(getString(R.string.wrong_phone))
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					}).create().show();
			} else if( !NetworkChecker.isNetworkAvailable(PhoneRegActivity.this)) {
				Toast.makeText(PhoneRegActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
			} else {
				// Sending happens only from the positive button. The dialog is not cancelable, so
				// the user must choose send or cancel.
				new CustomDialog.Builder(PhoneRegActivity.this)
				.setTitle(getString(R.string.hint))
					.setMessage(String.format(getString(R.string.sending_notice), phone))
						.setNegativeButton(R.string.cancel, null)
					.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							new SendCodeTask(PhoneRegActivity.this)
								.setDialogTitle(R.string.sending_vcode)
								.setDialogMessage(R.string.please_wait)
								.setShowDialog(true)
								.execute(phone);
						}
					})
					.setCancelable(false).create().show();
			}
		}
		
	};
	
	
	OnClickListener regClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PhoneRegActivity.this, RegActivity.class);
				// Request code 3 marks a return from RegActivity in onActivityResult.
				startActivityForResult(intent,3);
		}		
	};
	
	/**
	 * doInBackground posts the number and returns "ok", the server's failure message, or null.
	 * onPostExecute turns that value into navigation or a toast. phoneNumber is stored here so
	 * onPostExecute can pass it to VerifyActivity.
	 */
	class SendCodeTask extends ContextAsyncTask<String, Void, String> {
		private String phoneNumber;
		public SendCodeTask(Context context) {
			super(context);
		}
		@Override
		protected String doInBackground(String... params) {			
			phoneNumber = params[0];
			
			List<NameValue> paramList = new ArrayList<NameValue>();
			paramList.add(new NameValue("phoneNumber", phoneNumber));
			
			// Endpoint precedence: reset over bind over registration.
			String url= "https://service.example/account/p-register.do";
			if (isPasswordReset) {
				url = "https://service.example/account/p-resetpwd.do";
			} else if(isBinding){
				url = "https://service.example/account/p-bind.do";
			}
			
			if(isBinding){
				if(AccountHelper.isLoginEnabled(PhoneRegActivity.this))
					MobclickAgent.onEvent(PhoneRegActivity.this, "bind_phone", "apply");
				else
					MobclickAgent.onEvent(PhoneRegActivity.this, "try_reg_phone", "apply");
			}else if (isPasswordReset) {
				MobclickAgent.onEvent(PhoneRegActivity.this, "password_phone", "apply");
				} else {
				MobclickAgent.onEvent(PhoneRegActivity.this, "reg_phone", "apply");
			}

			String returnJson = NetUtils.post(PhoneRegActivity.this, url, paramList);
			
			String result = null;
			// state "ok" gives "ok", and state "failed" with a msg field gives that msg. An empty
			// or null response, any other state, or a parse error leaves result null.
			if (returnJson != null && returnJson.length() > 0) {				
				try {
					JSONObject obj = new JSONObject(returnJson);
					String state = obj.getString("state");
					if (state.equals("ok")) {
						result = "ok";
					} else if (state.equals("failed") && obj.has("msg")){
						result = obj.getString("msg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			return result;
		}
		
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// null shows a generic failure toast, while a server message is shown as it is.
			if (result == null) {
				Toast.makeText(PhoneRegActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
			} else if (result.equals("ok")) {
				Intent intent = new Intent();
				intent.putExtra("number", this.phoneNumber);
				intent.putExtra("password", isPasswordReset);
				intent.putExtra("bind", isBinding);
				intent.setClass(PhoneRegActivity.this, VerifyActivity.class);
				startActivityForResult(intent,2);
			} else {
				Toast.makeText(PhoneRegActivity.this, result, Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// From RegActivity only a success is forwarded, together with its data; other results
		// leave this screen open.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			//从regActivity返回
			setResult(resultCode, data);
			finish();
		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {	//从验证页返回
				final AccountManager manager = new AccountManager(this);
				Account session = manager.getAccount();
				if (isBinding){
					Toast.makeText(this, "绑定手机成功", Toast.LENGTH_SHORT).show();
					setResult(Activity.RESULT_OK, data);
					// The phone comes from VerifyActivity's "phone" extra and is saved on the
					// current session before finishing.
					session.setPhone(data.getStringExtra("phone"));
					session.saveToPreferences(this);
					finish();
					return;
				}
				if (isPasswordReset) {
					setResult(RESULT_OK, data);
					finish();
					return;
				}
				// Registration: login runs off the UI thread behind a non-cancelable progress
				// dialog that is dismissed on finish.
				new ContextAsyncTask<String, String, String>(this) {

					@Override
					protected String runInBackground(String... strings) {
						AccountManager am = new AccountManager(PhoneRegActivity.this);
						Account session = am.getAccount();
						String phone = data.getStringExtra("phone");
						// The password from VerifyActivity is hashed before login. The login name
						// used is the "username" extra.
						String pwdHash = HashUtils.hash(data.getStringExtra("password"));
						String nick = data.getStringExtra("nick");
						String userName = data.getStringExtra("userId");
						userName = data.getStringExtra("username");
						// The primary calendar's logo from before login is captured first and uploaded
						// only when login returns "ok".
						String calendarLogo = new CalendarScheduleStore(PhoneRegActivity.this).getPrimaryCalendar().getLogo();
						String result = new AccountManager(PhoneRegActivity.this).signUp(PhoneRegActivity.this,
								userName, pwdHash, true);
						if(result.equals("ok")){
							CalendarLogoUploader.uploadCalendarLogo(PhoneRegActivity.this, calendarLogo);
						}
						return result;
					}

					@Override
					protected void onFinish(String result) {
						// A null or non-"ok" result shows a failure toast and the screen stays
						// open. "ok" triggers a full sync, marks the user as logged in,
						// reports the event and returns RESULT_OK.
						if(result == null) {
							Toast.makeText(PhoneRegActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
						} else if(result.equals("ok")) {
							new SyncRequester(PhoneRegActivity.this).syncAll();
							new LoginPrefs(PhoneRegActivity.this).setLoggedIn(true);
							new com.funambol.a.a.b(PhoneRegActivity.this).c();
							Toast.makeText(PhoneRegActivity.this, R.string.register_ok, Toast.LENGTH_SHORT).show();
							MobclickAgent.onEvent(PhoneRegActivity.this, "enter", getString(R.string.opt_register));
							setResult(Activity.RESULT_OK);
							finish();
						} else {
							Toast.makeText(PhoneRegActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
						}
						super.onFinish(result);
					}
				}.setDialogTitle(R.string.signing_in).setDialogMessage(R.string.please_wait).setShowDialog(true)
						.setCancelable(Boolean.valueOf(false)).setDismissOnFinish(true).start();
			} else if (resultCode == 4) {
				setResult(Activity.RESULT_CANCELED);
				finish();
			}
		}

	}
	
}

/*
 * Screen for changing the bound phone number in two steps. The current number arrives as the
 * phone_num extra. SendCodeTask posts the new number to request a verification code; when the
 * reply state is ok, a 60-second CodeCountDownTimer locks the get-code button. ChangePhoneTask
 * then posts the number and code, and on success returns the new number as the phone extra with
 * RESULT_OK. Text watchers and one shared click listener act on the two buttons, and the edited
 * flag decides whether leaving asks for confirmation.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.utils.DialogAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhoneNumActivity extends BaseActivity {
	EditText newPhoneEdit;
	EditText codeEdit;
	Button getCodeButton;
	Button submitButton;
	private CodeCountDownTimer countDownTimer;
	private TextView currentPhoneText;
	private String phoneNumber;
	/**
	 * Read by confirmExit: when true, leaving shows a confirmation dialog instead of finishing at
	 * once; it starts false and nothing in this class sets it.
	 */
	boolean edited = false;
	
	TextWatcher phoneWatcher = new PhoneNumberTextWatcher(this);
	TextWatcher codeWatcher = new CodeTextWatcher(this);
	/**
	 * One listener instance is shared by getCodeButton and submitButton in initViews.
	 */
	View.OnClickListener buttonClickListener = new ModifyPhoneNumClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.modify_phone_number);

		initTitleBar();

		initViews();
		
		// Must run after initViews, because it writes to currentPhoneText, which initViews looks
		// up.
		loadPhoneFromIntent();
	}

	/**
	 * Shows a server-supplied message with a single OK button handled by
	 * ModifyPhoneCancelDialogListener.
	 */
	private void showMessageDialog(String message) {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, new ModifyPhoneCancelDialogListener(this));
		builder.create().show();
	}
	private void initTitleBar() {
        Button title = (Button) findViewById(R.id.title);
        title.setText("更换手机号");

        Button btnMore = (Button) findViewById(R.id.btn_more);
        btnMore.setVisibility(View.GONE);

        Button btnOK = (Button) findViewById(R.id.btn_ok);
        // Removing the background leaves the cancel label shown as plain text in the title bar.
        btnOK.setBackgroundDrawable(null);
        btnOK.setText("取消");
        btnOK.setOnClickListener(new ModifyPhoneClickListener(this));

    }
	final void confirmExit() {
		if(edited) {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.dialog_title));
			builder.setMessage("您确定要放弃更换手机号吗？");
			builder.setPositiveButton(R.string.ok, new ModifyPhoneFinishDialogListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();
		}
		else
			finish();
	}
	/**
	 * True only when r.a returns false for both the new-number text and the code text.
	 */
	final boolean isInputFilled() {
		return !r.a(newPhoneEdit.getText().toString()) && !r.a(codeEdit.getText().toString());
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event is handled here and consumed by returning true; repeated
		// events go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cancels the countdown so its callbacks stop changing getCodeButton after the activity is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	private void loadPhoneFromIntent() {
		// Created here but started only after a successful code request. The total is 60,000 ms
		// with a tick every 1,000 ms, and each label uses whole seconds, so 45,300 ms remaining
		// shows as 45.
		countDownTimer = new CodeCountDownTimer(60000, 1000);
		Intent intent = getIntent();
		if (intent != null) {
			phoneNumber = intent.getStringExtra("phone_num");
		}
		// The current-number label keeps its layout text unless r.a returns false for the extra.
		if (!r.a(phoneNumber)) {
			currentPhoneText.setText("原手机号：" + phoneNumber);
		}
	}
	
	/**
	 * 更换手机验证码获取定时器
	 */
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button is made clickable again and its original label
			// is restored.
			getCodeButton.setClickable(true);
			getCodeButton.setEnabled(true);
			getCodeButton.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick keeps the button disabled and shows the remaining whole seconds followed
			// by the seconds suffix.
			getCodeButton.setClickable(false);
			getCodeButton.setEnabled(false);
			getCodeButton.setText(millisUntilFinished / 1000 + "秒");
		}

	}
	
	/**
	 * 获取更换手机号验证码的task
	 */
	class SendCodeTask extends DialogAsyncTask<String, String, String> {

		private String phone;

		public SendCodeTask(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			// r.a on the raw reply decides between a failure toast and parsing the reply as JSON.
			if (r.a(result)) {
				Toast.makeText(ModifyPhoneNumActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject object = new JSONObject(result);

					if (object.has("state")) {
						// The countdown starts only when state equals ok; any other state leaves
						// the get-code button as it was.
						if (object.getString("state").equals("ok")) {
							countDownTimer.start();
							Toast.makeText(ModifyPhoneNumActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
						} 
					}
					
					//显示消息，无论成功失败
					if (object.has("msg")) {
						String message = object.optString("msg", "");
						if (!r.a(message)) {
							showMessageDialog(message);
						}
					}

				} catch (JSONException e) {
					// A reply that is not valid JSON is only logged, and the user sees nothing.
					e.printStackTrace();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... strings) {
			// strings[0] is the new phone number, which is also stored in the phone field.
			phone = strings[0];

			List<NameValuePair> params = new ArrayList<>();
			params.add(new NameValuePair("phoneNumber", phone)); 
			return NetUtils.httpPost(ModifyPhoneNumActivity.this, "https://calendar-service.example/account/modifyBind.do", params);
		}

	}
	class ChangePhoneTask extends DialogAsyncTask<String, String, String> {

		private String phone;
		private String code;

		public ChangePhoneTask(Context context) {
			super(context);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (r.a(result)) {
				Toast.makeText(ModifyPhoneNumActivity.this, "手机号更换失败", Toast.LENGTH_SHORT).show();
				// On an r.a-true reply, two toasts are queued: the change-failed text, then the
				// network failure string.
				Toast.makeText(ModifyPhoneNumActivity.this, R.string.network_failed, Toast.LENGTH_SHORT).show();
			} else {
				try {
					JSONObject object = new JSONObject(result);

					if (object.has("state")) {
						if (object.getString("state").equals("ok")) {
							Toast.makeText(ModifyPhoneNumActivity.this, "手机号更换成功", Toast.LENGTH_SHORT).show();

							// On ok, the number that was posted is returned to the caller in the
							// phone extra before the activity finishes.
							Intent intent = new Intent();
							intent.putExtra("phone", phone);
							setResult(RESULT_OK, intent);
							finish();
						} 
					}
					
					//显示消息，无论成功失败
					if (object.has("msg")) {
						String message = object.optString("msg", "");
						if (!r.a(message)) {
							showMessageDialog(message);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(ModifyPhoneNumActivity.this, "手机号更换失败", Toast.LENGTH_SHORT).show();
				}
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... strings) {
			// Expects the new number, then the verification code; phone is kept so onPostExecute
			// can return it.
			phone = strings[0];
			code = strings[1];
			List<NameValuePair> params = new ArrayList<>();
			params.add(new NameValuePair("phoneNumber", phone));
			params.add(new NameValuePair("code", code));
			return NetUtils.httpPost(ModifyPhoneNumActivity.this, "https://calendar-service.example/account/modifyPhoneNumber.do", params);
		}

	}
	private void initViews() {
		currentPhoneText = (TextView) findViewById(R.id.current_phone);
		newPhoneEdit = (EditText) findViewById(R.id.edit_phone);
		newPhoneEdit.addTextChangedListener(phoneWatcher);
		codeEdit = (EditText) findViewById(R.id.code);
		codeEdit.addTextChangedListener(codeWatcher);
		getCodeButton = (Button) findViewById(R.id.get_code);
		getCodeButton.setOnClickListener(buttonClickListener);
		// Both buttons start disabled; within this class, only CodeCountDownTimer.onFinish
		// re-enables one of them, the get-code button.
		getCodeButton.setEnabled(false);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(buttonClickListener);
		submitButton.setEnabled(false);
	}
	
}

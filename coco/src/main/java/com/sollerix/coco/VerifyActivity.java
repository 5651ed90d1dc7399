/*
 * Runs the SMS verification step for a phone number in one of three modes, chosen by the "bind"
 * and "password" extras: registration, binding or password reset. A Timer ticks once a second from
 * 60 and posts each tick to the UI thread; resending a code restarts that timer. VerifyCodeTask
 * posts the number and the typed code to the endpoint for the mode. On success it either finishes
 * with the phone as the result or opens ProfileActivity with request code 2. ProfileActivity's
 * RESULT_OK, 4 or 5 is then passed on as this screen's own result.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.DialogAsyncTask;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class VerifyActivity extends BaseActivity {

	Button resendButton;
	EditText codeInput;
	TextView hintText;
	boolean isBinding;
	boolean isPasswordReset;

	private TextView tipText;
	private TextView phoneText;
	private String phoneNumber;

	/**
	 * Seconds left on the resend countdown. VerifyCountdownHolder lowers it by one on each timer
	 * tick, and resendCode sets it back to 60.
	 */
	int countdownSeconds = 60;
	Timer countdownTimer;

	View.OnClickListener resendClickListener = new VerifySendCodeClickListener(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When both flags are set, password reset wins in the choice of endpoint URL, while the
		// analytics label checks binding first.
		isBinding = getIntent().getBooleanExtra("bind", false);
		isPasswordReset = getIntent().getBooleanExtra("password", false);

		setContentView(R.layout.activity_verify);
		// The default result is cancelled, so backing out before verifying tells the caller that
		// nothing was verified.
		this.setResult(RESULT_CANCELED);

		// The buttons are wired before setupViews, which may finish the activity early when the
		// number extra is missing.
		setupButtons();
		setupViews();
	}

	private void setupViews() {
		phoneNumber = getIntent().getStringExtra("number");

		// With no number there is nothing to verify. Returning here also means countdownTimer is
		// never created, which is why onDestroy checks it for null.
		if (phoneNumber == null) {
			finish();
			return;
		}

		tipText = (TextView)findViewById(R.id.verify_tip);
		phoneText = (TextView)findViewById(R.id.verify_phone);

		String originalTip = getString(R.string.verify_content);
		// The highlighted phrase is put into the resource's format placeholder as an HTML font
		// tag, so only that phrase is coloured.
		String htmlTip = String.format(originalTip, "<font color=\"#35aceb\">验证短信</font>");
		tipText.setText(Html.fromHtml(htmlTip));
		phoneText.setText("+86 " + phoneNumber);
		hintText = (TextView)findViewById(R.id.verify_hint);

		countdownTimer = new Timer();
		// A delay of 0 runs the first tick at once, then one tick every 1000 ms.
		countdownTimer.scheduleAtFixedRate(new VerifyCountdownHolder(), 0, 1000);

		codeInput = (EditText)findViewById(R.id.verify_code);
		codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
	}

	private void setupButtons() {
		View startView = findViewById(R.id.verify_start);
		startView.setOnClickListener(new VerifyStartClickListener(this));

		Button cancelButton = (Button)findViewById(R.id.title_cancel);
		cancelButton.setText(R.string.back);

		resendButton = (Button)findViewById(R.id.verify_resend);
		resendButton.setBackgroundColor(Color.TRANSPARENT);
		resendButton.setText(R.string.verify_resend_button);
		resendButton.setOnClickListener(resendClickListener);
		resendButton.setEnabled(false);
	}

	/**
	 * Sends the typed code for checking; an empty field gets the invalid-code message.
	 */
	final void startVerify() {
		String code = codeInput.getText().toString().trim();
		if (code.length() == 0) {
			Toast.makeText(this, R.string.account_registration_verify_msg_invalid, Toast.LENGTH_SHORT).show();
			return;
		}
		new VerifyCodeTask(this).execute(code);
	}

	/**
	 * The "wait" button has no listener, so it only closes the dialog. The exit action goes
	 * through VerifyCancelClickListener, and touching outside the dialog does not dismiss it.
	 */
	void confirmExit() {
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setMessage("短信验证码可能略有延迟, 确定返回并重新开始?");
		builder.setPositiveButton("等待", null);
		builder.setNegativeButton("退出", new VerifyCancelClickListener(this));
		builder.setCancelOnTouchOutside(false);
		CustomDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Requests a new code, restarts the 60-second countdown and logs a "reapply" event. The event
	 * id depends on the mode: bind_phone when binding while logged in, try_reg_phone when binding
	 * otherwise, password_phone for a reset, and reg_phone for a plain registration.
	 */
	private void resendCode() {
		new SendCodeTask(this).execute();

		countdownSeconds = 60;
		// stop the previous countdown so only one timer ticks
		countdownTimer.cancel();
		countdownTimer.purge();
		// A cancelled Timer cannot take new tasks, so a fresh Timer is needed for the restarted
		// countdown.
		countdownTimer = new Timer();
		countdownTimer.scheduleAtFixedRate(new VerifyCountdownHolder(), 0, 1000);

		if (isBinding) {
			if (AccountHelper.isLoginEnabled(this)) {
				MobclickAgent.onEvent(this, "bind_phone", "reapply");
			} else {
				MobclickAgent.onEvent(this, "try_reg_phone", "reapply");
			}
		} else {
			if (isPasswordReset) {
				MobclickAgent.onEvent(this, "password_phone", "reapply");
			} else {
				MobclickAgent.onEvent(this, "reg_phone", "reapply");
			}
		}
	}

	/**
	 * TimerTask.run runs on the Timer's background thread. For that reason the view update is
	 * posted through runOnUiThread, while the counter is lowered here.
	 */
	class VerifyCountdownHolder extends TimerTask {
		final VerifyActivity outer = VerifyActivity.this;
		@Override
		public void run() {
			runOnUiThread(new VerifyCountdownRunnable(this));
			countdownSeconds--;
		}
	}

	/**
	 * A clickable text span that asks for a new code when tapped. It is drawn in a fixed blue with
	 * no underline.
	 */
	class VerifyHelpSpan extends ClickableSpan {
		public void onClick(View widget) {
			resendCode();
		}

		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.argb(255, 66, 173, 218));
			ds.setUnderlineText(false);
		}
	}

	/**
	 * Takes the code as params[0]. It returns "ok" on success, the server's msg when the state is
	 * "failed" and a msg is present, and null for an empty response, a parse error or any other
	 * state. It also captures nick and the "bind" field for onPostExecute.
	 */
	class VerifyCodeTask extends DialogAsyncTask<String, String, String> {

		String code;
		String nick = null;
		String nextStep = "continue";

		public VerifyCodeTask(Context context) {
			super(context);
		}

		protected String doInBackground(String... params) {
			code = params[0];
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new NameValuePair("phoneNumber", phoneNumber));
			nameValuePairs.add(new NameValuePair("code", code));
			String verifyURL = isPasswordReset ? "https://api.example/account/p-resetpwd-verify.do" :
					isBinding ? "https://api.example/account/p-bind-verify.do" : "https://api.example/account/p-register-verify.do";
			String result = NetUtils.httpPost(VerifyActivity.this, verifyURL, nameValuePairs);
			if (result != null && result.length() > 0) {
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					if (obj.has("nick"))
						nick = obj.getString("nick");
					// The server's "bind" field replaces the default "continue". Only the value
					// "end" changes the flow after success.
					if (obj.has("bind"))
						nextStep = obj.getString("bind");
					if (state.equals("ok"))
						return "ok";
					else if (state.equals("failed") && obj.has("msg"))
						return obj.getString("msg");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * A null result shows a generic invalid-code toast, and any string other than "ok" is
		 * shown as the server's message.
		 */
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null)
				showError();
			else if (result.equals("ok")) {
				if (isBinding && AccountHelper.isLoginEnabled(VerifyActivity.this))
					MobclickAgent.onEvent(VerifyActivity.this, "bind_phone", "done");
				// "end" completes the flow here and returns the phone as RESULT_OK. Any other
				// value passes the number, the code, the optional nick and both mode flags to
				// ProfileActivity under request code 2.
				if (nextStep.equals("end")) {
					Intent i = new Intent();
					i.putExtra("phone", phoneNumber);
					setResult(RESULT_OK, i);
					finish();
				} else {
					Intent i = new Intent();
					i.putExtra("number", phoneNumber);
					i.putExtra("code", code);
					if (nick != null) {
						i.putExtra("nick", nick);
					}
					i.putExtra("bind", isBinding);
					i.putExtra("password", isPasswordReset);
					i.setClass(VerifyActivity.this, ProfileActivity.class);
					startActivityForResult(i, 2);
				}
			} else {
				Toast.makeText(VerifyActivity.this, result, Toast.LENGTH_SHORT).show();
			}
		}

		void showError() {
			Toast.makeText(VerifyActivity.this, R.string.account_registration_verify_msg_invalid, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 2 is handled. RESULT_OK is passed on with its data, and 4 or 5 are passed
		// on without data. Any other code, such as a cancel, keeps this screen open so the user
		// can try again.
		if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				setResult(resultCode, data);
				finish();
			} else if (resultCode == 4) {
				setResult(4);
				finish();
			} else if (resultCode == 5) {
				setResult(5);
				finish();
			}
		}
	}

	/**
	 * Asks the server for a new code for phoneNumber at the endpoint for the mode. It uses the
	 * same "ok" / failed-msg / null response rules as VerifyCodeTask and reports each result with
	 * a toast.
	 */
	class SendCodeTask extends DialogAsyncTask<String, String, String> {

		public SendCodeTask(Context context) {
			super(context);
		}

		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null) {
				Toast.makeText(VerifyActivity.this, "获取验证码失败", Toast.LENGTH_SHORT).show();
			} else if (result.equals("ok")) {
				Toast.makeText(VerifyActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(VerifyActivity.this, result, Toast.LENGTH_SHORT).show();
			}
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(String... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new NameValuePair("phoneNumber", phoneNumber));
			String sendcodeURL = isPasswordReset ? "https://api.example/account/p-resetpwd.do" :
					isBinding ? "https://api.example/account/p-bind.do" : "https://api.example/account/p-register.do";
			String result = NetUtils.httpPost(VerifyActivity.this, sendcodeURL, nameValuePairs);
			if (result != null && result.length() > 0) {
				try {
					JSONObject obj = new JSONObject(result);
					String state = obj.getString("state");
					if (state.equals("ok")) {
						return "ok";
					} else if (state.equals("failed") && obj.has("msg")) {
						return obj.getString("msg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks from posting UI work to a destroyed activity. The null
		// check covers the early finish in setupViews.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer.purge();
		}
	}
}

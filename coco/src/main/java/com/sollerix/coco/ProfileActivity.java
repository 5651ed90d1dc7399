/*
 * Final step of phone registration, phone binding or password reset: it takes a nickname and
 * password, checks them, and posts them with the phone number and verification code from the
 * intent. The "bind" and "password" extras pick the mode; with neither set it is a new
 * registration. RegisterTask sends the request in the background and handleResponse acts on the
 * JSON reply: outside bind mode it stores the returned keys in the account session, then returns
 * the details with result -1. Other result codes are 0 by default, 4 when the user gives up on
 * registration, and 5 when the server reports an expired code.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.data.DeviceInfo;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetworkChecker;
import com.sollerix.coco.utils.http.NameValue;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ProfileActivity extends BaseActivity {
	private Button submitButton;
	/**
	 * Phone number and verification code come from intent extras and are sent with every request.
	 */
	private String phoneNumber;
	private String verifyCode;
	EditText nickEdit;
	EditText passwordEdit;
	/**
	 * Set from the "bind" and "password" extras; when both are false the screen is in registration
	 * mode.
	 */
	boolean bindMode;
	boolean resetPassword;
	/**
	 * Optional prefill for the nickname field from the "nick" extra.
	 */
	private String nickname;
	
	View.OnClickListener submitListener = new View.OnClickListener() {
		public void onClick(View v) {
			// Checks run in order: a validation message comes first, then the network, and only
			// then is the request sent.
			String errorMessage = ProfileActivity.this.validateInput();
			String nick = nickEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			if (errorMessage != null) {
				ProfileActivity.this.showToast(errorMessage);
			} else if (!NetworkChecker.isConnected(ProfileActivity.this)) {
				Toast.makeText(ProfileActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
			} else {
				
				// One analytics event per mode, with bind mode split by whether a user is already
				// logged in.
				if(bindMode){
					if(AccountHelper.isLoginEnabled(ProfileActivity.this)){
						MobclickAgent.onEvent(ProfileActivity.this, "bind_phone", "set_profile");//绑定手机号 设置用户信息
					}else{
						MobclickAgent.onEvent(ProfileActivity.this, "try_reg_phone", "set_profile");//注册手机号 设置用户信息
					}
				}else if(resetPassword){
					MobclickAgent.onEvent(ProfileActivity.this, "password_phone", "set_profile");//重置密码 设置用户信息
				}else{
					MobclickAgent.onEvent(ProfileActivity.this, "reg_phone", "set_profile");//注册手机号 设置用户信息
				}
				
				// The array order matters: sendRequest reads the nickname at index 0 and the
				// password at index 1.
				new RegisterTask(ProfileActivity.this).setDialogTitle(
						R.string.please_wait).setDialogMessage(R.string.loading).setCancelable(true)
						.execute(new String[]{nick, password});
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_layout);
		// RESULT_CANCELED, so leaving without submitting reports nothing.
		this.setResult(RESULT_CANCELED);
		bindMode = this.getIntent().getBooleanExtra("bind", false);
		resetPassword = this.getIntent().getBooleanExtra("password", false);
		phoneNumber = this.getIntent().getStringExtra("number");
		nickname = this.getIntent().getStringExtra("nick");
		verifyCode = this.getIntent().getStringExtra("code");
		// The account-created hints appear only in registration mode.
		if(!bindMode && !resetPassword){
			TextView hint = (TextView) findViewById(R.id.hint_text1);
			hint.setText(Html.fromHtml("注册成功，您的账号为："+"<font color=\"#35aceb\">"+phoneNumber+"</font>"));
			hint.setVisibility(View.VISIBLE);
			
			TextView hintText = (TextView) findViewById(R.id.hint_text2);
			hintText.setText("请继续完善以下信息：");
			hintText.setVisibility(View.VISIBLE);
		}
		this.setupTitleBar();
		this.bindViews();
	}

	private void bindViews() {
		this.submitButton = (Button) this.findViewById(R.id.login_button);
		this.submitButton.setOnClickListener(this.submitListener);
		this.nickEdit = (EditText) this.findViewById(R.id.nick_edit);
		this.passwordEdit = ((EditText) this.findViewById(R.id.password_edit));
		// The visible-password variation plus a single-line transformation shows the password as
		// plain text.
		this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		this.passwordEdit.setTransformationMethod(SingleLineTransformationMethod.getInstance());
		if(nickname != null){
			nickEdit.setText(nickname);
		}
		TextView hint = (TextView) this.findViewById(R.id.hint_text);
		if(resetPassword) {
			hint.setText(R.string.reset_pwd_hint);
		}
	}

	private void setupTitleBar() {
		// Both title buttons start hidden and the left one does nothing; registration mode below
		// shows it with a confirm dialog.
		this.findViewById(R.id.title_left_button).setVisibility(View.GONE);
		this.findViewById(R.id.title_right_button).setVisibility(View.GONE);
		this.findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		Button titleText = ((Button) findViewById(R.id.title_text_button));
		
		
		if (!bindMode && !resetPassword) {
			this.findViewById(R.id.title_left_button).setVisibility(View.VISIBLE);
			this.findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				    new CustomDialog.Builder(ProfileActivity.this).setMessage("如果返回即放弃注册, 确定要返回吗?").setNegativeButton("取消", null).setPositiveButton("返回注册页面",
				            new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int which) {
				                    // Result 4 tells the caller the user gave up on registration.
				                    ProfileActivity.this.setResult(4);
				                    ProfileActivity.this.finish();
				                }
				            }).setCancelable(false).create().show();
				}
			});
		}
		if(resetPassword) {
			titleText.setText(R.string.reset_password);
		} else {
			titleText.setText(R.string.fill_profile);
		}
	}

	/**
	 * The underscore is rejected first because \w in the pattern would accept it; the pattern then
	 * allows 2 to 20 CJK ideographs or word characters, so "ab" passes while "a" and "a_b" fail.
	 */
	private boolean isValidNick(String nick) {
		if(nick.contains("_")) {
			return false;
		}
		Pattern pattern = Pattern.compile("^[\\u4E00-\\u9FA5\\uF900-\\uFA2D\\w]{2,20}$");
		Matcher matcher = pattern.matcher(nick);
		return matcher.matches();
	}

	private void showToast(int hint) {
		Toast.makeText(this, hint, Toast.LENGTH_LONG).show();
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Returns the first failing message, or null when the nickname and password are acceptable.
	 */
	String validateInput() {
	    if(r.a(nickEdit.getText().toString())){
	        return getString(R.string.please_input_nick);
	    }
        if (!isValidNick(nickEdit.getText().toString())){
            return getString(R.string.nick_require);
        }
		if (passwordEdit.getText().length() == 0)
			return getString(R.string.alert_empty_password);
		// Password length must be 6 to 20 inclusive, so 5 characters fail and 6 pass.
		if ((passwordEdit.getText().length() < 6)
				|| (passwordEdit.getText().length() > 20)){
			return getString(R.string.alert_invalid_password);
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// In bind and reset modes back closes the screen as usual, and in registration mode it
		// only shows the confirm dialog.
		if (bindMode || resetPassword) {
			super.onBackPressed();
		} else {
			new CustomDialog.Builder(this).setMessage("如果返回即放弃注册, 确定要返回吗?").setNegativeButton("取消", null).setPositiveButton("返回注册页面",
			        new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                ProfileActivity.this.setResult(4);
			                ProfileActivity.this.finish();
			            }
			        }).create().show();
		}
	}

	/**
	 * Runs sendRequest in the background and hands its string response to handleResponse on
	 * completion.
	 */
	class RegisterTask extends ContextAsyncTask {
		protected String nickname;
		protected String password;

		@Override
		protected Object doInBackground(Object[] params) {
			return sendRequest((String[])params);
		}

		@Override
		protected void onPostExecute(Object params) {
			handleResponse((String)params);
		}

		public RegisterTask(Context context) {
			super(context);
		}

		protected void handleResponse(String response) {
			super.onPostExecute(response);
			// A null response is treated as a network failure and the screen stays open.
			if (response == null) {
				showToast(R.string.no_network);
				return;
			}
			try {
				JSONObject json = new JSONObject(response);
				if (json.getString("state").equals("ok")) {
				    // Bind mode returns the phone, password and nickname without touching the
				    // stored session.
				    if (bindMode) {
				        showToast(R.string.successfully_modified);
				        Intent data = new Intent();
	                    data.putExtra("phone", phoneNumber);
	                    data.putExtra("password", password);
	                    data.putExtra("nick", nickname);
	                    
	                    ProfileActivity.this.setResult(RESULT_OK, data);
	                    
	                    MobclickAgent.onEvent(ProfileActivity.this, "try_reg_phone", "done");//注册手机号 完成
	                    
	                    ProfileActivity.this.finish();
	                } else {
	                    // For reset and registration the two keys in the reply are saved into the
	                    // session before the result is set.
	                    AccountManager manager = new AccountManager(ProfileActivity.this);
                        Account session = manager.getAccount();
                        session.setHttpToken(json.getString("x-365-http-key"));
                        session.setHttpsToken(json.getString("x-365-https-key"));
                        session.saveToPreferences(ProfileActivity.this);
                        if (resetPassword) {
                            showToast(R.string.successfully_modified);
                            Intent data = new Intent();
                            data.putExtra("nick", nickname);
                            data.putExtra("phone", phoneNumber);
                            data.putExtra("password", password);
                            
                            ProfileActivity.this.setResult(RESULT_OK, data);
                            
                            MobclickAgent.onEvent(ProfileActivity.this, "password_phone", "done");//重置密码 完成
                            
                            ProfileActivity.this.finish();
                        } else {
    					    // getString throws if userid or username is missing, which the catch
    					    // below turns into the failure toast.
    					    String userId = json.getString("userid");
    					    String username = json.getString("username");
    					    
    					    // 传递注册成功的信息 告知前一个页面
    					    Intent data = new Intent();
    					    data.putExtra("phone", phoneNumber);
    					    data.putExtra("nick", nickname);
    					    data.putExtra("password", password);
    					    data.putExtra("userId", userId);
    					    data.putExtra("username", username);
    					    
    					    ProfileActivity.this.setResult(RESULT_OK, data);
    					    
    					    MobclickAgent.onEvent(ProfileActivity.this, "reg_phone", "done");//注册手机号 完成
    					    ProfileActivity.this.finish();
                        }
                    }
				} else if (json.getString("state").equals("failed")) {
					if (json.has("msg")) {
						showToast(json.getString("msg"));
					} else {
						showToast(R.string.op_fail);
					}
					if ((json.has("error"))
							&& (json.getString("error").equals("expired_code"))) {
						setResult(5);
						finish();
					}
				} else {
					showToast(R.string.op_fail);
				}
			} catch (Exception e) {
				e.printStackTrace();
				showToast(R.string.op_fail);
			}
		}

		/**
		 * Stores the nickname and password in the task so handleResponse can return them, then
		 * builds the shared parameters. Reset is checked before bind, so the password flag wins
		 * when both are set; reset and registration add the device id, and bind does not.
		 */
		protected String sendRequest(String... arg0) {
			nickname = arg0[0];
			password = arg0[1];
			List<NameValue> params = new ArrayList<NameValue>();
			params.add(new NameValue("phoneNumber", phoneNumber));
			params.add(new NameValue("code", verifyCode));
			params.add(new NameValue("nick", nickname));
			params.add(new NameValue("password", password));
			if(resetPassword) {
			    params.add(new NameValue("deviceId", new DeviceInfo(ProfileActivity.this).getDeviceId()));
				return NetUtils.postHttps(ProfileActivity.this,
						"https://api.calendar.example/account/p-resetpwd-done2.do", params);
			}
			if (bindMode) {
			    return NetUtils.postHttps(ProfileActivity.this,
			            "https://api.calendar.example/account/p-bind-done.do", params);
			}else{
				params.add(new NameValue("deviceId", new DeviceInfo(ProfileActivity.this).getDeviceId()));
			    return NetUtils.postHttps(ProfileActivity.this,
			            "https://api.calendar.example/account/p-register-done2.do", params);
			}
		}
	}
}

/*
 * Phone-number login screen. onCreate marks the result as cancelled, sets up the title bar and the
 * form, and validateInput checks the typed number and password. A login runs in LoginTask when
 * another activity returns request code 2 with phone and password extras. The password is encoded
 * and sent through AccountManager. On the reply ok, the screen stores a logged-in flag, starts a
 * full sync, sets RESULT_OK and finishes. Other replies are shown as toasts and recorded as
 * analytics events.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.DialogAsyncTask;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.PasswordEncoder;
import app.sync.adapter2.SyncRequester;

public class MobileActivity extends BaseActivity {
	/**
	 * Starts as unknown and is overwritten in doInBackground with the network type name.
	 */
	private String userId = "unknown";
	/**
	 * loginStartTime is set just before the network request; loginEndTime is set when the reply
	 * reaches onPostExecute.
	 */
	long loginStartTime;
	long loginEndTime;
	EditText ph;
	EditText password;
	private RelativeLayout rl;
	/**
	 * Created when the activity is constructed, before onCreate; these listeners are attached to
	 * views only in initViews and initTitleBar.
	 */
	View.OnClickListener onclicklistener = new MobileSubmitListener(this);
	private TextView register;
	View.OnClickListener regOnclickListener = new RecoverPasswordClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonelogin);
		// Defaults the result to cancelled, so leaving by back or closeActivity reports no login;
		// only the ok branch of LoginTask replaces it with RESULT_OK.
		setResult(RESULT_CANCELED);
		initTitleBar();
		initViews();
		
	}
	/**
	 * 2.界面初始化
	 */
	private void initViews(){
		rl = (RelativeLayout) this.findViewById(R.id.phon_loginok);
		rl.setOnClickListener(onclicklistener);
		password = (EditText) this.findViewById(R.id.password);
		ph = (EditText) this.findViewById(R.id.phonenumber);
		register = (TextView) this.findViewById(R.id.phone_regist);
		register.setOnClickListener(regOnclickListener);
	}
	/**
	 * 3.标题栏
	 */
	private void initTitleBar(){
		// Keeps the soft keyboard hidden when the screen opens, even though the form has edit
		// fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		Button title = (Button) findViewById(R.id.title);
		title.setText(getString(R.string.phonetealogin));
		View btnMore = findViewById(R.id.btn_more);
		btnMore.setVisibility(View.GONE);
		View btnOK = findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new MobileSubmitClickListener(this));
		
	}
	/**
	 * 4.登录验证
	 */
	final String validateInput(){
		String username = this.ph.getText().toString();
		String password = this.password.getText().toString();
		if (username.length() == 0)  return getString(R.string.phone_inputname);
		if(password.length() == 0)
			return getString(R.string.mobile_psd_error);
		else if (password.length() < 6 || password.length() > 20)
			return getString(R.string.username_password_error);
		else return null;
	}
	/**
	 * 5.退出登录
	 */
	final void closeActivity(){
		finish();
	}
	/**
	 *6.登录触发
	 */
    class LoginTask extends DialogAsyncTask<String, String, String> {
        public LoginTask(Context context) {
            super(context);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The phone number must be at index 0 and the plain password at index 1, matching the
            // execute call in onActivityResult.
            String username = strings[0];
            String password = strings[1];
            AccountManager accountManager = new AccountManager(MobileActivity.this);
            userId = NetworkHelper.getNetworkTypeName(MobileActivity.this);
            loginStartTime = System.currentTimeMillis();
            // Only the encoded password is passed on. onPostExecute separates the reply into four
            // cases: null, ok, other non-empty text, and empty text.
            return accountManager.loginByPhone(MobileActivity.this,username,  PasswordEncoder.encode(password));
        }

        @Override  
        protected void onPostExecute(final String msg) {  
            super.onPostExecute(msg);
            loginEndTime = System.currentTimeMillis();
            // A null reply and an empty reply both fall back to the generic failure string, while
            // any other non-ok text is shown as the toast itself.
            if (msg == null) {
            	MobclickAgent.onEvent(MobileActivity.this, "5'9_MobileActivity", "登录失败");
                Toast.makeText(MobileActivity.this, R.string.mobile_login_failed, Toast.LENGTH_SHORT).show();
            }
            else if (msg.equals("ok")) {
                // Persists the logged-in flag in the logined preferences file; commit writes it
                // synchronously before the sync starts.
                SharedPreferences preferences = getSharedPreferences("logined", MODE_PRIVATE);
                preferences.edit().putBoolean("login", true).commit();
                SyncRequester syncRequester = new SyncRequester(MobileActivity.this);
                syncRequester.syncAll();
            	MobclickAgent.onEvent(MobileActivity.this, "5'9_MobileActivity", "登录成功");
                Toast.makeText(MobileActivity.this, R.string.mobile_login_successful, Toast.LENGTH_SHORT).show();

                setResult(RESULT_OK);
                finish();
            }
            else if (msg.length() > 0) {
            	MobclickAgent.onEvent(MobileActivity.this, "5'9_MobileActivity", "登录失败："+msg);
                Toast.makeText(MobileActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
            else {
            	MobclickAgent.onEvent(MobileActivity.this, "5'9_MobileActivity", "登录失败");
                Toast.makeText(MobileActivity.this, R.string.mobile_login_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }	
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4){
		}
		else if (requestCode == 2) {
			// Only request code 2 with RESULT_OK starts a login, and data must then carry phone
			// and password extras.
			if (resultCode == RESULT_OK) {
				String username = data.getStringExtra("phone");
				String password = data.getStringExtra("password");

				LoginTask loginTask = new LoginTask(MobileActivity.this);
				loginTask.setTitle(R.string.def_username);
				loginTask.setMessage(R.string.login_on);
				// The progress dialog is indeterminate because the login call reports no progress
				// steps.
				loginTask.setIndeterminate(true);
				loginTask.execute(username, password);
			}
		}
	}
	@Override
	public void onBackPressed(){
		// Back goes through closeActivity, which keeps the current result: RESULT_CANCELED unless
		// a login succeeded.
		closeActivity();
	}
}

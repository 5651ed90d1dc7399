/*
 * Lets a user ask for a password-retrieval email. onCreate wires the title bar and the submit
 * area. checkEmailInput copies the typed address into the shared email field and rejects an empty
 * one with a toast. SendRetrieveEmailTask then posts that field to the account service off the
 * main thread and turns the reply into null for success or into a user-facing error message. Its
 * pre and post hooks show and dismiss a progress dialog, then show a confirmation dialog or a
 * toast and log an analytics event for the outcome.
 */
package com.sollerix.coco;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForgotPwdActivity extends BaseActivity {
	
	private RelativeLayout submitLayout ;
	
	EditText emailInput ;
	
	private String email ;
	
	/**
	 * Built with this activity when the instance is constructed, and attached to the submit area
	 * in initViews.
	 */
	View.OnClickListener submitClickListener = new ForgotPwdSubmitListener(this) ;                       

    private void initButtons() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Button btnTitle = (Button) findViewById(R.id.top_title_txt);
        btnTitle.setText(R.string.forgot_pwd);

        Button btnR = (Button) findViewById(R.id.top_right_button);
        btnR.setVisibility(View.GONE);
        Button btnCancel = (Button) findViewById(R.id.top_left_button);
        btnCancel.setOnClickListener(new ForgotPwdCloseListener(this));
    }

    /**
     * Stores the text in email even when it is empty; the text is not trimmed, so spaces alone
     * pass the check.
     */
    final boolean checkEmailInput(){
        email = emailInput.getText().toString() ;
        if(email.length() == 0){
            Toast.makeText(this,R.string.input_email,Toast.LENGTH_SHORT).show() ;
            return false ;
        }
        return true;
    }
	
    private void initViews() {
        emailInput = findViewById(R.id.email);
        submitLayout = findViewById(R.id.btn_submit);
        submitLayout.setOnClickListener(submitClickListener);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.forgot_pwd);
		// Both of these calls look up views in the layout set on the line above, so they must come
		// after it.
		initButtons();
		initViews() ;
	}
	
	/**
	 * Reads the outer email field when it runs, so checkEmailInput must have stored the current
	 * text before execute.
	 */
	class SendRetrieveEmailTask extends AsyncTask<String, String, String>{
		
		Context context ;
		ProgressDialog progressDialog ;
		
		public SendRetrieveEmailTask(Context context) {
			this.context = context ;
		}

		@Override
		protected String doInBackground(String... arg0) {
			List<HttpParams.NameValuePair> nvps = new ArrayList<HttpParams.NameValuePair>();
            nvps.add(new HttpParams.NameValuePair("email", email));
            String response =  NetUtils.httpPost(context,"https://service.example/account/m-send-retrieve-email.do", nvps);
	        // A null reply is reported as a network error before any JSON parsing.
	        if(response == null)
	        	return getString(R.string.network_error) ;
	        // A missing state key or malformed JSON throws and is caught. Like an unrecognised
	        // state such as "busy", it falls through to the unexpected-error message.
	        try {
				JSONObject jsonObj = new JSONObject(response);
				String state = jsonObj.getString("state");
				if(state.equals("invalid_email"))
					return getString(R.string.oem_e_invalid) ;
				else if(state.equals("nouser"))
					return getString(R.string.no_such_user) ;
				else if(state.equals("noconfirm"))
	        		return getString(R.string.noconfirmed);
				else if(state.equals("error"))
					return getString(R.string.sys_error) ;
				else if(state.equals("ok"))
					return null ;

			} catch (Exception e) {e.printStackTrace();}
	        return getString(R.string.unepected_exception) ;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = new ProgressDialog(context) ;
			progressDialog.setMessage(getString(R.string.handing_request)) ;
			progressDialog.setIndeterminate(true) ;
			progressDialog.show() ;
		} 
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss() ;
			// Null is the success marker from doInBackground; any other value is the message to
			// toast.
			if(result == null) {
				MobclickAgent.onEvent(ForgotPwdActivity.this,"5'9_ForgotPwdActivity","邮件发送成功");
				CustomDialog.Builder builder = new CustomDialog.Builder(context) ;
				builder.setTitle(R.string.retrieve_pwd) ;
				builder.setMessage(R.string.send_email_success) ;
				builder.setPositiveButton(R.string.confirm,new DismissDialogListener(this));
				builder.create().show() ;
			} else {
				MobclickAgent.onEvent(ForgotPwdActivity.this,"5'9_ForgotPwdActivity","失败："+result);
				Toast.makeText(context,result,Toast.LENGTH_SHORT).show() ;
			}
		}
	}

}

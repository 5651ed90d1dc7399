/*
 * Shows one permission-request message passed in through Intent extras and lets the user approve
 * or ignore it. onCreate reads the extras into fields before building the views, so both the views
 * and the click handlers see those values. Approving runs one of two background tasks, chosen by
 * the message type: type 101 posts the message id to grant a permission, and type 501 takes an
 * applicant id from the extend JSON and posts an access change for the calendar. After a
 * successful approval or an ignore, the caller gets RESULT_OK with messageId and acceptType (1
 * approved, 0 ignored). In every other case the result stays RESULT_CANCELED.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkChecker;
import com.sollerix.coco.utils.http.NameValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageApprover extends BaseActivity {
	/**
	 * Long.MIN_VALUE when the "messageId" extra is absent; the type 101 approve path then skips
	 * the request.
	 */
	long messageId;
	private Date time;
	private int acceptType;
	private String content;

    private String verification;
    /**
     * Raw JSON string; for type 501 it must hold "applicant_id".
     */
    String extend;

	/**
	 * Stays 0 when the "type" extra is absent, because the field keeps its default; only 101 and
	 * 501 make the approve button do anything.
	 */
	int type;
	/**
	 * Stays 0 when the "calendarID" extra is absent; used only by the type 501 request.
	 */
	long calendarId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.message_perm_approver);
		
		// Must run before setupViews, because setupContent copies time, content and verification
		// into the views when they are built.
		readIntentExtras();
		
		setupViews();
	}
	
	private void setupViews() {
		setupTitleBar();
		setupContent();
	}
	
	private void setupTitleBar() {
		((Button)findViewById(R.id.title_text_button)).setText("详情");
		((Button)findViewById(R.id.title_left_button)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MessageApprover.this, "MessageApprover", "回退");
				finish();
			}
		});
		((Button)findViewById(R.id.title_right_button)).setVisibility(View.GONE);
	}
	
	private void setupContent() {
		TextView timeText = (TextView) findViewById(R.id.time);
		// Minute precision with no seconds, in the device's default time zone and locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// time is null when the "time" extra was missing, so the field is left blank.
		timeText.setText(time!=null ? sdf.format(time) : "");
		
		((TextView)findViewById(R.id.des)).setText(content);
		((TextView)findViewById(R.id.ext)).setText(verification);
		
		((TextView)findViewById(R.id.approve)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                MobclickAgent.onEvent(MessageApprover.this, "MessageApprover", "批准申请");
				// Without a network only a toast is shown and the activity stays open.
				if(NetworkChecker.isNetworkAvailable(MessageApprover.this)) {
                    if (type == 101) {
                        if( messageId != Long.MIN_VALUE)
                            new GrantPermissionTask(MessageApprover.this, messageId).startTask(new Void[0]);
                    } else if(type == 501) {
                        MobclickAgent.onEvent(MessageApprover.this, "623_MessageApprover", "申请成为管理员-同意");
                        long applicantId =  Long.MIN_VALUE;
                        // JSON is parsed only when r.a(extend) is false; a parse error is only
                        // logged, so the tap then has no visible effect.
                        if(!r.a(extend)) {
                            try {
                                JSONObject jsonObject = new JSONObject(extend);
                                if(jsonObject.has("applicant_id")) {
                                    applicantId = jsonObject.getLong("applicant_id");
                                    if(applicantId != Long.MIN_VALUE)
                                        new AdjustAccessTask(MessageApprover.this, calendarId, applicantId).startTask(new Void[0]);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
					Toast.makeText(MessageApprover.this, R.string.no_network, Toast.LENGTH_LONG).show();
				}
			}
		});
		
		((TextView)findViewById(R.id.ignore)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if(type == 501)
                    MobclickAgent.onEvent(MessageApprover.this, "623_MessageApprover", "申请成为管理员-忽略");
                MobclickAgent.onEvent(MessageApprover.this, "MessageApprover", "忽略申请");
				// Ignoring needs no request: the id goes back with acceptType 0 and the screen
				// closes.
				Intent data = new Intent();
				data.putExtra("messageId", messageId);
				data.putExtra("acceptType", 0);
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
	
	private void readIntentExtras() {
		// Set first so that leaving by the back button, or after a failed approval, reports
		// RESULT_CANCELED unless a later path replaces it.
		setResult(RESULT_CANCELED);

		Intent intent = getIntent();
		
		messageId = intent.getLongExtra("messageId", Long.MIN_VALUE);
		// Long.MIN_VALUE is the sentinel for "no time given", and it leaves time null.
		long timestamp = intent.getLongExtra("time", Long.MIN_VALUE);
		if( timestamp != Long.MIN_VALUE )
			time = new Date(timestamp);
		content = intent.getStringExtra("content");
		verification = intent.getStringExtra("verification");
		acceptType = intent.getIntExtra("acceptType", -1);

        // The hasExtra guards keep the field defaults (null, 0, 0) when these extras are missing.
        if(intent.hasExtra("extend"))
            extend = intent.getStringExtra("extend");
        if(intent.hasExtra("type"))
            type = intent.getIntExtra("type", Integer.MIN_VALUE);
        if(intent.hasExtra("calendarID"))
            calendarId = intent.getLongExtra("calendarID", Long.MIN_VALUE);
	}
	
	/**
	 * doInBackground runs the POST off the main thread, and onPostExecute turns the Boolean into a
	 * result and a toast. Its own messageId field holds the id passed in, which shadows the
	 * activity's field.
	 */
	class GrantPermissionTask extends ContextAsyncTask<Void, Void, Boolean> { 
		long messageId;
		public GrantPermissionTask(Context context, long messageId) {
			super(context);
			this.messageId = messageId;
			setProgressMessage(R.string.searching_calendar_apply_to_join);
			
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// A null result counts as failure, which avoids unboxing null.
			if(result != null && result) {
				Intent data = new Intent();
				data.putExtra("messageId", messageId);
				data.putExtra("acceptType", 1);
				setResult(RESULT_OK, data);
				finish();
				Toast.makeText(MessageApprover.this, R.string.grantsuccessfully, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(MessageApprover.this, R.string.grantfailed, Toast.LENGTH_SHORT).show();
			}
		}
		
		@Override
		protected Boolean doInBackground(Void... arg0) {
			return requestGrantPermission();
		}
		/**
		 * Returns true only for a non-empty JSON reply whose "state" equals "ok" in any case:
		 * {"state":"OK"} gives true, while {"state":"fail"}, a reply without "state" or unparsable
		 * text gives false.
		 */
		private boolean requestGrantPermission() {			
			List<NameValue> params = new ArrayList<NameValue>();
			params.add(new NameValue("messageID", String.valueOf(messageId)));
			String json = NetUtils.post(MessageApprover.this, "https://api.calendar.example/app/grantPermission.do", params);
			boolean ret = false;
			if(json!=null && !json.equals("")) {
				try {
					JSONObject jo = new JSONObject(json);
					if(jo.has("state")) {
						String state = jo.getString("state");
						if(state.equalsIgnoreCase("ok"))
							ret = true;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}//end of try
			}//end of if(json)
			return ret;
		}
	}

    /**
     * The request returns the raw reply string, and parsing happens in onPostExecute on the main
     * thread.
     */
    class AdjustAccessTask extends ContextAsyncTask<Void, Void, String> {
        long calendarId;
        long userId;
        public AdjustAccessTask(Context context, long calendarId, long userId) {
            super(context);
            this.calendarId = calendarId;
            this.userId = userId;
            setProgressMessage(R.string.searching_calendar_apply_to_join);
        }
        @Override
        protected void onPostExecute(String string) {
            super.onPostExecute(string);
            // When r.a(string) is true only the failure toast appears and the screen stays open.
            if(r.a(string))
                Toast.makeText(MessageApprover.this,"调整用户权限失败",Toast.LENGTH_SHORT).show();
            else {
                try {
                    JSONObject jo = new JSONObject(string);
                    // A reply with no "state" key, or one that is not JSON, shows nothing and
                    // leaves the screen open; the exception is only logged.
                    if(jo.has("state")) {
                        String state = jo.getString("state");
                        if(state!=null && state.equalsIgnoreCase("ok")) {
                            Intent data = new Intent();
                            // messageId here is the activity's field, because this task declares
                            // none.
                            data.putExtra("messageId", messageId);
                            data.putExtra("acceptType", 1);
                            setResult(RESULT_OK, data);
                            finish();
                            Toast.makeText(MessageApprover.this,"已将其设为管理员",Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(MessageApprover.this,"调整用户权限失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected String doInBackground(Void... arg0) {
            return requestAdjustAccess();
        }

        private String requestAdjustAccess() {
            List<NameValue> params = new ArrayList<NameValue>();
            params.add(new NameValue("calendarID", String.valueOf(calendarId)));
            params.add(new NameValue("userId", String.valueOf(userId)));
            // Fixed access level 2; on "ok" the success toast reports that the user was made an
            // administrator.
            params.add(new NameValue("newAccessType", String.valueOf(2)));
            return NetUtils.post(MessageApprover.this, "https://api.calendar.example/app/adjustUserAccess.do", params);
        }

    }
}

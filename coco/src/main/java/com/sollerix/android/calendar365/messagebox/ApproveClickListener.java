/*
 * Handles the approve button of the approver screen. It logs an analytics event and checks the
 * network, then starts one of two background tasks on the enclosing MessageApprover, chosen by its
 * type field. Type 101 grants permission for messageId. Type 501 reads applicant_id from the JSON
 * in extend and adjusts that applicant's access to calendarId. Without a network only a toast is
 * shown.
 */
package com.sollerix.android.calendar365.messagebox;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.NetworkHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ApproveClickListener implements OnClickListener {
		
		final MessageApprover app;
		
		ApproveClickListener(MessageApprover app) {
			this.app = app;
		}

		public void onClick(View arg0) {
			MobclickAgent.onEvent(app, "MessageApprover", "批准申请");
			if (NetworkHelper.isNetworkAvailable(app)) {
				if(app.type == 101){
					// A messageId of Long.MIN_VALUE ends the click with no task started and
					// nothing shown to the user.
					if(app.messageId == Long.MIN_VALUE) {
						return;
					}
					app.new GrantPermissionTask(app, app.messageId).startTask(new Void[0]);
				//批准申请成为管理员
				}else if(app.type == 501){
					MobclickAgent.onEvent(app, "623_MessageApprover", "申请成为管理员-同意");
					if(r.a(app.extend)) {
						return;
					}
					try {
						JSONObject msg = new JSONObject(app.extend);
						if(msg.has("applicant_id")) {
							long applicant_id = msg.getLong("applicant_id");
							if(applicant_id == Long.MIN_VALUE) {
								return;
							}
							app.new AdjustAccessTask(app, app.calendarId, applicant_id).startTask(new Void[0]);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				Toast.makeText(app, R.string.network_not_available, Toast.LENGTH_LONG).show();
			}
		}
	}

/*
 * Handles ignoring an application on MessageApprover. It logs analytics, with an extra event for
 * type 501. It then returns RESULT_OK with the messageId and an acceptType of 0 to the caller and
 * finishes the screen.
 */
package com.sollerix.android.calendar365.messagebox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

class IgnoreClickListener implements OnClickListener {
		
		final MessageApprover app;
		
		IgnoreClickListener(MessageApprover app) {
			this.app = app;
		}

		public void onClick(View arg0) {
			//申请成为管理员-忽略
			if(app.type==501){
				MobclickAgent.onEvent(app, "623_MessageApprover", "申请成为管理员-忽略");
			}
			MobclickAgent.onEvent(app, "MessageApprover", "忽略申请");
			Intent data = new Intent();
			data.putExtra("messageId", app.messageId);
			data.putExtra("acceptType", 0);
			app.setResult(Activity.RESULT_OK, data);
			app.finish();
		}
	}

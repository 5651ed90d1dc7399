/*
 * Logs an analytics event, then finishes the MessageApprover it was built with, closing that
 * screen.
 */
package com.sollerix.android.calendar365.messagebox;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;

class BackClickListener implements OnClickListener {
		
		final MessageApprover app;
		
		BackClickListener(MessageApprover app) {
			this.app = app;
		}

		public void onClick(View arg0) {
			MobclickAgent.onEvent(app, "MessageApprover", "回退");
			app.finish();
		}
	}

/*
 * Closes the given MsgResponse by calling finish, the same action the cancel handler takes.
 */
package com.sollerix.android.calendar365.messagebox;

import android.view.View;
import android.view.View.OnClickListener;

class CloseClickListener implements OnClickListener {
		final MsgResponse response;
		
		CloseClickListener(MsgResponse response) {
			this.response = response;
		}

		@Override
		public void onClick(View v) {
			response.finish();
		}
	}

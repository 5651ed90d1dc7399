/*
 * Finishes the MsgResponse activity it was given on any click and does nothing else.
 */
package com.sollerix.android.calendar365.messagebox;

import android.view.View;
import android.view.View.OnClickListener;

class CancelClickListener implements OnClickListener {
		final MsgResponse response;
		
		CancelClickListener(MsgResponse response) {
			this.response = response;
		}

		@Override
		public void onClick(View v) {
			response.finish();
		}
	}

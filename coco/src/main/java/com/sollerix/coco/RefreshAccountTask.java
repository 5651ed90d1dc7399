package com.sollerix.coco;

import android.content.Context;
import android.view.View;

import com.funambol.util.r;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

/**
 * Fetches account details in the background, then rebinds the account screen.
 */
class RefreshAccountTask extends ProgressDialogTask<Void, Void, Boolean> {
	final ThirdAccountActivity activity;

	RefreshAccountTask(ThirdAccountActivity _context, Context _parent) {
		super(_parent);
		this.activity = _context;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		// Runs off the main thread.
		return AccountUtils.fetchPersonDetail(activity);
	}

	@Override
	protected void dismissDialog(Boolean result) {
		// The fetch result is stored before bindAccountData runs.
		activity.refreshing = result;
		activity.bindAccountData();

		// Only when bindWeixin is set and r.a accepts the account name is a tap simulated on the
		// WeChat row (2131233082) of the binding block.
		if (activity.bindWeixin && r.a(activity.account.getAccountName())) {
			View view = activity.bindingLayout.findViewById(2131233082);
			view.performClick();
		}
		super.dismissDialog(result);
	}
}

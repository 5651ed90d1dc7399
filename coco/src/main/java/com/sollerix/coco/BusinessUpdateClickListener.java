package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

/**
 * The account setup button opens the account protection screen with request code 10; its
 * RESULT_OK comes back to BusinessUpdateGuide.onActivityResult.
 */
class BusinessUpdateClickListener implements View.OnClickListener {
	final BusinessUpdateGuide guide;

	BusinessUpdateClickListener(BusinessUpdateGuide guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(guide, CalendarAccountProtect.class);
		guide.startActivityForResult(intent, 10);
	}
}

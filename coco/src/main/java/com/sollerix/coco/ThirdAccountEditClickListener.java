/*
 * Click handler that records an analytics event, then opens an account screen for a result under
 * request code 9. It opens CalendarAccountEdit normally, or CalendarAccountReset while the
 * activity's refreshing flag is set.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ThirdAccountEditClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
	MobclickAgent.onEvent(thirdAccountActivity, "600_ThirdAccountActivity", "\u4FEE\u6539\u8D26\u53F7\u4FE1\u606F");
	Intent intent = new Intent();
	if (!thirdAccountActivity.refreshing) {
	    intent.setClass(thirdAccountActivity, CalendarAccountEdit.class);
	    // Both branches use request code 9, so a result handler cannot tell by the code alone
	    // which screen replied.
	    thirdAccountActivity.startActivityForResult(intent, 9);
	} else {
	    intent.setClass(thirdAccountActivity, CalendarAccountReset.class);
	    thirdAccountActivity.startActivityForResult(intent, 9);
	}
    }

    final ThirdAccountActivity thirdAccountActivity;

    ThirdAccountEditClickListener(ThirdAccountActivity thirdAccountActivity) {
	this.thirdAccountActivity = thirdAccountActivity;
    }
}

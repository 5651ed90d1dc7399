/*
 * Cancel button of a logout dialog: it dismisses the dialog and records an analytics event against
 * the holder's activity.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

class ThirdAccountLogoutCancelListener implements android.content.DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int i) {
	dialog.dismiss();
	MobclickAgent.onEvent(owner.activity, "610_ThirdAccountActivity", "\u767B\u51FA\u53D6\u6D88");
    }

    final ThirdAccountHolder owner;

    ThirdAccountLogoutCancelListener(ThirdAccountHolder owner) {
	this.owner = owner;
    }
}

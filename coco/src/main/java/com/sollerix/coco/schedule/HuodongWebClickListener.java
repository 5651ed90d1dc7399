/*
 * Handles taps on two views of HuodongWebView, told apart by their resource id. One view tries
 * openQqChat; if that fails, it copies a fixed group number to the clipboard and shows a toast.
 * The other view builds a CustomDialog whose buttons are HuodongWebCancelListener and
 * HuodongWebConfirmListener.
 */
package com.sollerix.coco.schedule;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class HuodongWebClickListener implements View.OnClickListener {
	final HuodongWebView view;

	HuodongWebClickListener(HuodongWebView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Ids other than the two handled cases match no branch and do nothing.
		switch (v.getId()) {
			case 2131232516:
				// Fall back to copying the group number when the QQ chat can't be opened
				if (!view.openQqChat("Jz1Slf2LAOF1O9XPhIyW6dwAALYKs_95")) {
					ClipboardManager cmb = (ClipboardManager) view.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText("123456789");
					Toast.makeText(view, "QQ群号已复制", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2131232282:
				CustomDialog.Builder builder = new CustomDialog.Builder(view);
				builder.setTitle(R.string.huodong_guanzhu);
				builder.setMessage(R.string.huodong_weixinhaoke);
				builder.setNegativeButton(R.string.cancel, new HuodongWebCancelListener(this));
				builder.setPositiveButton(R.string.alert_dialog_ok, new HuodongWebConfirmListener(this));
				builder.create().show();

				break;
		}
	}
}

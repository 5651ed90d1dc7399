/*
 * Hosts a centered, dimmed dialog telling the user that a calendar's reminders can be switched off
 * on its detail page. Cancelling the dialog and tapping its close icon are both routed to
 * listeners bound to this activity.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class CalendarAlertGuide extends BaseActivity {

	/**
	 * HTML text; Html.fromHtml renders the font tag so the detail-page name appears in colour.
	 */
	String alertMessage="如果您不想再收到某个日历的提醒， 您可以在" +
			"<font color='#0d9cf7'>日历详情</font>页把它关掉! ";
	
	Dialog alertDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		alertDialog=new Dialog(this);
		alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDialog.setContentView(R.layout.calendar_alert_guide);
		alertDialog.getWindow().setGravity(Gravity.CENTER);
		// Darkens what lies behind the dialog by 0.6 on the scale from 0 (no dimming) to 1 (fully
		// dark).
		alertDialog.getWindow().getAttributes().dimAmount=0.6f;
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setOnCancelListener(new DialogCancelListener(this));
		alertDialog.show();
		
		TextView textView=(TextView)alertDialog.findViewById(R.id.textview_Profile_ListItem);
		textView.setText(Html.fromHtml(alertMessage));
		
		ImageView closeIcon=(ImageView)alertDialog.findViewById(R.id.imageView1);
		closeIcon.setOnClickListener(new CloseClickListener(this));
	}
	
	@Override
	protected void onDestroy() {
		// A dialog still showing when the activity is destroyed would leak its window, so it is
		// dismissed first.
		if(alertDialog!=null && alertDialog.isShowing()){
			alertDialog.dismiss();
		}
		super.onDestroy();
	}

}

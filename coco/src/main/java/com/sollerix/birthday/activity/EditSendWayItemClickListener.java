/*
 * Handles taps on the birthday editor's send-way list. Positions 0 and 1 open SendBlessingActivity
 * with the position as the "sendWay" extra. Position 2 goes to the activity's handleOtherSendWay.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

class EditSendWayItemClickListener implements AdapterView.OnItemClickListener {

	final EditBirthdayActivity activity;

	EditSendWayItemClickListener(EditBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		
        MobclickAgent.onEvent(activity, "5'9_BirthEditFragment", "选择生日祝福发送方式");
        // Any other position does nothing beyond the analytics event logged above.
        if(i == 0 || i == 1)
        {
			Intent intent = new Intent();
		    intent.putExtra("sendWay", i);
		    intent.setClass(activity, SendBlessingActivity.class);
		    activity.startActivity(intent);
        }
        else if(i == 2)
        {
        	activity.handleOtherSendWay();
        }
	}

}

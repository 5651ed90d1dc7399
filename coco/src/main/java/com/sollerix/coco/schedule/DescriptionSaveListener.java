/*
 * Click handler for the description screen: text over 3000 characters shows a warning dialog and
 * leaves the screen open, and anything else goes back to the caller under the "des" extra with
 * RESULT_OK before the screen closes.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class DescriptionSaveListener implements View.OnClickListener{
	DescriptionSaveListener(ScheduleDescriptionActivity activity){
		this.activity = activity;
	}
	final ScheduleDescriptionActivity activity;
    @Override
	public void onClick(View v) {
		String des = activity.descriptionEdit.getText().toString();
		if(des!=null&&des.length() > 3000)
		{
			// The 3000 here and the 3000 in the check above are separate literals, so a new limit
			// must change both.
			String info = String.format(activity.getString(R.string.over_des_limit),3000);
			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			builder.setTitle(R.string.warn);
			builder.setMessage(info);
			builder.setPositiveButton(R.string.ok, null);
			builder.create().show();
			return;
		}
		else
		{
			MobclickAgent.onEvent(activity, "5'9_ScheduleDescriptionActivity", "保存日程备注");
			Intent intent = new Intent();
			intent.putExtra("des", des);
			activity.setResult(ScheduleDescriptionActivity.RESULT_OK, intent);
			activity.finish();
			// The keyboard is hidden only after setResult and finish.
			activity.hideKeyboard();
		}
	}
}

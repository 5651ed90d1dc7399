/*
 * Handles the delete button. It logs an analytics event and asks the activity to count the ticked
 * items. With at least one ticked item it opens a confirm dialog whose two buttons get this
 * listener. With none it shows a toast instead.
 */
package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

class DeleteClickListener implements View.OnClickListener {

	final DeleteBirthdayActivity activity;
	
	DeleteClickListener(DeleteBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
        MobclickAgent.onEvent(activity, "5'9_DeleteBirthdayActivity", "删除");
        // The count is stored on the activity before the check and also fills the message's format
        // placeholder.
        activity.selectedCount = activity.countSelected();
        if(activity.selectedCount > 0)
        {
        	CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        	builder.setMessage(String.format(activity.getString(R.string.birthday_delete_confirm), activity.selectedCount));
        	builder.setPositiveButton(R.string.alert_dialog_ok, new DeleteConfirmListener(this));
        	builder.setNegativeButton(R.string.alert_dialog_cancel, new DeleteCancelListener(this));
        	builder.create().show();
        }
        else
        {
    		// A count of zero, or anything below it, lands here, so no dialog opens.
    		Toast.makeText(activity, R.string.birthday_delete_no_select, Toast.LENGTH_LONG).show();
        }		
	}

}

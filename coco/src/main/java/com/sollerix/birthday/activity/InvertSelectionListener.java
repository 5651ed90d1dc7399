/*
 * Handles the invert-selection button. It flips every delete item's checked flag, counts the items
 * that end up checked, reports that count to the activity and redraws the list when it has an
 * adapter.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class InvertSelectionListener implements View.OnClickListener {

	final DeleteBirthdayActivity activity;
	
	InvertSelectionListener(DeleteBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) { 
		MobclickAgent.onEvent(activity, "5'9_DeleteBirthdayActivity", "反选");
		int count = 0;
		for(DeleteBirthdayActivity.DeleteItem item : activity.items)
		{
			// The count is taken after the flip. For example, 2 checked out of 5 becomes 3
			// checked.
			item.checked = !item.checked;
			if (item.checked) {
				count++;
			}
		}
		activity.updateSelectedCount(count);
		DeleteBirthdayActivity.DeleteAdapter adapter = (DeleteBirthdayActivity.DeleteAdapter) activity.listView.getAdapter();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
}

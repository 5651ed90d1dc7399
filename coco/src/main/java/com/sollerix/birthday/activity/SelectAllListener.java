/*
 * Handles the select-all button. It ticks every delete item, reports that many as selected and
 * redraws the list when it has an adapter.
 */
package com.sollerix.birthday.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class SelectAllListener implements View.OnClickListener {

	final DeleteBirthdayActivity activity;
	
	SelectAllListener(DeleteBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) { 
		MobclickAgent.onEvent(activity, "5'9_DeleteBirthdayActivity", "选择全部");
		int count = 0;
		for(DeleteBirthdayActivity.DeleteItem item : activity.items)
		{
			item.checked = true;
			// Every item is counted, so the reported count equals the list size; an empty list
			// reports 0.
			count++;
		}
		activity.updateSelectedCount(count);
		DeleteBirthdayActivity.DeleteAdapter adapter = (DeleteBirthdayActivity.DeleteAdapter) activity.listView.getAdapter();
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}
}

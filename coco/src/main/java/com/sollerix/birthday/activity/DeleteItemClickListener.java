/*
 * Handles a tap on a delete-list row. It flips the tapped item's checked flag, recounts the
 * checked items in the activity's list, reports the count and redraws the rows.
 */
package com.sollerix.birthday.activity;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.Iterator;

class DeleteItemClickListener implements AdapterView.OnItemClickListener {

	final DeleteBirthdayActivity activity;
	
	DeleteItemClickListener(DeleteBirthdayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		
        MobclickAgent.onEvent(activity, "5'9_DeleteBirthdayActivity", "选择删除项");
        DeleteBirthdayActivity.DeleteAdapter deleteAdapter = (DeleteBirthdayActivity.DeleteAdapter) adapterView.getAdapter();
        DeleteBirthdayActivity.DeleteItem deleteItem = deleteAdapter.getItem(i);
        deleteItem.checked = !deleteItem.checked;
        // A full recount, rather than adding or subtracting one, gives the right total whatever
        // the other items hold. For example, 3 checked plus one more tap on a checked row gives 2.
        int count = 0;
        for(Iterator<DeleteBirthdayActivity.DeleteItem> iterator = activity.items.iterator(); iterator.hasNext();)
        {
        	DeleteBirthdayActivity.DeleteItem item = iterator.next();
        	if(item.checked)
        		count++;
        }
        activity.updateSelectedCount(count);
        deleteAdapter.notifyDataSetChanged();
	}

}

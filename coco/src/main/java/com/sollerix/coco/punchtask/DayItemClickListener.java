package com.sollerix.coco.punchtask;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.view.CustomDialog;

/**
 * A {@link android.widget.AdapterView.OnItemClickListener} responsible for dealing with the selection or deselection of
 * a day of the week as part of selecting a repeating schedule of the alarm.
 */
class DayItemClickListener implements AdapterView.OnItemClickListener {

	final PunchTaskSetAlarmAcitvity activity;

	final TextView summaryView;

	/**
	 * Toggles one weekday; the position indexes weekdayChecked, Monday=0 to Sunday=6.
	 */
	DayItemClickListener(PunchTaskSetAlarmAcitvity activity, TextView summaryView) {
		this.activity = activity;
		this.summaryView = summaryView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The first change enables saving; later clicks skip this.
		if (!activity.hasChanges) {
			activity.hasChanges = true;
			activity.saveButton.setEnabled(true);
			activity.saveButton.setTextColor(activity.getResources().getColorStateList(2131034353));
		}
		
		activity.weekdayChecked[position] = !activity.weekdayChecked[position];

		boolean anythingChecked = false;
		for (int i = 0; i < 7; i++) {
			if (activity.weekdayChecked[i]) {
				anythingChecked = true;
				break;
			}
		}

		// 没有选中任何一天时给出提示，并恢复原来的设定
		if (!anythingChecked) {
			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			builder.setMessage(R.string.alarm_week_unnull);
			builder.setPositiveButton(R.string.i_know, new NoOpDialogListener(this));
			builder.create().show();
			for (Integer item : activity.taskItem.getDay()) {
				// Saved day values outside the array are ignored rather than indexed.
				if (item < activity.weekdayChecked.length)
					activity.weekdayChecked[item] = true;
			}
		}
		activity.updateRepeatText(activity.weekdayChecked, summaryView);
		activity.weekdayAdapter.notifyDataSetChanged();
	}
}

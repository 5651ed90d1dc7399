/*
 * Handles taps on the repeat-option grid of ScheduleRepeatActivity by updating its selectedIndex,
 * previousIndex, repeat object and repeat text. Position 8 also launches ScheduleRepeatEdit for a
 * result. The grid adapter is notified after every tap so the new selection is redrawn, and the
 * first tap enables the save button.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollerix.android.calendar365.calendar.RepeatJsonCodec;
import com.sollerix.android.calendar365.calendar.ScheduleUtils;
import com.sollerix.coco.ScheduleRepeatEdit;

import java.util.Calendar;

class RepeatItemClickListener implements AdapterView.OnItemClickListener {

    final ScheduleRepeatActivity activity;

    RepeatItemClickListener(ScheduleRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the already selected cell clears the choice back to index 0. Position 8 is
        // excluded from this, so tapping it again while selected reopens the editor.
        if (activity.selectedIndex == position && activity.selectedIndex != 8) {
            activity.selectedIndex = 0;
            activity.repeatText.setText("不重复");
        } else {
            activity.previousIndex = activity.selectedIndex;
            activity.selectedIndex = position;
            if (activity.selectedIndex == 8) {
                Intent intent = new Intent(activity, ScheduleRepeatEdit.class);
                intent.putExtra("repeat", RepeatJsonCodec.toJsonString(activity.savedRepeat));
                intent.putExtra("allday", true);
                boolean[] alarms = {false, false, false, false, false, false, false};
                intent.putExtra("alarms", alarms);
                // The result comes back to the activity under request code 1. The code below still
                // runs, so choosing position 8 also rebuilds the repeat from the current state.
                activity.startActivityForResult(intent, 1);
            }
            if (activity.isLastDayOfMonth() && position == 3) {
                activity.showMonthlyDialog();
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(activity.originalRepeat.getStartTime());
                // monthDay is taken from the original repeat's start date before the repeat object
                // is rebuilt and described.
                activity.monthDay = calendar.get(Calendar.DAY_OF_MONTH);
                activity.buildRepeatObject();
                activity.repeatText.setText(ScheduleUtils.getRepeatDescription(activity, activity.currentRepeat, activity.allDay));
            }
        }
        ((ScheduleRepeatActivity.RepeatAdapter) activity.repeatGrid.getAdapter()).notifyDataSetChanged();
        if (!activity.repeatChanged) {
            activity.repeatChanged = true;
            activity.saveButton.setEnabled(true);
            activity.saveButton.setTextColor(activity.getResources().getColorStateList(2131034353));
        }
    }
}

package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped repeat type goes back to ScheduleRepeatEdit as "selected" (its list position).
 */
class RepeatItemClickListener implements AdapterView.OnItemClickListener {
    final ScheduleRepeatSelection selection;

    RepeatItemClickListener(ScheduleRepeatSelection selection) {
        this.selection = selection;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selection.selectedType = position;
        Intent data = new Intent();
        data.putExtra("selected", position);
        selection.setResult(Activity.RESULT_OK, data);
        selection.finish();
    }
}

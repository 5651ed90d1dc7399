package com.sollerix.coco;

import android.view.View;

import com.sollerix.coco.manager.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The stop date opens its picker; the picked day is shown as yyyy-MM-dd, which save parses, and
 * the summary follows.
 */
class StopDateClickListener implements View.OnClickListener {
    final ScheduleRepeatEdit editor;

    StopDateClickListener(ScheduleRepeatEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        if (editor.stopPicker == null) {
            return;
        }
        editor.stopPicker.setOnPickedListener(picker -> {
            SimpleDateFormat formatter = DateUtil.createDateFormat();
            formatter.applyPattern("yyyy-MM-dd");
            Calendar day = Calendar.getInstance();
            day.set(picker.getYear(), picker.getMonth(), picker.getDay());
            editor.stopDateView.setText(formatter.format(day.getTime()));
            editor.updateSummary();
        });
        editor.stopPicker.show();
    }
}

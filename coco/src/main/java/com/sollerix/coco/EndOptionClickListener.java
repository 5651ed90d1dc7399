package com.sollerix.coco;

import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.view.dialog.picker.DateTimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Selects one stop mode: forever, count, or stop date. All three are reset first, then only the
 * clicked one is enabled.
 */
class EndOptionClickListener implements View.OnClickListener {
    final ScheduleRepeatEdit editor;

    EndOptionClickListener(ScheduleRepeatEdit scheduleRepeatEdit) {
        this.editor = scheduleRepeatEdit;
    }

    @Override
    public void onClick(View v) {
        this.editor.foreverToggle.setImageResource(2131165460);
        this.editor.foreverToggle.setTag(false);
        this.editor.countToggle.setImageResource(2131165460);
        this.editor.countToggle.setTag(false);
        // The count input becomes uneditable unless count is chosen below.
        this.editor.countInput.setCursorVisible(false);
        this.editor.countInput.setFocusable(false);
        this.editor.stopDateToggle.setImageResource(2131165460);
        this.editor.stopDateToggle.setTag(false);
        this.editor.stopDateView.setFocusable(false);
        ((ImageView) v).setImageResource(2131165459);
        v.setTag(true);
        if (v.equals(this.editor.countToggle)) {
            this.editor.countInput.setClickable(true);
            this.editor.countInput.setFocusable(true);
            this.editor.countInput.setFocusableInTouchMode(true);
            this.editor.countInput.setCursorVisible(true);
            // An empty count defaults to 5.
            if (this.editor.countInput.getText().toString().equals("")) {
                this.editor.countInput.setText("5");
            }
            MobclickAgent.onEvent(this.editor, "5'9_ScheduleRepeatEdit", "重复结束——次数");
        } else {
            // Leaving count mode clears the count so it is not carried into the summary.
            this.editor.countInput.setText((CharSequence) null);
        }
        if (v.equals(this.editor.stopDateToggle)) {
            this.editor.stopDateView.setFocusable(true);
            this.editor.stopDateView.setClickable(true);
            this.editor.stopDateView.setFocusableInTouchMode(true);
            this.editor.stopDateView.requestFocus();
            Calendar stopDateGuess = Calendar.getInstance();
            stopDateGuess.setTime(this.editor.repeat.getStartTime());
            // Empty frequency becomes "1" before it is parsed.
            if (this.editor.frequencyInput.getText().toString().equals("")) {
                this.editor.frequencyInput.setText("1");
            }
            // Default stop date: start plus repeatType * frequency * 5 days
            stopDateGuess.add(Calendar.DAY_OF_MONTH, this.editor.repeat.getRepeatType() * Integer.parseInt(this.editor.frequencyInput.getText().toString()) * 5);
            SimpleDateFormat formatter = DateUtil.createDateFormat();
            formatter.applyPattern("yyyy-MM-dd");
            this.editor.stopDateView.setText(formatter.format(stopDateGuess.getTime()));
            // The picker starts at the guessed date; its month is 0-based, as Calendar's.
            this.editor.stopPicker = new DateTimePicker(this.editor, true, stopDateGuess.get(Calendar.YEAR), stopDateGuess.get(Calendar.MONTH), stopDateGuess.get(Calendar.DAY_OF_MONTH), -1, -1);
            this.editor.stopDateView.setOnClickListener(this.editor.stopDateClickListener);
            MobclickAgent.onEvent(this.editor, "5'9_ScheduleRepeatEdit", "重复结束——时间");
        } else {
            // Leaving stop-date mode clears the shown date.
            this.editor.stopDateView.setText((CharSequence) null);
        }
        // Runs last, after every toggle tag and input is set.
        this.editor.updateSummary();
    }
}

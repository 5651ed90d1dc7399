package com.sollerix.coco;

import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

/**
 * Acts as a radio pair: it clears both toggles, then selects the clicked one.
 */
class MonthModeClickListener implements View.OnClickListener {
    final ScheduleRepeatEdit editor;

    MonthModeClickListener(ScheduleRepeatEdit scheduleRepeatEdit) {
        this.editor = scheduleRepeatEdit;
    }

    @Override
    public void onClick(View v) {
        this.editor.monthDayToggle.setImageResource(2131165460);
        this.editor.monthDayToggle.setTag(false);
        this.editor.weekdayToggle.setImageResource(2131165460);
        this.editor.weekdayToggle.setTag(false);
        ((ImageView) v).setImageResource(2131165459);
        // updateSummary reads the selection from the Boolean tag.
        v.setTag(true);
        this.editor.updateSummary();
        // Analytics event only; it does not affect state.
        MobclickAgent.onEvent(this.editor, "5'9_ScheduleRepeatEdit", "月重复切换周的某天");
    }
}

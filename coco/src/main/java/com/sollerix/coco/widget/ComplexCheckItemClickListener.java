/*
 * Tap handler for the calendar list on the complex configure screen: it toggles the tapped
 * calendar's selected flag and redraws through the shared static adapter. Flagged calendars always
 * stay selected.
 */
package com.sollerix.coco.widget;

import android.view.View;
import android.widget.AdapterView;

class ComplexCheckItemClickListener implements AdapterView.OnItemClickListener {
    ComplexCheckItemClickListener(ComplexViewConfigure complexViewConfigure) {
        this.complexViewConfigure = complexViewConfigure;
    }

    private final ComplexViewConfigure complexViewConfigure;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (complexViewConfigure.calendars == null)
            return;
        // Shifts the position by one, so position 0 and any index past the end are ignored;
        // tapping position 1 toggles calendars.get(0).
        final int realPos = i-1;
        if(realPos<0||realPos>=complexViewConfigure.calendars.size())
            return;
        final ComplexViewConfigure.CalendarItem calendarItem =
                complexViewConfigure.calendars.get(realPos);
        if (!calendarItem.selected) {
            calendarItem.selected = true;
        } else {
            calendarItem.selected = false;
        }
        // Runs after the toggle, so a flagged calendar ends up selected even when it was selected
        // before the tap.
        if (calendarItem.flagged) {
            calendarItem.selected = true;
        }
        ComplexViewConfigure.adapter.notifyDataSetInvalidated();
    }
}

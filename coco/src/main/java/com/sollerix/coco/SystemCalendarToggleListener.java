package com.sollerix.coco;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.sync.CalendarStore;

/**
 * Switches the showing of system calendars on or off, and the prompt, the list and the button
 * text with it, as initViews sets them. Switching on reads the system calendars again.
 */
class SystemCalendarToggleListener implements View.OnClickListener {
    final SystemCalendarChoose activity;
    final TextView promptTextView;
    final LinearLayout content;
    final Button toggleButton;

    SystemCalendarToggleListener(SystemCalendarChoose activity, TextView promptTextView, LinearLayout content, Button toggleButton) {
        this.activity = activity;
        this.promptTextView = promptTextView;
        this.content = content;
        this.toggleButton = toggleButton;
    }

    @Override
    public void onClick(View v) {
        CalendarStore manager = new CalendarStore(activity);
        boolean enabled = !manager.isDisplayEnabled();
        manager.setDisplayEnabled(enabled);
        if (enabled) {
            promptTextView.setVisibility(View.VISIBLE);
            content.setVisibility(View.VISIBLE);
            toggleButton.setText(activity.getResources().getString(R.string.disenable_system_calendar));
            manager.loadCalendars(activity);
        } else {
            promptTextView.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            toggleButton.setText(activity.getResources().getString(R.string.enable_system_calendar));
        }
    }
}

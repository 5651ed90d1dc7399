/*
 * Item listener for CalendarSetupAlarmRings. A tapped row becomes the selected ring, its title and
 * path are saved to reminderSettings, and the ring plays.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

class CalendarSetupAlarmRingsItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarSetupAlarmRings rings;

    CalendarSetupAlarmRingsItemClickListener(final CalendarSetupAlarmRings activity) {
        rings = activity;
    }

    @Override
    public void onItemClick(final AdapterView< ? > parent, final View item,
                            final int position, final long id) {
        // The selected index is stored first because the next two lookups read it back from rings.
        rings.selectedIndex = position;
        String path = rings.rings.get(rings.selectedIndex).path;
        String title = rings.rings.get(rings.selectedIndex).title;
        rings.reminderSettings.saveAlertRingName(title);
        rings.reminderSettings.saveAlertRingPath(path);
        rings.playRing(path);

        // Rebinds every row so the list can reflect the new selectedIndex.
        rings.adapter.notifyDataSetChanged();
    }
}

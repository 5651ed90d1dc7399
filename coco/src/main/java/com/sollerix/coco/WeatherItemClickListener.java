/*
 * Toggles the selected flag of the tapped weather item, keeps hidden items always selected, then
 * invalidates the adapter so the list redraws.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

class WeatherItemClickListener implements AdapterView.OnItemClickListener {
    final WidgetWeatherScheduleSetup setup;

    WeatherItemClickListener(WidgetWeatherScheduleSetup widgetWeatherScheduleSetup) {
        this.setup = widgetWeatherScheduleSetup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List position p maps to items[p - 1], so position 1 is the first item.
        WidgetWeatherScheduleSetup.WeatherItem weatherItem = this.setup.items.get(position - 1);
        if (weatherItem.selected) {
            weatherItem.selected = false;
        } else {
            weatherItem.selected = true;
        }
        // Hidden items are forced back to selected, so tapping them never clears the flag.
        if (weatherItem.hidden) {
            weatherItem.selected = true;
        }
        // notifyDataSetInvalidated makes the list rebuild its views from the changed flags.
        this.setup.calendarAdapter.notifyDataSetInvalidated();
    }
}

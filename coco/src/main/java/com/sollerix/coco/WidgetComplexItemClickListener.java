/*
 * Toggles the selected flag of the tapped widget item, then invalidates the shared static calendar
 * adapter so the list rebuilds.
 */
package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

class WidgetComplexItemClickListener implements AdapterView.OnItemClickListener {
    final WidgetComplexViewSetup setup;

    WidgetComplexItemClickListener(WidgetComplexViewSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // List positions run one ahead of indexes in items, so position 3 toggles items.get(2).
        WidgetComplexViewSetup.WidgetComplexItem item = setup.items.get(position - 1);
        if (item.selected) {
            item.selected = false;
        } else {
            item.selected = true;
        }
        // Hidden items are forced back to selected after the toggle, so a tap never leaves them
        // cleared.
        if (item.hidden) {
            item.selected = true;
        }
        WidgetComplexViewSetup.calendarAdapter.notifyDataSetInvalidated();
    }
}

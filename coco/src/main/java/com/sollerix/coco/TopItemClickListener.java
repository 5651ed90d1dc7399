package com.sollerix.coco;

import android.view.View;
import android.widget.AdapterView;

/** A tap on an entry of the Menu's top grid: the entry goes back to the caller, as a bottom one does. */
class TopItemClickListener implements AdapterView.OnItemClickListener {
    final Menu menu;

    TopItemClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BottomItemClickListener.returnAction(menu, (MenuItem) menu.topItems.get(position));
    }
}

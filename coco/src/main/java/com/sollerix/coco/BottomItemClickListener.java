package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an entry of the Menu's bottom grid. Like the top grid's entries, the entry is handed
 * back to the screen that opened the menu: the result is RESULT_OK with the entry's "action" and
 * the calendar's "id", and the menu leaves through its exit animation.
 */
class BottomItemClickListener implements AdapterView.OnItemClickListener {
    final Menu menu;

    BottomItemClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        returnAction(menu, (MenuItem) menu.bottomItems.get(position));
    }

    static void returnAction(Menu menu, MenuItem item) {
        Intent result = new Intent();
        result.putExtra("action", item.action);
        result.putExtra("id", menu.arguments.getLong("cid"));
        menu.setResult(Menu.RESULT_OK, result);
        menu.startExitAnimation();
    }
}

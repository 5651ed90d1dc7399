package com.sollerix.coco;

import android.view.KeyEvent;
import android.view.View;

/** A tap on the Menu's header or title bar closes the menu as the back key does. */
class HeaderClickListener implements View.OnClickListener {
    final Menu menu;

    HeaderClickListener(Menu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}

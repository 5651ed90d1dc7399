package com.sollerix.coco;

import android.graphics.Bitmap;

/**
 * An entry of the Menu screen's grids: what it does (action), its label and icon, and its badge
 * (null none, "" a plain marker, any other text shown).
 */
class MenuItem {
    final Menu menu;
    int action;
    String label;
    Bitmap icon;
    String badge;

    MenuItem(Menu menu) {
        this.menu = menu;
    }
}

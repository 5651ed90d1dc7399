package com.sollerix.coco;

import android.view.View;

/**
 * Shows the note tab.
 */
class NoteTabClickListener implements View.OnClickListener {
    final MainTab tab;

    NoteTabClickListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        tab.selectTab(tab.noteTab);
        tab.tabBar.setVisibility(View.VISIBLE);
    }
}

/*
 * Click listener that tells AllEdit's current fragment to delete its item when the view is tapped.
 */
package com.sollerix.coco;

import android.view.View;

class AllEditDeleteClickListener implements View.OnClickListener {
    final AllEdit edit;

    AllEditDeleteClickListener(final AllEdit activity) {
        edit = activity;
    }

    @Override
    public void onClick(final View view) {
        edit.currentFragment().delete();
    }
}

/*
 * Save-button handler for the editor: it asks whichever fragment is current to save its edits.
 */
package com.sollerix.coco;

import android.view.View;

class AllEditAddClickListener implements View.OnClickListener {
    final AllEdit editor;

    AllEditAddClickListener(AllEdit allEdit) {
        this.editor = allEdit;
    }

    @Override
    public void onClick(View view) {
        this.editor.currentFragment().saveEdits();
    }
}

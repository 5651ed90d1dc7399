package com.sollerix.coco;

import android.view.View;

/**
 * The cancel button: the current page decides, asking first when it holds unsaved edits.
 */
class AllEditClickListener implements View.OnClickListener {
    final AllEdit editor;

    AllEditClickListener(AllEdit allEdit) {
        this.editor = allEdit;
    }

    @Override
    public void onClick(View view) {
        this.editor.currentFragment().confirmExit();
    }
}

package com.sollerix.coco;

import android.view.View;

/**
 * The back button closes the editor without saving.
 */
class AllEditFinishListener implements View.OnClickListener {
    final AllEdit editor;

    AllEditFinishListener(AllEdit allEdit) {
        this.editor = allEdit;
    }

    @Override
    public void onClick(View view) {
        this.editor.finish();
    }
}

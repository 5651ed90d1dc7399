/*
 * Stop-button handler for the editor: it tells whichever fragment is current that editing is
 * finished.
 */
package com.sollerix.coco;

import android.view.View;

class AllEditStopClickListener implements View.OnClickListener {
    final AllEdit editor;

    AllEditStopClickListener(AllEdit allEdit) {
        this.editor = allEdit;
    }

    @Override
    public void onClick(View view) {
        this.editor.currentFragment().onFinishEdit();
    }
}

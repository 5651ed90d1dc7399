package com.sollerix.coco;

import android.view.View;

/**
 * 编辑笔记保存点击
 */
class NoteEditSaveListener implements View.OnClickListener {
    final NoteEditActivity activity;

    NoteEditSaveListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Saving is handed to the edit fragment, as the screen's own save click does; this listener keeps no state.
        this.activity.editFragment.saveAndFinish();
    }
}

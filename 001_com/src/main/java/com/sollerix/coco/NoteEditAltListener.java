package com.sollerix.coco;

import android.view.View;

/**
 * 编辑笔记点击
 */
class NoteEditAltListener implements View.OnClickListener {
    final NoteEditActivity activity;

    NoteEditAltListener(NoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Calls the editor's alternative save path instead of save().
        this.activity.editor.saveAlt();
    }
}

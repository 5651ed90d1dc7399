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
        // The title bar's other click: leaving is handed to the edit fragment, as the screen's own cancel click does.
        this.activity.editFragment.onBackPressed();
    }
}

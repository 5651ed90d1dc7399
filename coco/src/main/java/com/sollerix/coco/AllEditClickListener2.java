package com.sollerix.coco;

import android.view.View;

class AllEditClickListener2 implements View.OnClickListener {
    final AllEdit editor;

    AllEditClickListener2(AllEdit allEdit) {
        this.editor = allEdit;
    }

    @Override
    public void onClick(View view) {
        // Saves whichever fragment is current when clicked, not when created.
        this.editor.currentFragment().saveEdits();
    }
}

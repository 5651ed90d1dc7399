/*
 * Click listener that hands the tap to ModifyPhoneNumActivity's confirmExit.
 */
package com.sollerix.coco;

import android.view.View;

class ModifyPhoneClickListener implements View.OnClickListener {
    final ModifyPhoneNumActivity activity;

    ModifyPhoneClickListener(ModifyPhoneNumActivity _activity) {
        this.activity = _activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmExit();
    }
}

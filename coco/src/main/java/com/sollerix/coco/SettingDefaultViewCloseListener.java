/*
 * Closes the default-view settings screen without saving a choice or setting a result, unlike the
 * two choice listeners that report RESULT_OK.
 */
package com.sollerix.coco;

import android.view.View;

class SettingDefaultViewCloseListener implements View.OnClickListener {
    final SettingDefaultViewActivity activity;

    SettingDefaultViewCloseListener(SettingDefaultViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

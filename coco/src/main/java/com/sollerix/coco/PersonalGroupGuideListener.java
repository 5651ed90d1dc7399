package com.sollerix.coco;

import android.app.Dialog;
import android.view.View;

import com.sollerix.coco.preferences.GuidePrefs;

/**
 * The close button on the last page of the personal/group guide: the guide is marked as seen,
 * so PersonalGroupGuideRunnable does not show it again, and the dialog closes.
 */
class PersonalGroupGuideListener implements View.OnClickListener {
    final MainTab tab;
    final Dialog dialog;

    PersonalGroupGuideListener(MainTab tab, Dialog dialog) {
        this.tab = tab;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new GuidePrefs(tab).markGuideShown("show_personal_group_calendar_guide");
        dialog.dismiss();
    }
}

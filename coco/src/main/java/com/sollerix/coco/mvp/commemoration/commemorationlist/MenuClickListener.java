/*
 * Opens a MenuDialog anchored to the tapped menu button, with the activity's shared menuListener
 * receiving the chosen entry.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

import android.view.View;

import com.sollerix.birthday.view.dialogs.MenuDialog;

class MenuClickListener implements View.OnClickListener {

    final CommemorationListActivity activity;

    MenuClickListener(CommemorationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        MenuDialog dialog = new MenuDialog(activity, v, true);
        dialog.setListener(activity.menuListener);
        dialog.show();

    }
}

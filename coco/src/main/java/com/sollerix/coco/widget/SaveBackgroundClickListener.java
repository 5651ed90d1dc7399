/*
 * Saves the configure screen's choices, announces the change and closes the screen. It writes the
 * selected position, the background flags and the selected ids to the screen's preferences,
 * broadcasts the background-changed action inside this app, and then calls saveAndFinish.
 */
package com.sollerix.coco.widget;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class SaveBackgroundClickListener implements View.OnClickListener {

    SaveBackgroundClickListener(AllListViewConfigure allListViewConfigure) {
        this.allListViewConfigure = allListViewConfigure;
    }

    private final AllListViewConfigure allListViewConfigure;

    @Override
    public void onClick(View view) {
        SharedPreferences.Editor editor = allListViewConfigure.prefs.edit();
        editor.putInt("selectedPosition", allListViewConfigure.selectedPosition);
        editor.putBoolean("runBackground", true);
        editor.putBoolean("isFrist", true);
        String cids = allListViewConfigure.getSelectedIds();
        editor.putString("cids", cids);
        // commit writes synchronously, so the stored values are in place before any receiver of
        // the broadcast below reads them.
        editor.commit();

        Intent intent = new Intent("coco.action.theme.setup.bg.changed");
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        intent.setPackage(allListViewConfigure.getPackageName());
        allListViewConfigure.sendBroadcast(intent);
        allListViewConfigure.saveAndFinish();

    }
}

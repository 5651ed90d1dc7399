package com.sollerix.coco;

import android.content.DialogInterface;

/**
 * Logs that the location-change notice was acknowledged, then closes it.
 */
class TimezoneConfirmListener implements DialogInterface.OnClickListener {
    final MainTab tab;

    TimezoneConfirmListener(MainTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        tab.logEvent(tab, "623_MainTab", "区位置有变更dialog知道了");
        dialog.dismiss();
    }
}

package com.sollerix.coco;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.sollerix.coco.utils.NetworkHelper;

/**
 * "复制" in the hidden client-info dialog puts the same text the dialog shows on the clipboard.
 */
class ClipboardCopyListener implements DialogInterface.OnClickListener {
    final CalendarAboutClickListener owner;

    ClipboardCopyListener(CalendarAboutClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CalendarAbout activity = owner.activity;
        String info = NetworkHelper.getClientInfo(activity) + "|" + activity.getString(R.string.build_date);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("client_info", info));
        Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
    }
}

/*
 * Dialog button handler that calls finish on the LinkListener it holds, whichever button was
 * pressed, so closing the dialog also ends that screen.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class LinkListenerDismissListener implements DialogInterface.OnClickListener {
    final LinkListener listener;

    LinkListenerDismissListener(LinkListener linkListener) {
        this.listener = linkListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.finish();
    }
}

/*
 * Button handler for the invalid-nickname tip dialog; its onClick does nothing itself.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class GroupNickCancelListener implements DialogInterface.OnClickListener {

    final NickSaveListener owner;

    GroupNickCancelListener(NickSaveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}

/*
 * Carries out the option chosen in the gallery long-press menu.
 */
package com.sollerix.coco;

import android.content.DialogInterface;

class ItemLongClickDialogListener implements DialogInterface.OnClickListener {
    final GalleryItemLongClickListener listener;

    ItemLongClickDialogListener(GalleryItemLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 means hide in edit mode and save otherwise, matching the order
        // GalleryItemLongClickListener builds. Index 1 exists only in the edit-mode menu and
        // always means save.
        switch (which) {
            case 0:
                if (listener.adapter.activity.editMode) {
                    listener.adapter.activity.showRemoveDialog();
                } else {
                    listener.adapter.activity.checkStoragePermissionAndSave(listener.item);
                }
                break;
            case 1:
                listener.adapter.activity.checkStoragePermissionAndSave(listener.item);
                break;
        }
    }
}

/*
 * Builds the long-press menu for a gallery item, with options that depend on the activity's
 * editMode and the item's visible flag, and hands the chosen index to ItemLongClickDialogListener.
 */
package com.sollerix.coco;

import android.app.AlertDialog;
import android.view.View;

import com.sollerix.coco.entities.ScheduleImage;

// long-click handler on gallery item
class GalleryItemLongClickListener implements View.OnLongClickListener {
    final GalleryActivity.SimplePagerAdapter adapter;
    final ScheduleImage item;

    GalleryItemLongClickListener(GalleryActivity.SimplePagerAdapter adapter, ScheduleImage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View view) {
        String[] options;
        // In edit mode, hide is always option 0. Items with visible equal to 1 get only that
        // option, and the others also get save as option 1.
        if (adapter.activity.editMode) {
            if (item.visible == 1) {
                options = new String[]{adapter.activity.getString(R.string.gallery_hide)};
            } else {
                options = new String[]{
                        adapter.activity.getString(R.string.gallery_hide),
                        adapter.activity.getString(R.string.gallery_save)
                };
            }
        } else {
            // non-edit mode: offer "save" unless the image failed to load
            if (adapter.activity.placeholderKeys.contains(item.getDisplayText())) {
                // Consuming the press here means no menu appears for a placeholder image.
                return true;
            }
            options = new String[]{adapter.activity.getString(R.string.gallery_save)};
        }

        // The dialog listener receives this listener so it can reach both the adapter and the
        // item.
        AlertDialog dialog = new AlertDialog.Builder(adapter.activity)
                .setItems(options, new ItemLongClickDialogListener(this))
                .create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return true;
    }
}

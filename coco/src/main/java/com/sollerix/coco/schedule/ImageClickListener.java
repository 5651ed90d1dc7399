/*
 * Opens GalleryActivity in edit mode on the fragment's picture list, starting at the tapped image.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.GalleryActivity;

class ImageClickListener implements View.OnClickListener {
    final ScheduleFragment fragment;

    ImageClickListener(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), GalleryActivity.class);
        intent.putParcelableArrayListExtra("list", fragment.pics);
        // The tapped view's tag must be an Integer index into pics. The result returns to the
        // fragment under request code 4.
        intent.putExtra("selected", (Integer) view.getTag());
        intent.putExtra("edit", true);
        fragment.startActivityForResult(intent, 4);
    }
}

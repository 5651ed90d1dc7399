package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.GalleryActivity;

/**
 * Opens the gallery in edit mode at the tapped picture of ScheduleEditFragment (the view's tag is
 * its index); the edited list comes back with request 7.
 */
class ImageClickListener implements View.OnClickListener {
	final ScheduleEditFragment fragment;

	ImageClickListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), GalleryActivity.class);
		intent.putParcelableArrayListExtra("list", fragment.images);
		intent.putExtra("selected", (Integer) view.getTag());
		intent.putExtra("edit", true);
		fragment.startActivityForResult(intent, 7);
	}
}

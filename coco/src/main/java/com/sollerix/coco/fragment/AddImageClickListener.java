package com.sollerix.coco.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.PhotoChooser;

/**
 * The picture button of ScheduleEditFragment: opens the photo chooser with the current pictures;
 * the new list comes back with request 7.
 */
class AddImageClickListener implements View.OnClickListener {
	final ScheduleEditFragment fragment;

	AddImageClickListener(ScheduleEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(fragment.getActivity(), "ScheduleEditFragment", "添加图片");
		Intent intent = new Intent(fragment.getActivity(), PhotoChooser.class);
		intent.putParcelableArrayListExtra("list", fragment.images);
		fragment.startActivityForResult(intent, 7);
	}
}

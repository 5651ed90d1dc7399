/*
 * Hosts a ScheduleFragment for editing a schedule. The fragment drives the title bar through
 * onEditModeChanged, which swaps the images and click listeners of two ImageView buttons by state, in
 * the same way as NoteEdit but with image resources instead of backgrounds. Activity results are
 * passed on to the fragment.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.schedule.ScheduleFragment;

public class ScheduleEdit extends FragmentActivity implements AllEditFragmentBase.EditCallback {

	android.view.View.OnClickListener cancelListener = new ScheduleCancelListener(this);
	android.view.View.OnClickListener saveListener = new ScheduleSaveListener(this);
	android.view.View.OnClickListener confirmListener = new ScheduleConfirmListener(this);
	android.view.View.OnClickListener deleteListener = new ScheduleDeleteListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f0300ae);
	}
	@Override
	public void onEditModeChanged(int schedulesize, int state, String title) {
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.titleBar);
		if (titleBar == null)
			return;
		Button textTitle = (Button) titleBar.findViewById(R.id.title);
		textTitle.setText(title);
		ImageView confirmButton = (ImageView) titleBar.findViewById(R.id.button_confirm);
		ImageView saveButton = (ImageView) titleBar.findViewById(R.id.button_save);
		ImageView ivEdit = (ImageView) titleBar.findViewById(R.id.scheduleDetail);
		// The detail icon is hidden in every state, before the state switch runs.
		ivEdit.setVisibility(View.INVISIBLE);
		// State 2 pairs delete with cancel, state 3 pairs confirm with save, and any other state
		// hides the confirm button and leaves only cancel.
		switch (state)
		{
		case 2:
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setImageResource(R.drawable.a7f020101);
			confirmButton.setOnClickListener(deleteListener);
			saveButton.setImageResource(R.drawable.a7f02003e);
			saveButton.setOnClickListener(cancelListener);
			break;
		case 3:
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setImageResource(R.drawable.a7f020325);
			confirmButton.setOnClickListener(confirmListener);
			saveButton.setImageResource(R.drawable.a7f0200c9);
			saveButton.setOnClickListener(saveListener);
			break;
		default:
			confirmButton.setVisibility(View.GONE);
			saveButton.setImageResource(R.drawable.a7f02003e);
			saveButton.setOnClickListener(cancelListener);
			break;
		}
	}
	/**
	 * Returns null when no fragment is attached at R.id.schedule_edit.
	 */
	final ScheduleFragment getScheduleFragment() {
		androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
		return (ScheduleFragment) fm.findFragmentById(R.id.schedule_edit);
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Every result is forwarded after the base handling, so a missing fragment here would
		// throw a NullPointerException.
		getScheduleFragment().onActivityResult(requestCode, resultCode, intent);
	}
}

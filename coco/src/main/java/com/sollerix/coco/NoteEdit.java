/*
 * A note-editing screen whose body is a NoteEditFragment found at R.id.schedule_edit. The fragment
 * calls onEditModeChanged through AllEditFragmentBase.EditCallback to switch the title-bar buttons between
 * three modes, reusing the same four click listeners, which are created once per activity.
 */
package com.sollerix.coco;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.fragment.NoteEditFragment;

public class NoteEdit extends FragmentActivity implements AllEditFragmentBase.EditCallback {

	android.view.View.OnClickListener cancelListener = new NoteCancelListener(this);
	android.view.View.OnClickListener saveListener = new NoteSaveListener(this);
	android.view.View.OnClickListener confirmListener = new NoteConfirmListener(this);
	android.view.View.OnClickListener deleteListener = new NoteEditDeleteListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f030088);
	}
	@Override
	public void onEditModeChanged(int schedulesize, int state, String title) {
		// When the layout has no view with id titleBar, the method returns before touching any
		// button, so the title and buttons keep their previous state.
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.titleBar);
		if (titleBar == null)
			return;
		Button textTitle = (Button) titleBar.findViewById(R.id.title);
		textTitle.setText(title);
		Button confirmButton = (Button) titleBar.findViewById(R.id.button_confirm);
		Button saveButton = (Button) titleBar.findViewById(R.id.button_save);
		// Each state sets the listener on both buttons it shows, replacing whatever the previous
		// state attached; the schedulesize argument plays no part in the choice.
		switch (state)
		{
		// State 2 puts the delete action on the confirm button and the cancel action on the save
		// button.
		case 2:
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundResource(R.drawable.a7f020101);
			confirmButton.setOnClickListener(deleteListener);
			saveButton.setBackgroundResource(R.drawable.a7f02003e);
			saveButton.setOnClickListener(cancelListener);
			break;
		// State 3 turns the pair into confirm plus save, each with its own drawable.
		case 3:
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setBackgroundResource(R.drawable.a7f020325);
			confirmButton.setOnClickListener(confirmListener);
			saveButton.setBackgroundResource(R.drawable.a7f0200c9);
			saveButton.setOnClickListener(saveListener);
			break;
		default:
			// GONE rather than INVISIBLE also releases the button's layout space, and only states
			// 2 or 3 make it visible again.
			confirmButton.setVisibility(View.GONE);
			saveButton.setBackgroundResource(R.drawable.a7f02003e);
			saveButton.setOnClickListener(cancelListener);
			break;
		}
	}
	/**
	 * Returns null when no fragment is attached at that id.
	 */
	final NoteEditFragment getNoteFragment() {
		androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
		// The cast assumes the fragment at this id is a NoteEditFragment; any other fragment type
		// there throws ClassCastException.
		return (NoteEditFragment) fm.findFragmentById(R.id.schedule_edit);
	}
}

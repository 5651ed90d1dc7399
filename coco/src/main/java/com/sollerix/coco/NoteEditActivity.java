/*
 * Hosts a NoteEditFragment in the container and sends the title-bar cancel and save clicks and the
 * hardware back key to that fragment. The fragment reports its edit state through
 * onEditStateChanged. The activity ignores reports for other pages and repeats of the current
 * state, then rewires the left and right title texts for the new state. editFragment is assigned
 * in onCreate, and both listeners and onKeyDown use it at event time, so they depend on onCreate
 * having run.
 */
package com.sollerix.coco;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.sollerix.coco.fragment.NoteEditFragment;
import com.sollerix.coco.fragment.AllEditFragmentBase;

public class NoteEditActivity extends BaseFragmentActivity implements AllEditFragmentBase.EditCallback {
	NoteEditFragment editFragment;
	/**
	 * Last state applied to the title bar. It starts at 0, so a first report of state 0 is skipped
	 * as unchanged and the layout's own title setup stays in place.
	 */
	private int currentState = 0;
	private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editFragment.onBackPressed();
        }
    };
	private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            editFragment.saveAndFinish();
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The soft input mode is set on the window before super.onCreate and before the content
		// view is attached.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_note_edit);
		editFragment = new NoteEditFragment();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fl_container, editFragment);
		fragmentTransaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and handed to the fragment's onBack, so the fragment decides what
		// leaving means; returning true stops the default handling of the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			editFragment.onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onEditModeChanged(int pageId, int newState, String event) {
		// Reports that arrive before editFragment exists, or that carry a different page id, are
		// dropped.
		if (editFragment == null || editFragment.getFragmentType() != pageId) {
			return;
		}
		if (currentState == newState) {
			return;
		}
		currentState = newState;
		RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
		TextView rightText = (TextView) title.findViewById(R.id.title_right_text);
		TextView leftText = (TextView) title.findViewById(R.id.title_left_text);
		// State 3 gives the right text the normal title colour and wires it to save. State 2 shows
		// the done label in the disabled colour and makes it unclickable. Any other state only
		// sets the done label. Every branch reattaches cancelListener to the left text.
		switch (newState) {
			case 3:
				leftText.setOnClickListener(cancelListener);
				rightText.setTextColor(getResources().getColor(R.color.title_text_color));
				rightText.setOnClickListener(saveListener);
				break;
			case 2:
				leftText.setOnClickListener(cancelListener);
				rightText.setText(R.string.schedule_activity_done);
				rightText.setTextColor(getResources().getColor(R.color.schedule_edit_save_unable));
				rightText.setClickable(false);
				break;
			default:
				leftText.setOnClickListener(cancelListener);
				rightText.setText(R.string.schedule_activity_done);
				break;
		}
	}
}

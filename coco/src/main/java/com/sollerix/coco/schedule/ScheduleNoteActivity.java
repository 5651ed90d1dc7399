/*
 * Shows an edit box holding the "note" extra, with the cursor at its end and NoteEditWatcher
 * attached. When the extra is missing, no views are set up.
 */
package com.sollerix.coco.schedule;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class ScheduleNoteActivity extends BaseActivity {

	TextView confirmView;
	TextView cancelView;
	EditText noteEdit;
	String noteText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_note);
		noteText = getIntent().getStringExtra("note");
		if (noteText != null) {
			initViews();
		}
	}

	private void initViews() {
		noteEdit = (EditText) findViewById(R.id.edit_note);
		noteEdit.setText(noteText);
		noteEdit.addTextChangedListener(new NoteEditWatcher(this));
		// Puts the cursor after the last character, e.g. a 12-character note gives position 12.
		noteEdit.setSelection(noteText.length());

		confirmView = (TextView) findViewById(R.id.text_confirm);
		confirmView.setOnClickListener(new NoteSaveListener(this));
		cancelView = (TextView) findViewById(R.id.text_cancel);
		cancelView.setOnClickListener(new NoteCancelListener(this));
	}

}

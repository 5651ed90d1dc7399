/*
 * Edits a schedule description passed in the "des" extra. The text is shown in a LinedEditText
 * with the cursor at the end, and edits are reported to DesTextWatcher. The handler,
 * updateRunnable and textChanged field are shared with the listener classes that receive this
 * activity.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sollerix.coco.view.LinedEditText;

public class ScheduleDesEdit extends BaseActivity {
	boolean textChanged;
	LinedEditText editor;
	Handler handler = new Handler();
	private String description;
	boolean editable;
	Runnable updateRunnable = new DesUpdateRunnable(this);

	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f0300a6);
		readIntent();
		setupButtons();
		setupEditor();
	}

	private void readIntent() {
		// The result starts as RESULT_CANCELED; leaving without a listener changing it reports that.
		setResult(RESULT_CANCELED);
		this.description = getIntent().getStringExtra("des");
	}

	private void setupButtons() {
		((RelativeLayout) findViewById(R.id.a7f060017))
				.setBackgroundResource(R.drawable.a7f020419);

		Button confirmButton = (Button) findViewById(R.id.a7f060045);
		confirmButton.setBackgroundResource(R.drawable.a7f020325);
		confirmButton.setOnClickListener(new DesConfirmListener(this));
		Button saveButton = (Button) findViewById(R.id.a7f060048);
		saveButton.setBackgroundResource(R.drawable.a7f0200c9);
		saveButton.setOnClickListener(new DesSaveListener(this));
		Button title = (Button) findViewById(R.id.a7f060047);
		title.setText(R.string.a7f08020a);
	}

	private void setupEditor() {
		this.editor = ((LinedEditText) findViewById(R.id.a7f0602aa));
		this.editor.setCursorVisible(true);
		this.editor.setText(this.description);
		// Puts the cursor after the last character: for "abc" the selection is 3.
		this.editor.setSelection(this.editor.getText().length());
		// The watcher is added after setText, so filling in the initial description does not count
		// as an edit.
		this.editor.addTextChangedListener(new DesTextWatcher(this));
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
}

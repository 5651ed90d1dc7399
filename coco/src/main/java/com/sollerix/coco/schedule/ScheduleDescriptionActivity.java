/*
 * Edits a schedule description in one text box filled from the "des" extra. The cancel button, the
 * save button and a text watcher are each handed this activity, and the save button starts gray
 * and unclickable.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class ScheduleDescriptionActivity extends BaseActivity {
	boolean changed;
	EditText descriptionEdit;
	private String des;


	final void hideKeyboard(){
		InputMethodManager imm = ( InputMethodManager ) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		if(imm!=null)imm.hideSoftInputFromWindow(descriptionEdit.getWindowToken(),0);
	}

	private void readDescription(){

		// Closing without a later setResult reports a cancel to the caller.
		this.setResult(RESULT_CANCELED);
		Intent intent=getIntent();
		des=intent.getStringExtra("des");
	}



	private void initViews() {

		//back button
		TextView backButton=(TextView)findViewById(R.id.cancel);
		backButton.setOnClickListener(new DescriptionBackClickListener(this));
		
		//save button
		TextView saveButton=(TextView)findViewById(R.id.save);
		saveButton.setOnClickListener(new DescriptionSaveListener(this));
		
		//the des edit
		descriptionEdit=(EditText)findViewById(R.id.schedule_des);
		descriptionEdit.setCursorVisible(true);
		// The cursor is placed after the existing text. The watcher is attached only after
		// setText, so loading the description does not fire it.
		descriptionEdit.setText(des);
		descriptionEdit.setSelection(descriptionEdit.getText().length());
		descriptionEdit.requestFocus();
		descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));
		
		changed=false;
		saveButton.setTextColor(this.getResources().getColor(R.color.gray));
		saveButton.setClickable(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through the cancel button's listener so both exits behave the same, and
			// returning true stops the default back handling.
			findViewById(R.id.cancel).performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.schedule_description);
		readDescription();
		initViews();
	}
}

/*
 * Screen for editing a URL passed in under the "url" extra. onCreate sets a cancelled result and
 * reads the URL before building views, so the field opens prefilled with the cursor at the end.
 * Confirm, back and text changes go to separate listener classes that receive this activity. The
 * confirm button starts grey and unclickable, with edited false.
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

public class ScheduleUrlActivity extends BaseActivity{
	private String url;
	EditText urlEdit;
	boolean edited ;
	final void hideKeyboard(){
        Context ctx = getApplicationContext();
        InputMethodManager imm = (InputMethodManager)
                ctx.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null){
            imm.hideSoftInputFromWindow(urlEdit.getWindowToken(), 0);
        }
    }
	private void initUrl(){
		// Cancelled is the default result, so leaving without confirming reports no change to the
		// caller.
		setResult(RESULT_CANCELED);
		url = getIntent().getStringExtra("url");
	}
	private void initViews(){
		TextView confirmButton = (TextView)findViewById(R.id.url_confirm_button);
		confirmButton.setOnClickListener(new ScheduleUrlConfirmListener(this));
		
		TextView back = (TextView)findViewById(R.id.url_editor_back);
		back.setOnClickListener(new ScheduleUrlBackListener(this));
		
		
		urlEdit = (EditText)findViewById(R.id.url_editor);
		urlEdit.setFocusable(true);
		urlEdit.setCursorVisible(true);
		urlEdit.setText(url);
        // The cursor goes after the last character so typing appends to the existing URL.
        urlEdit.setSelection(urlEdit.getText().length());
        urlEdit.requestFocus();
		urlEdit.addTextChangedListener(new ScheduleUrlTextWatcher(this));
		
		edited = false;
		confirmButton.setTextColor(this.getResources().getColor(R.color.bg_btn_blue_off));
		confirmButton.setClickable(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schedule_url_editor);
        this.initUrl();
        this.initViews();
     
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is routed through the on-screen back button, so both run the same
		// listener.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
	    	findViewById(R.id.url_editor_back).performClick();
	    	return true;
    	}
		return super.onKeyDown(keyCode, event);
	}
}

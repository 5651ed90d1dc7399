/*
 * Edits a calendar's name, taking the id, the current name and an isFromCalEdit flag from the
 * intent. The title bar's left button cancels and its right button saves, each through a listener
 * bound to this activity. The left button shows a back image when opened from calendar editing and
 * a cancel text otherwise. A counter shows how many of 12 characters remain, a text watcher
 * follows edits, and the keyboard appears after a 500 ms delay.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class CalendarName extends BaseActivity {
	
	long calendarId;
	EditText nameEdit;
	TextView countHint;
	int maxNameLength=0;
	
	boolean fromCalendarEdit=false;
	boolean firstOpen=true;
	
	private String originalName;
	
	/**
	 * Built during field initialisation, before onCreate, and attached to nameEdit there.
	 */
	TextWatcher nameWatcher=new CalendarNameTextWatcher(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_name);
		
		// Cancelled until another result is set.
		setResult(RESULT_CANCELED);
		
		Intent intent=getIntent();
		calendarId=intent.getLongExtra("id", Long.MIN_VALUE);
		originalName=intent.getStringExtra("name");
		if(intent.hasExtra("isFromCalEdit"))
			fromCalendarEdit=intent.getBooleanExtra("isFromCalEdit", false);
		
		// A missing name becomes empty, so the count and setText below always receive a string.
		if(originalName==null) originalName="";
		
		RelativeLayout titleBar=(RelativeLayout)findViewById(R.id.title);
		titleBar.setBackgroundResource(R.drawable.title_bar_bg);
		Button leftButton=(Button)findViewById(R.id.button_back);
		leftButton.setBackgroundColor(0);
		if(fromCalendarEdit)
			leftButton.setBackgroundResource(R.drawable.title_back_bg);
		else leftButton.setText(R.string.cal_name_cancel);
		leftButton.setOnClickListener(new CancelClickListener(this));
		Button rightButton=(Button)findViewById(R.id.button_Right);
		rightButton.setBackgroundResource(R.drawable.back_button_bg);
		rightButton.setOnClickListener(new SaveClickListener(this));
		Button titleButton=(Button)findViewById(R.id.title_text);
		titleButton.setText(R.string.calendar_name_title);
		
		countHint=(TextView)findViewById(R.id.text_countHint);
		// 12 is the name limit. An 8-character name leaves 4, shown with entering_hint; a
		// 15-character name gives -3, so entering_hint_out shows 3 over the limit.
		int leftCount = 12-(originalName==null?0:originalName.toString().length());
		if(leftCount < 0) {
			countHint.setText(String.format(getString(R.string.entering_hint_out), -leftCount));			
		}
		else {
			countHint.setText(String.format(getString(R.string.entering_hint), leftCount));
		}
		
		nameEdit=(EditText)findViewById(R.id.edit_name);
		nameEdit.setText(originalName);
		
		// The keyboard shows a Next action, and the editor listener, which also gets the left
		// button, receives it.
		nameEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		nameEdit.setOnEditorActionListener(new EditorActionListener(this, leftButton));
		
		nameEdit.setFocusableInTouchMode(true);
		nameEdit.setFocusable(true);
		nameEdit.requestFocus();
		nameEdit.addTextChangedListener(nameWatcher);
		showKeyboardDelayed(nameEdit);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// firstOpen is cleared here, so the funnel event is sent on the first focus gain only.
		if(hasFocus && firstOpen) {
			firstOpen = false;
			MobclickAgent.onEvent(this, "funnel_GroupNameSettingViewOpened");
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * ShowKeyboardTask runs on the UI thread 500 ms later, after onCreate has returned.
	 */
	private void showKeyboardDelayed(final EditText editText) {
		ShowKeyboardTask showKeyboardTask = new ShowKeyboardTask(this, editText);
		editText.postDelayed(showKeyboardTask, 500);
	}	
}

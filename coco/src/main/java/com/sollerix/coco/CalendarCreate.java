/*
 * Presents the screen that offers to create a new calendar. The title bar's left button is hidden,
 * and its right button and the create button get listeners bound to this activity. An analytics
 * funnel event is logged the first time the window gains focus.
 */
package com.sollerix.coco;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

public class CalendarCreate extends BaseActivity {

	boolean firstOpen=true;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// This runs after super.onCreate but still before setContentView, which it must precede to
		// take effect.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_create);	
		
		initTitleBar();
		initCreateButton();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// firstOpen is cleared here, so the event is sent on the first focus gain only.
		if(hasFocus && firstOpen) {
			firstOpen = false;
			MobclickAgent.onEvent(this, "funnel_GroupCreateViewOpened");
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * The layout's button ids are reused with different roles: the right-hand button becomes the
	 * back control and the original back button is hidden.
	 */
	private void initTitleBar(){
		RelativeLayout titleBar=(RelativeLayout)findViewById(R.id.title);
		titleBar.setBackgroundResource(R.drawable.title_bar_bg);
		
		Button leftButton=(Button)findViewById(R.id.button_back);
		leftButton.setVisibility(View.GONE);
		
		Button rightButton=(Button)findViewById(R.id.button_Right);
		rightButton.setBackgroundResource(R.drawable.back_button_bg);
		rightButton.setOnClickListener(new TitleButtonClickListener(this));
		
		Button titleButton=(Button)findViewById(R.id.title_text);
		titleButton.setText(R.string.calendar_list_add_calendar_hint);
	}
	
	/**
	 * The click listener is bound to this activity, so it can act on the screen.
	 */
	private void initCreateButton(){
		View createButton=findViewById(R.id.button_createCalendar);
		createButton.setOnClickListener(new CreateClickListener(this));
	}

}

/*
 * Three tappable rows each flip one boolean flag, and refreshChecks redraws each row's icon from
 * those flags. onCreate creates the importer and registers the result callback before building the
 * views. The back key and the title bar's left icon both open showExitDialog, whose two buttons
 * get their own listeners. The confirm button is wired to ApplyFilterClickListener.
 */
package com.sollerix.birthday.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import birthday.alarm.BirthdayImporter;

import com.sollerix.coco.R;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.view.CustomDialog;

/**
 * Screen with three import filter toggles: yearly repeat and lunar reminder start on, birthday
 * title starts off.
 */
public class ImportFilterActivity extends BaseActivity {
	private ImageView yearCheck;
	private ImageView lunarReminderCheck;
	private ImageView birthdayTitleCheck;
	/**
	 * These flags are package-private so the row listeners can flip them directly. Each listener
	 * has to call refreshChecks afterwards, or the icons stop matching the flags.
	 */
	boolean filterYearlyRepeat = true;
	boolean filterLunarReminder = true;
	boolean filterBirthdayTitle = false;
	BirthdayImporter importer;
	/**
	 * Created when the field is initialised, before onCreate, so it already exists when
	 * initImporter registers it.
	 */
	BirthdayImporter.ImportListener callback = new ImportFilterResultCallback(this);

	private void initTitleBar() {
		((TextView)findViewById(2131233019)).setText(R.string.birthday_impprt_setting);
		// INVISIBLE hides the right title view but keeps its layout space.
		findViewById(2131232606).setVisibility(View.INVISIBLE);
		((ImageView)findViewById(2131232122)).setOnClickListener(new ExitClickListener(this));
	}
	
	final void showExitDialog()
	{
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.birthday_import_discard);        
		builder.setPositiveButton(R.string.alert_dialog_ok, new GiveUpImportDialogListener(this));
		builder.setNegativeButton(R.string.alert_dialog_cancel, new KeepImportDialogListener(this));
		builder.create().show();
	}
	
	private void initImporter() {
		importer = new BirthdayImporter(this);
		importer.setListener(callback);
	}
	
	private void initConfirmButton() {
		((Button)findViewById(2131231357)).setOnClickListener(new ApplyFilterClickListener(this));
	}
	
	private void initFilterOptions() {
		LinearLayout yearFilter = (LinearLayout) findViewById(2131233370);
		yearCheck = (ImageView)yearFilter.findViewById(2131233371);
		yearFilter.setOnClickListener(new YearFilterToggleListener(this));
		
		LinearLayout lunarReminderFilter = (LinearLayout) findViewById(2131232275);
		lunarReminderCheck = (ImageView) lunarReminderFilter.findViewById(2131232276);
		lunarReminderFilter.setOnClickListener(new LunarFilterClickListener(this));
		
		LinearLayout birthdayCharFilter = (LinearLayout) findViewById(2131231491);
		// refreshChecks draws the filterBirthdayTitle state on this third row's icon.
		birthdayTitleCheck = (ImageView) birthdayCharFilter.findViewById(2131231492);
		birthdayCharFilter.setOnClickListener(new BirthdayCharFilterClickListener(this));
		
		// Draws the starting flag state. It needs all three icon fields assigned above, or
		// setImageResource would be called on null.
		refreshChecks();
	}
	
	private void initViews() {
		initTitleBar();
		initFilterOptions();
		initConfirmButton();
	}

	/**
	 * Each icon gets one image id when its flag is true and the other when false. The icons
	 * therefore only mirror the three flags.
	 */
	final void refreshChecks()
	{
		if(filterYearlyRepeat)
			yearCheck.setImageResource(2131165412);
		else
			yearCheck.setImageResource(2131165415);
		if(filterLunarReminder)
			lunarReminderCheck.setImageResource(2131165412);
		else
			lunarReminderCheck.setImageResource(2131165415);
		if(filterBirthdayTitle)
			birthdayTitleCheck.setImageResource(2131165412);
		else
			birthdayTitleCheck.setImageResource(2131165415);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2131427439);
		// The importer is set up before the views, so it exists before any click listener is
		// wired.
		initImporter();
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true, so the activity stays open until a dialog button is
		// chosen. Other keys get the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}

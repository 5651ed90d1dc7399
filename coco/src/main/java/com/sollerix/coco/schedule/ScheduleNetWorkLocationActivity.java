/*
 * Lets the user edit the network address of a schedule. The incoming "location" extra is split at
 * its last "@" into an address and a place name, and only the address fills the edit box. Save and
 * cancel are handed to LocationSaveListener and LocationCancelListener, which get this activity.
 * hideKeyboard closes the soft input attached to the edit box.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class ScheduleNetWorkLocationActivity extends BaseActivity {

	EditText locationEdit;
	Button saveButton;
	String addressText;
	String placeName;
	String locationText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shcedule_network_location);
		// Both setup methods look up views, so they run after setContentView.
		initButtons();
		initViews();
		super.onCreate(savedInstanceState);
	}

	private void initViews() {
		locationEdit = (EditText) findViewById(R.id.edit_location);
		locationEdit.setHint("编辑添加");
		saveButton = (Button) findViewById(R.id.button_save);
		saveButton.setOnClickListener(new LocationSaveListener(this));

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			locationText = bundle.getString("location");
			// The split uses the last "@", so "A@B@C" gives address "A@B" and place name "C".
			if (locationText.contains("@")) {
				addressText = locationText.substring(0,
						locationText.lastIndexOf("@"));
				placeName = locationText.substring(
						locationText.lastIndexOf("@") + 1,
						locationText.length());
			} else {
				addressText = locationText;
			}

		}
		// The edit box is filled only when com.funambol.util.v.a returns false for the address.
		if (!com.funambol.util.v.a(addressText)) {
			locationEdit.setText(addressText);
		}
	}

	private void initButtons() {
		Button titleText = (Button) findViewById(R.id.button_title);
		titleText.setText(R.string.network_address_title);
		Button todayButton = (Button) findViewById(R.id.button_today);
		todayButton.setVisibility(View.GONE);
		Button cancelButton = (Button) findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(new LocationCancelListener(this));
	}

	/**
	 * Uses the application context's input service and the edit box's window token to close the
	 * keyboard.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getApplicationContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(locationEdit.getWindowToken(), 0);
		}
	}

}

/*
 * Shows a location passed in by the launching intent and passes a location chosen on a follow-up
 * screen back to the caller. onCreate reads the "location" and "type" extras and splits the
 * location into a name and a suffix. It then sets up the title bar buttons from the type and fills
 * the location view. When the follow-up screen started with request code 1 returns RESULT_OK, its
 * "location" extra is copied into this activity's own result and the activity finishes.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.funambol.util.r;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class ScheduleFromWebLocationActivity extends BaseActivity {

	TextView locationView;
	Button confirmButton;
	String locationValue;
	String editType;
	String locationName;
	String locationSuffix;

	private void initLocationView() {
		locationView = (TextView) findViewById(R.id.location_value);
		confirmButton = (Button) findViewById(R.id.location);
		confirmButton.setOnClickListener(new LocationEditClickListener(this));
		// The text view keeps its layout default unless r.a(locationName) returns false.
		if (!r.a(locationName))
			locationView.setText(locationName);
	}

	private void initButtons() {
		Button center_title = (Button) findViewById(R.id.center_title);
		center_title.setText(R.string.info_Location);

		
		Button save_button = (Button) findViewById(R.id.save);
		// Only "edit" and "detail" change the save button; any other type, or none, leaves it as
		// laid out.
		if("edit".equals(editType)){
			save_button.setText("保存");
			save_button.setTextColor(Color.parseColor("#888E92"));
		}else if("detail".equals(editType)){
			save_button.setVisibility(View.GONE);
		}
		Button close_button = (Button) findViewById(R.id.close);
		close_button.setBackgroundDrawable(null);
		close_button.setText("取消");
		close_button.setOnClickListener(new WebLocationCloseListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled results leave this screen open.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Intent intent = new Intent();
			intent.putExtra("location", data.getStringExtra("location"));
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.schedule_reminder_view);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			locationValue = bundle.getString("location");
			// The value has the form "name@suffix"; split on the last '@'
			if(locationValue.contains("@")){
				// Example: "a@b@c" gives the name "a@b" and the suffix "c". A value without '@'
				// keeps the whole string as the name and leaves the suffix null.
				locationName = locationValue.substring(0, locationValue.lastIndexOf("@"));
				locationSuffix = locationValue.substring(locationValue.lastIndexOf("@") + 1, locationValue.length());
			}else{
				locationName = locationValue;
			}
			editType = bundle.getString("type");
		}
		initButtons();
		initLocationView();
		super.onCreate(savedInstanceState);
	}
}

/*
 * Lets the user pick or type a schedule location. A search box is prefilled from the "location"
 * extra, and a list backed by LocationListAdapter is shown. Typing, clearing, item clicks and the
 * two title buttons go to listener classes that receive this activity.
 */
package com.sollerix.coco;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class ScheduleLocation extends BaseActivity {
	EditText searchInput;
	ListView locationList;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.a7f0300b6);
		// bindViews must run before styleButtons, which reads the locationList it assigns. Both
		// run before super.onCreate.
		bindViews();
		styleButtons();
		super.onCreate(savedInstanceState);
	}

	private void styleButtons() {
		((Button) findViewById(R.id.title)).setTextColor(getResources().getColorStateList(R.color.a7f09000f));
		((Button) findViewById(R.id.button_confirm))
				.setBackgroundResource(R.drawable.a7f020325);
		((Button) findViewById(R.id.button_save))
				.setBackgroundResource(R.drawable.a7f0200c9);

		// A one-pixel grey divider separates the rows.
		locationList.setDivider(new ColorDrawable(Color.parseColor("#bfbfbf")));
		locationList.setDividerHeight(1);
	}

	private void bindViews() {
		((Button) findViewById(R.id.title)).setText(R.string.a7f0804ac);
		((Button) findViewById(R.id.button_save))
				.setOnClickListener(new LocationSaveListener(this));

		((Button) findViewById(R.id.button_confirm))
				.setOnClickListener(new LocationConfirmListener(this));

		this.searchInput = ((EditText) findViewById(R.id.searchLocation));
		this.searchInput.setHint(R.string.a7f0804ad);

		this.searchInput.addTextChangedListener(new LocationSearchWatcher(this));

		((ImageView) findViewById(R.id.searchClear))
				.setOnClickListener(new LocationClearListener(this));

		((TextView) findViewById(R.id.a7f060088)).setText(R.string.a7f0804ae);

		this.locationList = ((ListView) findViewById(R.id.locationList));
		this.locationList.setOnItemClickListener(new LocationItemClickListener(
				this));

		loadLocation();
	}

	private void loadLocation() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The text is set after LocationSearchWatcher is attached, so a prefilled location
			// passes through the watcher; the adapter is attached only after that.
			this.searchInput.setText(extras.getString("location"));
		}
		this.locationList.setAdapter(new LocationListAdapter(this, this));
	}
}

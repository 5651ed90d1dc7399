/*
 * Edits a schedule location: the user types into a text field or picks an earlier entry from a
 * suggestion list, and Save returns the text under "location" with RESULT_OK. The field drives the
 * list: each edit makes the adapter query CalendarDao again with the current text. Picking a
 * suggestion writes it back into the field, which triggers one more query. Any location passed in
 * the "location" extra fills the field first, and the keyboard is hidden on both ways out.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

import java.util.List;

public class ScheduleLocationActivity extends BaseActivity {
	ListView locationList;
	EditText searchInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view is set before initViews, because all of its findViewById calls depend
		// on it.
		setContentView(R.layout.schedule_location_layout_new);
		initViews();
		super.onCreate(savedInstanceState);
	}
	
	private void initViews() {
		ImageView summaryIcon = (ImageView) findViewById(R.id.summary_icon);
		summaryIcon.setImageResource(R.drawable.schedule_icon_location);
		
		findViewById(R.id.left_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideKeyboard();
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		findViewById(R.id.right_text).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				hideKeyboard();
				Intent intent = new Intent();
				// Whatever the field holds is returned, including an empty string if the user
				// cleared it.
				intent.putExtra("location", searchInput.getText().toString());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
		
		searchInput = (EditText) findViewById(R.id.summary_text);
		searchInput.setHint(R.string.qingshurudidian);
		searchInput.addTextChangedListener(new TextWatcher() {	
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// initLocationData sets the text before the adapter exists, so this listener first
				// fires with no adapter and the query is skipped.
				if (locationList != null) {
					LocationListAdapter adapter = (LocationListAdapter) locationList.getAdapter();
					if (adapter != null)
						adapter.updateSuggestions(searchInput.getText().toString());
				}
			}
		});
		
		locationList = (ListView) findViewById(R.id.location_list);
		locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				// Setting the text fires afterTextChanged, so the list narrows to suggestions
				// matching the chosen entry.
				searchInput.setText(((LocationListAdapter)adapter.getAdapter()).getSuggestion(position));
				// The cursor moves to the end so further typing appends to the chosen text.
				searchInput.setSelection(searchInput.getText().length());
			}
		});
		initLocationData();
		
	}
	
	private void initLocationData() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			searchInput.setText(bundle.getString("location"));
			searchInput.setSelection(searchInput.getText().length());
		}
		// The adapter starts with the result for an empty key rather than the prefilled text;
		// suggestions follow the field only after the next edit.
		locationList.setAdapter(new LocationListAdapter(this));
	}
	
	/**
	 * Hides the soft keyboard tied to the search field's window; if no input service is returned,
	 * nothing is done.
	 */
	private void hideKeyboard(){
		InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}
	
	/**
	 * Holds the suggestion strings from the latest queryLocations call; a row's position doubles
	 * as its item id.
	 */
	class LocationListAdapter extends BaseAdapter {
		Context context;
		CalendarDao locationDao;
		List<String> suggestions;
		float density;
		public LocationListAdapter(Context context) {
			super();
			this.context = context;
			locationDao = new CalendarDao(context);
			suggestions = locationDao.queryLocations("");
			density = context.getResources().getDisplayMetrics().density;
		}
		
		public Object getItem(int position) {
			return getSuggestion(position);
		}
		/**
		 * Replaces the whole list with the result for key and redraws it, so typing "a" then "ab"
		 * runs two queries and the second result replaces the first.
		 */
		public void updateSuggestions(String key) {
			suggestions = locationDao.queryLocations(key);
			super.notifyDataSetChanged();;
		}
		@Override
		public int getCount() {
			return suggestions.size();
		}

		public String getSuggestion(int position) {
			return suggestions.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView nameText;
			// Rows are built in code as a white horizontal layout holding an 18 dp icon slot and a
			// text view, with sizes scaled by density, so at density 2.0 the 50 dp minimum height
			// becomes 100 px.
			if (convertView == null) {
				LinearLayout layout = new LinearLayout(context);
	            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
	                    AbsListView.LayoutParams.MATCH_PARENT,
	                    AbsListView.LayoutParams.WRAP_CONTENT);
	            layout.setLayoutParams(lp);
	            layout.setMinimumHeight((int) (50.0f * density ));
	            
	            ImageView icon = new ImageView(context);
	            icon.setLayoutParams(new LinearLayout.LayoutParams((int) (18 * density), LinearLayout.LayoutParams.MATCH_PARENT));
	            icon.setScaleType(ImageView.ScaleType.CENTER);
	            layout.addView(icon);  
	            
	            layout.setBackgroundColor( Color.parseColor("#ffffff") );
				
	            nameText = new TextView(context);
	            nameText.setMinHeight((int) (50.0f * density ));
	            nameText.setGravity(Gravity.CENTER_VERTICAL);
	            // Text size is given in scaled pixels, so 10 follows the user's font scale.
	            nameText.setTextSize(10.0f);
	            nameText.setTextColor(Color.parseColor("#414242"));
	            layout.addView(nameText);

	            convertView = layout;
				// The text view is stored as the row's tag so recycled rows can reach it without a
				// search.
				convertView.setTag(nameText);
			}
			else {
				nameText = (TextView) convertView.getTag();
			}
			nameText.setText(getSuggestion(position));
			return convertView;
		}
	}
}

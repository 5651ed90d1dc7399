/*
 * Lets the user toggle which alarm times apply to an event and returns the choice to the caller.
 * The incoming "alarms" boolean array does two jobs: it supplies each row's check mark, and clicks
 * flip its entries in place, so row position and array index must match. Any toggle sets the
 * changed flag and rebuilds the title bar, which swaps the lone back button for cancel and OK. OK
 * returns the array under "alarms". In all-day mode the short list is first widened to the full
 * layout.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class AlarmSelection extends BaseActivity {
	ListView listView;
	/**
	 * Indexed by list row. getView reads it and the click handler flips it, so it needs at least
	 * one entry per row of the chosen string array.
	 */
	boolean[] selectedAlarms;
	/**
	 * Stays true after the first toggle, even if the user toggles back to the original state.
	 */
	boolean changed = false;
	/**
	 * Picks both the string array the adapter shows and whether OK widens the result.
	 */
	boolean allDay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.alarm_selection_layout);
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			if (!bundle.containsKey("alarms")) {
				return;
			}
			selectedAlarms = bundle.getBooleanArray("alarms");
			allDay = bundle.getBoolean("allday");
		}
		initList();
		super.onCreate(savedInstanceState);
	}
	
	private void initList() {
		listView = (ListView) findViewById(R.id.setup_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				changed = true;
				// Only the clicked row's image is updated directly; the adapter is not refreshed.
				// getView reads the same array when rows are rebuilt, so both stay in step.
				selectedAlarms[position] = !selectedAlarms[position];
				ImageView selectionImage = (ImageView) arg1.findViewById(R.id.selection);
				if (selectedAlarms[position])
					selectionImage.setImageResource(R.drawable.button_ok);
				else 
					selectionImage.setImageDrawable(null);
				// Rebuilt after every toggle, so the first change reveals cancel and OK.
				updateTitleBar();
			}
			
		});
		
		
		listView.setAdapter(new TimeListAdapter(this));
		listView.setDivider(new ColorDrawable(Color.parseColor("#bfbfbf")));
		listView.setDividerHeight(1);
		// Called here while changed is still false, so the screen opens with only the back button.
		updateTitleBar();
	}
	
	private void updateTitleBar() {
		final Button textButton = (Button) findViewById(R.id.title_text_button);
		textButton.setText(R.string.tixing);
		
		Button leftButton = (Button) findViewById(R.id.title_left_button);
		Button rightButton = (Button) findViewById(R.id.title_right_button);
		

		if (changed) {
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setBackgroundResource(R.drawable.cancel_selector);
			leftButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlarmSelection.this.setResult(RESULT_CANCELED);
					AlarmSelection.this.finish();
				}
				
			});
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setBackgroundResource(R.drawable.ok_selector);
			rightButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (allDay) {
						// expand the three all-day choices to the full alarm array
						boolean p[] = selectedAlarms;
						// For example, all-day picks {true, false, true} become {true, false,
						// false, false, false, false, true}: the three choices land in slots 0, 5
						// and 6, and the rest stay false.
						selectedAlarms = new boolean[] {p[0],false,false,false,false,p[1],p[2]};
					}
					Intent it = new Intent();
					it.putExtra("alarms", selectedAlarms);
					AlarmSelection.this.setResult(RESULT_OK, it);
					AlarmSelection.this.finish();
				}
				
			});
		} else {
			rightButton.setVisibility(View.GONE);
			leftButton.setBackgroundResource(R.drawable.back_selector);
			leftButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AlarmSelection.this.setResult(RESULT_CANCELED);
					AlarmSelection.this.finish();
				}
				
			});
		}
	}
	
	/**
	 * Reads allDay from the enclosing activity when constructed, so it must be built after
	 * onCreate has read the extras.
	 */
	public class TimeListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private final Float density;
		private String[] times;


		public TimeListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			density = context.getResources().getDisplayMetrics().density;
			if (allDay) {
				 times = context.getResources()
						 .getStringArray(R.array.alarm_allday_times);
			} else {
				 times = context.getResources()
						 .getStringArray(R.array.alarm_times);
			}
		}

		@Override
		public int getCount() {
			return times.length;
		}

		public String getTimeText(int position) {
			return times[position];
		}
		

		@Override
		public Object getItem(int position) {
			return getTimeText(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ItemHolder {
			TextView nameView;
			ImageView selectionView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			if (convertView == null) {
				holder = new ItemHolder();

				convertView = inflater
						.inflate(R.layout.alarm_selection_item, null);
				// Converts 40 dp to pixels: at density 2.0 a row is at least 80 px tall.
				convertView
						.setMinimumHeight((int) (40 * getResources()
								.getDisplayMetrics().density));
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.nameView.setTextColor(Color.parseColor("#363636"));
				holder.nameView.setTextSize(18f);
				holder.selectionView = (ImageView) convertView.findViewById(R.id.selection);
				// The holder is kept in the row's tag, so a recycled row reuses its looked-up
				// child views.
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			
			holder.nameView.setText(getTimeText(position));
			// Both branches set the image because a recycled row still shows whatever the previous
			// position left on it.
			if (selectedAlarms[position])
				holder.selectionView.setImageResource(R.drawable.button_ok);
			else {
				holder.selectionView.setImageDrawable(null);
			}
			
			return convertView;
		}

	}
}

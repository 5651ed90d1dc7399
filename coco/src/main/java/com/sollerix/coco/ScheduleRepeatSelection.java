/*
 * Screen for picking a schedule repeat option. onCreate reads the current choice from the intent
 * extra "type" into selectedType, then builds the list. The list's adapter draws each option from
 * a string array and colours the selected row differently. Row taps go to RepeatItemClickListener
 * and the title's left button to RepeatSelectionLeftClickListener.
 */
package com.sollerix.coco;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

@SuppressLint("ResourceAsColor")
public class ScheduleRepeatSelection  extends BaseActivity {
	ListView listView;
	/**
	 * Index into the option array of the chosen option; it stays 0 when no extras arrive, so the
	 * first option is then shown as chosen.
	 */
	int selectedType;
	
	private void initListView(){
		listView = (ListView)findViewById(R.id.list);
		listView.setOnItemClickListener(new RepeatItemClickListener(this));
		listView.setAdapter(new RepeatOptionAdapter(this));
		listView.setDivider(new ColorDrawable(Color.parseColor("#bfbfbf")));
		listView.setDividerHeight(1);
		// Title buttons are set up from here, so they rely on setContentView having already run in
		// onCreate.
		initButtons();
	}

	private void initButtons(){
		Button menu = (Button)findViewById(R.id.menu_button);
		menu.setVisibility(View.GONE);
		Button titleButton = (Button)findViewById(R.id.title_text_button);
		titleButton.setText(R.string.back);
		Button leftButton = (Button)findViewById(R.id.title_left_button);
		leftButton.setOnClickListener(new RepeatSelectionLeftClickListener(this));
	}
	
	/**
	 * 列表适配器
	 */
	public class RepeatOptionAdapter extends BaseAdapter{



		private String[] items;

		class ViewHolder{
			TextView title;
			ImageView icon;
		}
		private LayoutInflater inflater;
		public RepeatOptionAdapter(Context context){
			inflater = LayoutInflater.from(context);
			items = context.getResources().getStringArray(R.array.scheduler_repeth_selection);
		}

		@Override
		public int getCount() {
			return items.length;
		}

		@Override
		public String getItem(int position) {
			return items[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			View view;
			if(convertView==null){
				viewHolder = new ViewHolder();
				view = inflater.inflate(R.layout.one_item_view, null);
				// Minimum row height is 60 dp converted to pixels, e.g. 120 px at density 2.
				view.setMinimumHeight((int)(60*getResources().getDisplayMetrics().density));
				view.setBackgroundColor(Color.WHITE);
				viewHolder.title = (TextView)view.findViewById(R.id.item_title);
				viewHolder.icon = (ImageView)view.findViewById(R.id.item_icon);
				// The check image is set only when a row is inflated; recycled rows keep it.
				viewHolder.icon.setImageResource(R.drawable.ic_navigation_check);
				view.setTag(viewHolder);
			}
			else{
				viewHolder = (ViewHolder)convertView.getTag();
				view = convertView;
			}
			viewHolder.title.setText(getItem(position));
			// Only the row whose position equals selectedType gets the blue text colour; every
			// other row, recycled ones included, is reset to the dark colour.
			if(selectedType==position)
				viewHolder.title.setTextColor(Color.parseColor("#33abee"));
			else
				viewHolder.title.setTextColor(Color.parseColor("#1b1d1f"));

			return view;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.schedule_repeat_selection);
		Bundle extras = getIntent().getExtras();
		if(extras!=null)
			selectedType = extras.getInt("type");
		initListView();
		super.onCreate(savedInstanceState);
	}
}

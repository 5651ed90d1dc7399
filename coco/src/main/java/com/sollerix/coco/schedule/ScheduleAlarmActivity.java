/*
 * Lets the user pick reminder offsets for one schedule, lists the reminder times that result, and
 * shows the user's default reminder setting. The launching intent supplies the offsets in minutes,
 * the all-day flag, the schedule, and an optional title and hint. These fill the shared alarms
 * list, which the grid adapter reads to decide which cells look selected and which
 * refreshAlarmList turns into dated rows. Listeners built in initViews call back into this
 * activity, while onResume and onActivityResult redraw both the list and the default-reminder
 * line. The save button stays disabled until enableSave runs once.
 */
package com.sollerix.coco.schedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funambol.util.r;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.AlarmPrefs;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.groupcalendar.GroupGridView;
import com.sollerix.coco.manager.AlarmScheduler;
import com.sollerix.coco.manager.AlarmReminderHelper;
import com.sollerix.coco.manager.DateUtil;
import com.sollerix.coco.utils.ScreenMetrics;
import com.sollerix.coco.view.CustomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleAlarmActivity extends BaseActivity {
	/**
	 * Chooses between the two option sets in AlarmAdapter and between the two formats of the
	 * default-reminder line, so it must be read from the extras before initViews builds the
	 * adapter.
	 */
	boolean allDay;
	/**
	 * Reminder offsets in minutes before the schedule, shared with AlarmAdapter and the listeners.
	 * It is edited in place, and the adapter recomputes its cells only in rebuildItems, which runs
	 * from its constructor and from notifyDataSetChanged.
	 */
	ArrayList<Integer> alarms=new ArrayList<Integer>();

	AlarmReminderHelper alarmLabelManager;
	
	boolean changed=false;
	Schedule schedule;
	String title;
	String alarmHint;


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the cancel button so both exits share one path. Returning true
		// keeps the default back handling from also running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancelButton.performClick();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.schedule_alarm_layout);
		

		Bundle extras=getIntent().getExtras();
		alarmLabelManager=new AlarmReminderHelper();
		// Without extras the fields keep their defaults: an empty alarms list, the timed layout
		// and a null schedule. An empty list means refreshAlarmList never reads that schedule.
		if(extras!=null){
			// addAll copies the values into the activity's own list, so later edits to alarms
			// leave the bundle's list unchanged.
			if(extras.containsKey("alarms"))
				alarms.addAll(extras.getIntegerArrayList("alarms"));			
			allDay=extras.getBoolean("allday");
			schedule=extras.getParcelable("schedule");
			
			if(extras.containsKey("title")){
				title=extras.getString("title");
			}
			if(extras.containsKey("alarm_hint")){
				alarmHint=extras.getString("alarm_hint");
			}			
		}
		
		GuidePrefs guide=new GuidePrefs(this);
		// The dialog is shown only while GuidePrefs still reports the "alarm_white_list" hint as
		// due. Its positive button's listener is handed the same GuidePrefs instance.
		if (guide.isGuideShown("alarm_white_list")) {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle("为了保证您能够收到日程提醒，请务必保证以下几点:");
			builder.setTitleColor(Color.parseColor("#1b1d1f"));
			builder.setTitleSize(20);
			builder.setTitleLineSpacing(Float.valueOf(1.3f));

			builder.setMessageColor(Color.parseColor("#888e92"));
			builder.setMessageSize(16);
			builder.setMessageLineSpacing(Float.valueOf(1.4f));

			builder.setMessage("1.请为“365日历”开启系统通知。\n2.请把“365日历”加入360手机助手等各类手机助手的白名单内。\n"
					+ "这样才能保证您顺利收到提醒。");
			builder.setPositiveButton("我知道了", new AlarmWhiteListListener(
					this, guide));
			CustomDialog dialog = builder.create();
			dialog.show();
		}		
		
		initViews();		
		
		
		
		super.onCreate(savedInstanceState);
	}	
	
	
	TextView saveButton;
	TextView cancelButton;
	GroupGridView gridView;
	TextView defaultAlarmView;
	AlarmPrefs defaultAlarmHelper;
	private void initViews() {

		// The hint view is always made visible. Its text is replaced only when r.a(alarmHint) is
		// false; otherwise the layout's own text stays.
		TextView alarmHintView=(TextView)findViewById(R.id.flight_alarm_hint);
		alarmHintView.setVisibility(View.VISIBLE);
		if(!r.a(alarmHint))
			alarmHintView.setText(alarmHint);
		
		View alarmListTitleView=findViewById(R.id.alarm_list_title_layout);
		alarmListTitleView.setVisibility(View.GONE);
		
		gridView=(GroupGridView)findViewById(R.id.gridview);
		// The grid's click listener and the adapter both work on the shared alarms list. The
		// adapter computes each cell's selection once when it is constructed.
		gridView.setOnItemClickListener(new AlarmItemClickListener(this));
		gridView.setAdapter(new AlarmAdapter(this));		
		
		TextView titleView=(TextView)findViewById(R.id.alarm_title_text_view);
		if(r.a(title))
			titleView.setText(R.string.add_alarm);
		else
			titleView.setText(title);

		cancelButton=(TextView)findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new BackPressedListener(this));
		
		saveButton=(TextView)findViewById(R.id.save);
		// Saving starts disabled and gray, and enableSave is the only code here that turns it on.
		saveButton.setEnabled(false);
		saveButton.setTextColor(this.getResources().getColor(R.color.gray));		
		saveButton.setOnClickListener(new AlarmConfirmClickListener(this));
		
		defaultAlarmHelper=new AlarmPrefs(this);
		defaultAlarmView=(TextView)findViewById(R.id.default_alarm_hint);
		refreshDefaultAlarm();		
		// The default hint is drawn before the list, and onResume draws both again.
		refreshAlarmList();	
	}
	
	
	/**
	 * Rebuilds the dated reminder rows from scratch on every call. The offsets are first sorted in
	 * place by alarmLabelManager, so the order the adapter sees changes too. Each row shows the
	 * offset's label followed by the absolute time that AlarmScheduler.getAlarmDate gives for this
	 * schedule, formatted as yyyy-MM-dd HH:mm.
	 */
	final void refreshAlarmList(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		LayoutInflater inflater=LayoutInflater.from(this);
	
		LinearLayout alarmListLayout=(LinearLayout)findViewById(R.id.alarm_list_layout);
		alarmLabelManager.sortMinutes(alarms);		
		// With no offsets the whole section is hidden and the schedule is never read.
		if(alarms.size()>0){
			alarmListLayout.setVisibility(View.VISIBLE);
			// Old rows are removed so that repeated refreshes from onResume and after edits don't
			// stack duplicates.
			alarmListLayout.removeAllViews();
			for(int i=0;i<alarms.size();i++){
				int alarm_minutes = alarms.get(i);
				String label=alarmLabelManager.getReminderLabel(alarm_minutes);
				View view=inflater.inflate(R.layout.alarm_list_item,null);
				// These ids are looked up inside the inflated row only, so they don't clash with
				// the activity's own cancel and save buttons.
				TextView label_view=(TextView)view.findViewById(R.id.cancel);
				label_view.setText(label+":");
				TextView date_view=(TextView)view.findViewById(R.id.save);
				date_view.setText(simpleDateFormat.format(AlarmScheduler.getAlarmDate(this, schedule,alarm_minutes)));				
				alarmListLayout.addView(view);
			}
		}else{
			alarmListLayout.setVisibility(View.GONE);
		}
	}
	

	/**
	 * Writes the default-reminder line and wires its click to a listener for the matching kind of
	 * schedule. The span from length-2 to length colors only the last two characters, the change
	 * link text, in blue.
	 */
	private void refreshDefaultAlarm(){

		if(allDay){
			//是全天日程
			String alarmLabel="不提醒";
			int alarm_day=defaultAlarmHelper.getAlarmAllDay();
			// -1 means no default reminder, so only the fixed no-reminder label is shown.
			if(alarm_day!=-1){
				// 0 gives the same-day label. Other values become whole days by integer division,
				// e.g. 4320 / 60 / 24 = 3 and 1500 gives 1. The time of day follows as hours and
				// minutes, e.g. 32400 gives 32400 / 3600 = 9 and 32400 % 3600 / 60 = 0, each
				// passed through DateUtil.formatTwoDigits.
				if(alarm_day==0)
					alarmLabel="当天";
				else
					alarmLabel="提前"+alarm_day/60/24+"天 ";					
				// time of day is stored in seconds
				alarmLabel+=DateUtil.padTwoDigits(defaultAlarmHelper.getDefaultTime()/3600)+":"+
						DateUtil.padTwoDigits(defaultAlarmHelper.getDefaultTime()%3600/60);
			}
			defaultAlarmView.setVisibility(View.VISIBLE);
			SpannableString s = new SpannableString("默认提醒时间为："+alarmLabel+"   "+"更改");
			s.setSpan(new ForegroundColorSpan(0xff33abee), s.length()-2, s.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); 		
			defaultAlarmView.setText(s);
			
			defaultAlarmView.setOnClickListener(new AllDayAlarmClickListener(this));		
		}
		else{
			//是非全天日程
			String alarmLabel="不提醒";
			// The same -1 rule applies to timed schedules. Any other value is turned into text by
			// alarmLabelManager.getAlarmLabel, the same labeler the rows use.
			int alarm_minutes=defaultAlarmHelper.getDefaultAdvanceAlarmTime();
			if(alarm_minutes!=-1)
				alarmLabel=alarmLabelManager.getReminderLabel(alarm_minutes);
			defaultAlarmView.setVisibility(View.VISIBLE);
			SpannableString s = new SpannableString("默认提醒时间为："+alarmLabel+"   "+"更改");
			s.setSpan(new ForegroundColorSpan(0xff33abee), s.length()-2, s.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE); 	 					
			defaultAlarmView.setText(s);

			defaultAlarmView.setOnClickListener(new TimedAlarmClickListener(this));
		}
		
	}
	
	
	/**
	 * Only the first call enables and recolors the save button. Later calls do nothing because
	 * changed stays true.
	 */
	final void enableSave(){
		if(!changed){
			changed=true;
			this.saveButton.setEnabled(true);
			this.saveButton.setTextColor(this.getResources().getColorStateList(R.color.navy_blue_selector_new));
		}	
	}
	

	/**
	 * Grid adapter over three parallel arrays: labels from resources, options holding the offset
	 * or marker for each cell, and types holding each cell's kind. All three must be the same
	 * length (5 for all-day, 9 for timed). getCount uses labels, while rebuildItems indexes
	 * options and types by the same position.
	 */
	public class AlarmAdapter extends BaseAdapter {

		class AlarmItem{
			SpannableString label;
			boolean selected;
			//-1: no alarm, -3: preset offset, -2: custom alarms
			int kind;
			ArrayList<Integer> alarmList;
		}
		
		
		
		/**
		 * Cached per-cell state, rebuilt from the shared alarms list by rebuildItems; getView
		 * reads only this cache.
		 */
		private List<AlarmItem> items=new ArrayList<AlarmItem>();
		private LayoutInflater mInflater;
		private String[] labels;
		//minutes before the event; -1: no alarm, -2: alarms not in this list
		private List<Integer> options;
		private int[] types;
		
		private void rebuildItems(){
			this.items.clear();
			for(int i=0;i<labels.length;i++){
				AlarmItem item=new AlarmItem();
				item.label=formatLabel(i);
				item.kind=types[i];
				item.alarmList=getAlarmsForOption(i);
				// The no-reminder cell is selected exactly when alarms is empty. Every other cell
				// is selected when any of its offsets appears in alarms.
				if(item.kind==-1)
					item.selected=(alarms.size()==0);
				else
					item.selected=containsAnyAlarm(item.alarmList);
				items.add(item);
			}
		}
		
		/**
		 * Maps a cell to the offsets it stands for. The -1 cell has none, a preset cell has its
		 * single offset, and the -2 cell collects every stored offset missing from options. For
		 * example, on a timed schedule with alarms [10, 15], the 10-minute cell gets [10] and the
		 * custom cell gets [15], so both are selected.
		 */
		private ArrayList<Integer> getAlarmsForOption(int position){
			ArrayList<Integer> ret=new ArrayList<Integer>();
			
			
			Integer selectedOption=options.get(position);
			switch (selectedOption) {
			case -1:
				break;
			case -2:{
				for(Integer p:alarms)
					if(!options.contains(p))
						ret.add(p);
				break;
			}
			default:
				ret.add(options.get(position));
				break;
			}
			return ret;
		}
		
		
		public AlarmAdapter(Context context) {
			super();
			mInflater=LayoutInflater.from(context);	
			
			// The option values are minutes: 0 is at the time, 24*60 is one day and 3*24*60 is
			// three days. The -1 and -2 values at the ends are the no-reminder and custom markers.
			if(allDay){
				labels = context.getResources().getStringArray(R.array.alarm_text_list_all_day);
				int day_ago=-3;
				options= Arrays.asList(-1,0,24*60,3*24*60,-2);
				types=new int[]{-1, day_ago,day_ago,day_ago,-2};
				
			}else{//!all_day
				labels = context.getResources().getStringArray(R.array.alarm_text_list);	
				int normal_minutes_ago=-3;
				options= Arrays.asList(-1,0,5,10,30,60,24*60,3*24*60,-2);
				types=new int[]{-1,normal_minutes_ago,normal_minutes_ago,normal_minutes_ago,normal_minutes_ago,normal_minutes_ago,normal_minutes_ago,normal_minutes_ago,-2};				
			}
			rebuildItems();
		}
		
		
		@Override
		public int getCount() {
			return labels.length;
		}
		
		/**
		 * Styles a cell's label by grid position. Most preset labels are split after their leading
		 * characters with a newline, with the leading part at 32dp and the rest at 10dp. Timed
		 * positions 3 and 4 split after two characters, and the other split labels after one. The
		 * no-reminder cell, the at-time cell and the all-day custom cell use 15dp throughout, and
		 * position 8 (timed custom) is left unstyled.
		 */
		SpannableString formatLabel(int position){
			SpannableString label=new SpannableString(labels[position]);
			switch (position) {
			case 0://no alarm
				if(allDay)
					label.setSpan(new AbsoluteSizeSpan(15,true), 0, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				else
					label.setSpan(new AbsoluteSizeSpan(15,true), 0, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				break;
			case 1://at the time
				label.setSpan(new AbsoluteSizeSpan(15,true), 0, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				break;
			case 2://1 day / 5 minutes before
				if(allDay){
					label=new SpannableString(labels[position].substring(0,1)+"\n"+labels[position].substring(1));
					label.setSpan(new AbsoluteSizeSpan(32,true), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
					label.setSpan(new AbsoluteSizeSpan(10,true), 1, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);	    			
				}else
				{
					label=new SpannableString(labels[position].substring(0,1)+"\n"+labels[position].substring(1));
					label.setSpan(new AbsoluteSizeSpan(32,true), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
					label.setSpan(new AbsoluteSizeSpan(10,true), 1, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				break;
			case 3://3 days / 10 minutes before
				if(allDay){
					label=new SpannableString(labels[position].substring(0,1)+"\n"+labels[position].substring(1));
					label.setSpan(new AbsoluteSizeSpan(32,true), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
					label.setSpan(new AbsoluteSizeSpan(10,true), 1, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				else{
					label=new SpannableString(labels[position].substring(0,2)+"\n"+labels[position].substring(2));
					label.setSpan(new AbsoluteSizeSpan(32,true), 0, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
					label.setSpan(new AbsoluteSizeSpan(10,true), 2, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				break;
			case 4://custom / 30 minutes before
				if(allDay){
					label=new SpannableString(labels[position]);
					label.setSpan(new AbsoluteSizeSpan(15,true), 0, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				}
				else{
					label=new SpannableString(labels[position].substring(0,2)+"\n"+labels[position].substring(2));
					label.setSpan(new AbsoluteSizeSpan(32,true), 0, 2, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
					label.setSpan(new AbsoluteSizeSpan(10,true), 2, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);					
				}
				break;
			case 5://1 hour / 1 day / 3 days before
			case 6:
			case 7:
				label=new SpannableString(labels[position].substring(0,1)+"\n"+labels[position].substring(1));
				label.setSpan(new AbsoluteSizeSpan(32,true), 0, 1, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
				label.setSpan(new AbsoluteSizeSpan(10,true), 1, label.length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);	    			
				break;
			default:
				break;
			}
			
			return label;
		}

		class AlarmItemHolder{
			TextView label;
			ImageView icon;
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public AlarmItem getItem(int position) {
			return items.get(position);
		}

		/**
		 * Cells are squares, each a quarter of the screen width after a 46dp margin. For example,
		 * a width of 1080 px at density 3 gives a 138 px margin, and (int)942 / 4 = 235 px per
		 * side.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
				
			AlarmItemHolder holder;
			if(convertView==null){
				convertView=mInflater.inflate(R.layout.schedule_alarm_item, null);
				holder=new AlarmItemHolder();
				holder.label=(TextView)convertView.findViewById(R.id.alarm_label);
				holder.icon=(ImageView)convertView.findViewById(R.id.icon_view);
				ScreenMetrics.getInstance(ScheduleAlarmActivity.this);
				float width=ScreenMetrics.getScreenWidth();
				ScreenMetrics.getInstance(ScheduleAlarmActivity.this);
				float ratio=ScreenMetrics.getScreenDensity();
				float margin=46*ratio;				

				int item_width=(int)(width-margin)/4;

				// AbsListView.LayoutParams matches the grid parent. The holder is stored as the
				// tag so recycled views skip the findViewById lookups.
				AbsListView.LayoutParams params=new AbsListView.LayoutParams(item_width,item_width);
				convertView.setLayoutParams(params);			
				convertView.setTag(holder);
			}else{
				holder=(AlarmItemHolder)convertView.getTag();
			}

			AlarmItem item=getItem(position);
			holder.label.setText(item.label);
			// Both branches set the icon, background and text color, so a recycled view never
			// keeps the previous cell's styling.
			if(item.selected){
				holder.icon.setImageResource(R.drawable.schedule_check);
				convertView.setBackgroundColor(Color.parseColor("#3db8ff"));
				holder.label.setTextColor(Color.WHITE);
			}
			else{
				holder.icon.setImageDrawable(null);
				convertView.setBackgroundColor(Color.WHITE);
				holder.label.setTextColor(0xff1b1d1f);
			}
			return convertView;

		}
		
		@Override
		public void notifyDataSetChanged(){
			this.rebuildItems();
			super.notifyDataSetChanged();
		}


		/**
		 * List.contains compares Integers by value. An empty list gives false, so the custom cell
		 * is unselected when every stored offset is a preset.
		 */
		private boolean containsAnyAlarm(ArrayList<Integer> alarmList){
			for(Integer p:alarmList){
				if(alarms.contains(p))
					return true;
			}
			return false;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshDefaultAlarm();
		refreshAlarmList();
	}

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      // Request 1 only marks the screen changed, while request 2 also redraws the default-reminder
      // line. Other codes and results that aren't OK change nothing here.
      switch (requestCode) {
         case 1:
         	if(resultCode == RESULT_OK){
         		enableSave();
         	}
            break;
         case 2:
         	if(resultCode == RESULT_OK){
         		enableSave();
         		refreshDefaultAlarm();
         	}
        	 break;
      }
      super.onActivityResult(requestCode, resultCode, intent);
	}		

}

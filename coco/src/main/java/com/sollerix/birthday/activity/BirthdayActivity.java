/*
 * Shows the user's saved birthdays as a list that can be sorted by days left or by name. Each row
 * shows the date in both the lunar and solar calendars, sex, zodiac and sign, the countdown and an
 * alarm marker. LoadBirthdaysTask builds BirthdayItem rows from BirthdayAlarmManager into
 * loadedBirthdays, then copies them into birthdays, which BirthdayAdapter reads. The task runs
 * again at start, after a create, edit or delete screen returns a result, after the sort order
 * changes, and when the system time, date or time zone changes. The sort choice and a first-use
 * flag are stored in the "birthday" shared preferences.
 */
package com.sollerix.birthday.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.util.PinyinUtils;
import birthday.alarm.BirthdayAlarmManager;
import birthday.alarm.NextBirthdayCalculator;
import app.event.model.EventRecord;
import app.util.ZodiacHelper;
import app.util.DateTextHelper;
import app.util.TextWidthHelper;
import com.sollerix.birthday.view.dialogs.MenuDialog;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.adapters.DialogItemAdapter;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.tasks.InviteTask;
import com.sollerix.coco.tasks.SyncCheckTask;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.PromoteDialogs;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BirthdayActivity extends BaseActivity{

	/**
	 * The list adapter; it reads the birthdays field of this activity, so that list must be
	 * updated before notifyDataSetChanged is called.
	 */
	private BirthdayAdapter adapter;
	private ListView listView;
	/**
	 * Source of the stored Birthday records read by loadBirthdays.
	 */
	private BirthdayAlarmManager birthdayManager;
	private RelativeLayout emptyLayout;
	private TextView createBirthdayText;
	/**
	 * Registered in onCreate and unregistered in onDestroy; each broadcast it receives starts a
	 * reload.
	 */
	private DateChangeReceiver dateChangeReceiver = new DateChangeReceiver();
	
	/**
	 * Rows currently shown by the adapter; they are replaced only in
	 * LoadBirthdaysTask.onPostExecute.
	 */
	private List<BirthdayItem> birthdays = new ArrayList<BirthdayItem>();
	/**
	 * Finished list set by loadBirthdays at the end of the background step, then copied into
	 * birthdays when the task finishes.
	 */
	private volatile List<BirthdayItem> loadedBirthdays = new ArrayList<BirthdayItem>();
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		ScreenUtils.setup(this); 
		 
		// requestFeature has to run before setContentView, or the window feature cannot be
		// applied.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.birthday_main);
		birthdayManager = BirthdayAlarmManager.getInstance(this); 
 
        
        Button btnRight = (Button) findViewById(R.id.right_button);
        btnRight.setBackgroundResource(R.drawable.birthday_menu);
        btnRight.setOnClickListener(menuClickListener);
        
        ImageView leftBtn = (ImageView) findViewById(R.id.left_button); 
        leftBtn.setOnClickListener(backClickListener);

		TextView titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText(R.string.birthday_list);
		
		ImageView right_img = (ImageView)findViewById(R.id.right_img);
		right_img.setVisibility(View.VISIBLE);
		right_img.setBackgroundResource(R.drawable.birthday_help_icon);
		right_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(BirthdayActivity.this, HuodongWebView.class);
				intent.putExtra("url", "http://help.example/new_help/pages/etGVj2YCDkMycPjO.html");
				startActivity(intent);
				MobclickAgent.onEvent(BirthdayActivity.this, "660_"+"BirthdayActivity","帮助");
			}
		});
        
        listView = (ListView) findViewById(R.id.list);
        // Any old adapter is cleared first, and the new one then reads the birthdays field, which
        // starts empty until the first load finishes.
        listView.setAdapter(null);
        adapter = new BirthdayAdapter(BirthdayActivity.this);
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(itemClickListener);
        emptyLayout = (RelativeLayout)findViewById(R.id.no_birth_layout);
        // Stays hidden until a load finishes with zero rows, so the empty view does not flash
        // during loading.
        emptyLayout.setVisibility(View.GONE);
        
        createBirthdayText = (TextView)findViewById(R.id.create_birthday);
        createBirthdayText.setOnClickListener(createClickListener);

        // First load; the empty view and the auto-import offer depend on what it returns.
        new LoadBirthdaysTask(BirthdayActivity.this).executeTask();
        
        IntentFilter dateChangeFilter = new IntentFilter();
        dateChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        dateChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        dateChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // These three broadcasts all change which day counts as today, so daysLeft must be worked
        // out again.
        registerReceiver(dateChangeReceiver, dateChangeFilter);
        
        
        // The login promotion (once per key, for a user not logged in) appears only when the
        // launching intent carries rate=true, as in TodoPreviewActivity.
        if(getIntent().hasExtra("rate") && getIntent().getBooleanExtra("rate", false)) {
        	PromoteDialogs.showLoginPromote(this, "birthday", BirthdayActivity.this);
        }
        
    	InviteTask inviteTask = new InviteTask(BirthdayActivity.this);
    	inviteTask.start(true);
    	SyncCheckTask syncCheckTask = new SyncCheckTask(BirthdayActivity.this);
    	syncCheckTask.start(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onEvent(this, "650_"+"BirthdayActivity","生日PV");
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in onCreate; without it the activity's receiver would
		// remain registered after the activity is gone.
		unregisterReceiver(dateChangeReceiver);
		super.onDestroy();
	}
	
	//是否显示自动导入dialog
    private void showAutoImportDialog() {
    	SharedPreferences sp = getSharedPreferences("birthday", Context.MODE_PRIVATE);
    	// A missing key defaults to 1, so a fresh install counts as first use.
    	int firstUse = sp.getInt("firstUse", 1);
    	if (firstUse == 1) {
    		// The flag is written before the user answers, so cancelling or dismissing the dialog
    		// still stops it from appearing again.
    		SharedPreferences.Editor editor = sp.edit();
    		editor.putInt("firstUse", 0);
    		editor.commit();
    		new CustomDialog.Builder(this)
    		.setTitle(R.string.birthday_auto_impprt)
    		.setMessage(R.string.birthday_auto_impprt_confirm)
    		.setPositiveButton(R.string.alert_dialog_ok,
    				new DialogInterface.OnClickListener() {
    					public void onClick(DialogInterface dialog,
    							int which) {
    						MobclickAgent.onEvent(BirthdayActivity.this, "650_"+"BirthdayActivity","确认自动导入生日");
    						Intent intent = new Intent();
    						intent.setClass(BirthdayActivity.this, ImportTypeActivity.class);
    						startActivity(intent);
    						dialog.dismiss();
    						// Confirming the import closes this list; its data is not reloaded
    						// here.
    						BirthdayActivity.this.finish();
    					}
    				})
			.setNegativeButton(R.string.alert_dialog_cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							MobclickAgent.onEvent(BirthdayActivity.this, "650_"+"BirthdayActivity","取消自动导入生日");
							dialog.dismiss();
						}
					}).create().show();
    	}
    }

	// 加载生日信息
	private void loadBirthdays() {
		// A fresh list each time so that repeated loads replace rows instead of adding to them.
		List<BirthdayItem> items = new ArrayList<BirthdayItem>();
		// A single "now" is shared by every NextBirthdayCalculator, so all rows count days from the
		// same moment.
		Calendar now = Calendar.getInstance();
		 
		List<EventRecord> birthList = birthdayManager.getBirthdays();
		for (EventRecord birth : birthList) {
			// Records with a day of zero or less are left out of the list entirely.
			if(birth.getFlags() <= 0)
				continue;
			
			BirthdayItem item = new BirthdayItem();
			item.id = birth.getId();
			item.name = birth.getLocation();
			// The key is worked out once per load so that sorting by name does not recompute it
			// for every comparison.
			item.sortKey = PinyinUtils.toPinyin(birth.getLocation());
			item.sex = birth.getVisibility();
			// Only a calendar type of "L" (in either case) counts as lunar; every other value is
			// treated as solar.
			item.isLunar = birth.getStatus().equalsIgnoreCase("L");
			item.year = birth.getAlertMinutes();
			item.month = birth.getAttendance();
			item.day = birth.getFlags();
			item.hasAlarm = DateTextHelper.hasDailyRepeat(birth);
 
			item.daysLeft = new NextBirthdayCalculator(now, birth).daysUntilBirthday();
			items.add(item);
		}
		SharedPreferences sp = getSharedPreferences("birthday", Context.MODE_PRIVATE);
		// Sort mode 0 means by days left and 1 means by name; any other stored value keeps the
		// order returned by getBirthdays.
		int sortWay = sp.getInt("sortWay", 0);
		if (sortWay == 0) {
			Collections.sort(items, sortByTimeComparator);
		} else if (sortWay == 1) {
			Collections.sort(items, sortByNameComparator);
		}
		loadedBirthdays = items;
		
	} 	
	
    /**
     * Opens an empty edit screen with request code 0, so a non-cancelled result reloads the list
     * in onActivityResult.
     */
    View.OnClickListener createClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			Intent intent = new Intent();
        	intent.setClass(BirthdayActivity.this, EditBirthdayActivity.class);
        	startActivityForResult(intent, 0);
        	MobclickAgent.onEvent(BirthdayActivity.this, "650_"+"BirthdayActivity","点击创建");
        	HashMap<String, Object> eventMap = new HashMap<String, Object>();
        	ZhugeSDK.getInstance().track(BirthdayActivity.this,"650_Birth_点击创建" , eventMap);
		}
	};
	
	/**
	 * Opens the edit screen for the tapped row by passing its id; it also uses request code 0, so
	 * saving triggers a reload.
	 */
	AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {	
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日列表条目点击打开生日");
			// getItemAtPosition goes through BirthdayAdapter.getItem, which returns the
			// BirthdayItem at that index in birthdays.
			BirthdayItem item = (BirthdayItem) parent.getItemAtPosition(position);
			Intent intent = new Intent();
			intent.setClass(BirthdayActivity.this, EditBirthdayActivity.class);
			intent.putExtra("id", item.id);
			startActivityForResult(intent, 0);
			HashMap<String, Object> eventMap = new HashMap<String, Object>();
        	
        	ZhugeSDK.getInstance().track(BirthdayActivity.this,"631_修改生日" , eventMap);
		}
	};
	
	/**
	 * Puts the soonest birthday first; for example, rows with daysLeft 0, 45 and 200 stay in that
	 * order. Ties return 0, and Collections.sort is stable, so tied rows keep their load order.
	 */
	Comparator<BirthdayItem> sortByTimeComparator = new Comparator<BirthdayItem>() {
		
		public int compare(BirthdayItem b1, BirthdayItem b2) {
			if (b1.daysLeft == b2.daysLeft) return 0;
			return  (b1.daysLeft > b2.daysLeft) ? 1 : -1;
		}
	};

	/**
	 * Orders rows by the precomputed sortKey and not by the raw name.
	 */
	Comparator<BirthdayItem> sortByNameComparator = new Comparator<BirthdayItem>() {
		
		public int compare(BirthdayItem b1, BirthdayItem b2) {
			return b1.sortKey.compareTo(b2.sortKey);
		}
	};
	
	// 加载生日信息异步任务
	class LoadBirthdaysTask extends ContextAsyncTask<Integer, Integer, Integer> {

		/**
		 * A load task that shows the birthday_loading progress message; each reload creates a new
		 * instance.
		 */
		public LoadBirthdaysTask(Context context) {
			super(context);
			setProgressMessage(R.string.birthday_loading);
		}

		@Override
		protected Integer doInBackground(Integer... arg0) {
			// The result value is not used; the task's output is the loadedBirthdays list.
			loadBirthdays();
			return null;
		}
		
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			// The copy happens here and not in the background step, so the list the adapter reads
			// changes only when this step runs, just before notifyDataSetChanged.
			birthdays.clear();
			birthdays.addAll(loadedBirthdays);
			adapter.notifyDataSetChanged();
			// An empty result shows the empty layout and may show the one-time auto-import dialog.
			if(birthdays.size() == 0) {
				showAutoImportDialog();
				emptyLayout.setVisibility(View.VISIBLE);
				MobclickAgent.onEvent(BirthdayActivity.this, "650_"+"BirthdayActivity", "点击创建PV");
			} else {
				emptyLayout.setVisibility(View.GONE);
			}
			
		}
	}
	
	/**
	 * Opens the list's MenuDialog anchored to the tapped button, with menuCallback handling the
	 * choices.
	 */
	View.OnClickListener menuClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日菜单");
			MenuDialog dialog = new MenuDialog(BirthdayActivity.this, v, false);
			dialog.setListener(menuCallback);
			dialog.show();
		}
	};	
	
	View.OnClickListener backClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","回退");
			finish();
		}
	};	


	/**
	 * Every screen this activity opens for a result uses request code 0: create, edit and delete.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
        // A result code of 0 is RESULT_CANCELED, so the list is reloaded and the login promotion shown
        // only when the child screen reports some other result.
        case 0: if (resultCode != 0) {
        	PromoteDialogs.showLoginPromote(this, "birthday", BirthdayActivity.this);
        	new LoadBirthdaysTask(BirthdayActivity.this).executeTask();	
        }	        
        	break;
        default:
            break;
    	}
	}
	
	
	// 显示发送祝福方式选择对话框
	void showSendWayDialog() {
		// The position tapped in this dialog is matched to the entries of the birthday_send_way
		// array in the switch below.
		String[] items = getResources().getStringArray(R.array.birthday_send_way);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.custom_dialog_items, null);
		final ListView listView = (ListView) contentView.findViewById(R.id.dialog_list);
		DialogItemAdapter adapter = new DialogItemAdapter(this, items);
		listView.setAdapter(adapter);
		// Runs after the adapter is set, because adjustListViewHeight reads the adapter to measure
		// each row.
		adjustListViewHeight(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions 0 and 1 both open SendBlessingActivity, and the tapped position is
				// passed as sendWay; position 2 opens the dialer.
				switch (position) {
				case 0: {
					MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","发送祝福方式选择-微信");
				} // 没有 break 继续调用 case 1
				case 1: {
					MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","发送祝福方式选择-短信");
					Intent intent = new Intent();
					// Carries 0 or 1 to tell SendBlessingActivity which send way was chosen.
					intent.putExtra("sendWay", position);
					intent.setClass(BirthdayActivity.this, SendBlessingActivity.class);
					startActivity(intent);	
				}
				break;
				case 2: {
					MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","发送祝福方式选择-打电话");
					dialPhone();
				}
				break;
				}
			}			
		});
		
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(R.string.birthday_select_send_way)
		 .setContentView(contentView)
		 .setCancelable(true)
		 .create().show();
	}
	
	/**
	 * Sets the list's height to the sum of its rows plus dividers, so the list is as tall as its
	 * content and does not need its own scrolling. For example, 3 rows of 40px with a 2px divider
	 * give 120 + 2 × 2 = 124.
	 */
	public void adjustListViewHeight(ListView listView) { 
        // The cast assumes the list holds a DialogItemAdapter; with no adapter, the height is left
        // unchanged.
        DialogItemAdapter adapter = (DialogItemAdapter) listView.getAdapter();
        if(adapter == null){
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) { 
            View listItem = adapter.getView(i, null, listView);
            if(listItem != null) {
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
                // natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight(); 
            }
        } 
        ViewGroup.LayoutParams params = listView.getLayoutParams(); 
        if(params != null) {
            // Count − 1 dividers, because dividers only sit between rows.
            params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount()-1); 
            listView.setLayoutParams(params); 
        }
    }

	// 拨打电话
	void dialPhone() {
		//调用拨号
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_DIAL);
		// A bare "tel:" opens the dialer with no number filled in.
		intent.setData(Uri.parse("tel:"));
		startActivity(intent);
	}
	
	/**
	 * Handles MenuDialog choices; the MenuItem handlers below also call it.
	 */
	MenuDialog.MenuDialogListener menuCallback = new MenuDialog.MenuDialogListener() {

		@Override
		public void onThird() {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日菜单-创建生日");
			Intent intent = new Intent();
			intent.setClass(BirthdayActivity.this, EditBirthdayActivity.class);
			startActivityForResult(intent, 0);
			HashMap<String, Object> eventMap = new HashMap<String, Object>();
				        	
        	ZhugeSDK.getInstance().track(BirthdayActivity.this,"631_创建生日" , eventMap);
		}

		@Override
		public void onFirst() {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日菜单-导入生日");
			Intent intent = new Intent();
			intent.setClass(BirthdayActivity.this, ImportTypeActivity.class);
			startActivity(intent);
			// Import closes this list after the import screen opens, so a later visit loads the
			// list again from the start.
			BirthdayActivity.this.finish();
		}


		@Override
		public void onSecondWithDialog(MenuDialog dialog) {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日菜单-时间排序");
			SharedPreferences sp = getSharedPreferences("birthday", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			// The sort choice is saved first so that the reload which follows reads the new mode
			// in loadBirthdays.
			editor.putInt("sortWay", 0);
			editor.commit();
			new LoadBirthdaysTask(BirthdayActivity.this).executeTask();
		}


		@Override
		public void onFirstWithDialog(MenuDialog dialog) {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日菜单-名称排序");
			SharedPreferences sp = getSharedPreferences("birthday", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("sortWay", 1);
			editor.commit();
			new LoadBirthdaysTask(BirthdayActivity.this).executeTask();
		}


		@Override
		public void onSecond() {
			MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","生日菜单-删除生日");
			Intent intent = new Intent();
			intent.setClass(BirthdayActivity.this, DeleteBirthdayActivity.class);
			// Delete uses request code 0 so that a non-cancelled return reloads the list.
			startActivityForResult(intent, 0);
		}		
	};

	/**
	 * Marks the active sort mode on sub-menu items 3 (by time) and 4 (by name) by giving the
	 * chosen one the check icon and clearing the other.
	 */
	public void onClick(MenuItem item) {
		MobclickAgent.onEvent(BirthdayActivity.this, "5'9_"+"BirthdayActivity","菜单");
        SharedPreferences sp = getSharedPreferences("birthday", Context.MODE_PRIVATE);
        // Uses the same key and default as loadBirthdays, so an unset preference shows by time as
        // checked.
        int sortWay = sp.getInt("sortWay", 0);
        if (sortWay == 0){
        	item.getSubMenu().getItem(4).setIcon(null);;
        	item.getSubMenu().getItem(3).setIcon(R.drawable.birthday_menu_dialog_sort_checked);	
        } else {
        	item.getSubMenu().getItem(3).setIcon(null);
        	item.getSubMenu().getItem(4).setIcon(R.drawable.birthday_menu_dialog_sort_checked);	
        }
	}

	public void onImport(MenuItem item) {
		menuCallback.onFirst();
	}

	public void onCreate(MenuItem item) {
		menuCallback.onThird();
	}

	public void onDelete(MenuItem item) {
		menuCallback.onSecond();
	}

	public void onSortByTime(MenuItem item) {
		// Passes a null dialog; the sort callbacks do not use their dialog argument, so this is
		// accepted.
		menuCallback.onSecondWithDialog(null);
	}

	public void onSortByName(MenuItem item) {
		menuCallback.onFirstWithDialog(null);
	}
	
	/**
	 * A flattened row built from a Birthday during loading; month is 0-based like Calendar months,
	 * as the Calendar.set calls in getView show.
	 */
	class BirthdayItem {
		long id;
		String name;
		// 按名称排序用的键
		String sortKey;
		int sex;
		boolean isLunar;
		int year;
		int month;
		int day;
		/**
		 * Days until the next birthday as returned by NextBirthdayCalculator; 0 means today. It drives
		 * sorting, the countdown text and the row colours.
		 */
		int daysLeft;
		
		boolean hasAlarm;
	}
	
	/**
	 * Renders rows from the activity's birthdays list; item ids are simply positions.
	 */
	private class BirthdayAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private Context context;

		public BirthdayAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}


		public int getCount() {
			return birthdays.size();
		}
		
		public Object getItem(int position) {
			return getBirthdayAt(position);
		}

		public BirthdayItem getBirthdayAt(int position) {
			return birthdays.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Fills one row from its BirthdayItem. Every view attribute that varies between rows is
		 * set on each call, so a reused convertView carries nothing over from its earlier row.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder created here is used only when a new row is inflated; a reused row takes
			// its holder back from the view tag.
			ViewHolder holder = new ViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.birthday_list_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.name);
				holder.alarmIcon = (ImageView) convertView.findViewById(R.id.alarm);
				holder.birthText = (TextView) convertView.findViewById(R.id.birth);
				holder.otherText = (TextView) convertView.findViewById(R.id.other);
				holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right);
				holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.header);
				holder.bodyLayout = (RelativeLayout) convertView.findViewById(R.id.body);
				holder.leftDaysText = (TextView) convertView.findViewById(R.id.left_days);
				holder.dateText = (TextView) convertView.findViewById(R.id.date);
				holder.weekDayText = (TextView) convertView.findViewById(R.id.week_day);
				holder.blessText = (TextView) convertView.findViewById(R.id.bless);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			BirthdayItem birth = getBirthdayAt(position);
			// The background follows the row's place in the list: single, top, bottom or middle,
			// so the rows form one rounded group.
			if (getCount() == 1) {
				convertView.setBackgroundResource(R.drawable.birthday_list_item_bg);
			} else if (position == 0) {
				convertView.setBackgroundResource(R.drawable.birthday_list_item_top_bg);
			} else if (position == birthdays.size()-1){
				convertView.setBackgroundResource(R.drawable.birthday_list_item_bottom_bg);
			} else {
				convertView.setBackgroundResource(R.drawable.birthday_list_item_mid_bg);
			}
			
			// Names are trimmed and then cut to a display width of 10 by TextWidthHelper.truncateToWidth.
			holder.nameText.setText(TextWidthHelper.truncateToWidth(birth.name.trim(), 10));//显示名字
			String birthDisplay, moreInfoStr = "";
			if (birth.isLunar) {//阴历
				int solarYear =  0;
				int solarMonth = 0;
				int solarDay = 0;
				
				// The other-calendar date is added only when the year is positive; the converter
				// needs a full date.
				if (birth.year > 0) {
					// The converter uses 1-based months and this class uses 0-based ones, so 1 is
					// added going in and subtracted from the result; Calendar month 2 is sent as
					// month 3.
					int [] lunarSolar = LunarConverter.lunarToSolar(birth.year, birth.month + 1, birth.day);
					solarYear = lunarSolar[0];
					solarMonth = lunarSolar[1] - 1;
					solarDay = lunarSolar[2];
										
					moreInfoStr = DateTextHelper.getDateText(context, solarYear, solarMonth, solarDay, !birth.isLunar);
					
					// Everything up to and including the first character of the R.string.nian text
					// is dropped, so the date in brackets leaves out its year part.
					int index = moreInfoStr.indexOf(context.getResources().getString(R.string.nian));
					if (index > -1) {
						moreInfoStr = moreInfoStr.substring(index + 1 , moreInfoStr.length());
					}
				}			
				
				// The main text uses the calendar the birthday was stored in, and the other
				// calendar's date is appended in brackets when there is one.
				birthDisplay = DateTextHelper.getDateText(context, birth.year, birth.month, birth.day, birth.isLunar);//显示生日
				
				if (moreInfoStr != null && !moreInfoStr.equals("")) {//阴历生日(阳历生日)
					birthDisplay += "(" + moreInfoStr + ")";
				}
			} else {
				int lunarYear =  0;
				int lunarMonth = 0;
				int lunarDay = 0;

				if (birth.year > 0) {
					Calendar cal = Calendar.getInstance();
					// A fixed hour of 9 with zeroed milliseconds gives LunarDate one exact moment
					// on that day.
					cal.set(birth.year, birth.month, birth.day, 9, 0, 0);
					cal.set(Calendar.MILLISECOND, 0);
					
					LunarDate lunarDate = new LunarDate(cal);

					lunarYear = lunarDate.getLunarYear();
					lunarMonth = lunarDate.getLunarMonth(); 
					lunarDay = lunarDate.getLunarDay();					
					
					moreInfoStr = DateTextHelper.getDateText(context, lunarYear, lunarMonth, lunarDay, !birth.isLunar);
					
					int index = moreInfoStr.indexOf(context.getResources().getString(R.string.nian));
					if (index > -1) {
						moreInfoStr = moreInfoStr.substring(index + 1 , moreInfoStr.length());
					}			
				}
			
				birthDisplay = DateTextHelper.getDateText(context, birth.year, birth.month, birth.day, birth.isLunar);//显示生日
				
				if (moreInfoStr != null && !moreInfoStr.equals("")) {//阳历生日(阴历生日)
					birthDisplay += "(" + moreInfoStr + ")";
				}
			 
			}
			holder.birthText.setText(birthDisplay);
			
			// Sex 0 and 1 map to the male and female strings; any other value shows nothing.
			String sexString;
			if (birth.sex == 0) {
				sexString = context.getString(R.string.birthday_male);
			} else if (birth.sex == 1) {
				sexString = context.getString(R.string.birthday_female);
			} else {
				sexString = "";
			}
			// 12 星座
			String signString = "";
			String zodiacString = "";
			// The sign and zodiac are always worked out from the solar date, so lunar birthdays
			// are converted first; with no year, lunar rows get neither.
			if (birth.isLunar) {
				if (birth.year > 0) {
					int [] lunarSolar = LunarConverter.lunarToSolar(birth.year, birth.month + 1, birth.day);
					int solarYear = lunarSolar[0];
					int solarMonth = lunarSolar[1] - 1;
					int solarDay = lunarSolar[2];					
					
					int id = ZodiacHelper.getZodiacNameRes(solarMonth + 1, solarDay);
					signString = context.getString(id);
					id = ZodiacHelper.getZodiacIconRes(context, solarYear, solarMonth + 1, solarDay);
					zodiacString = context.getString(id);
				}
				
			} else {		
				if (birth.year > 0) {
					Calendar cal = Calendar.getInstance();
					cal.set(birth.year, birth.month, birth.day, 9, 0, 0);
					cal.set(Calendar.MILLISECOND, 0);
					
					int id = ZodiacHelper.getZodiacNameRes(birth.month + 1, birth.day);
					signString = context.getString(id);
					id = ZodiacHelper.getZodiacIconRes(context, birth.year, birth.month + 1, birth.day);
					zodiacString = context.getString(id);					
				} else {
					// Without a year, a solar birthday still gets its sign from month and day, but
					// no zodiac.
					int id = ZodiacHelper.getZodiacNameRes(birth.month + 1, birth.day);
					signString = context.getString(id);	
				}
			}
			
			// Joins sex, zodiac and sign with commas, skipping any that are empty, so no stray
			// commas appear; for example, a female row with no year shows just her sex and sign.
			String otherStr = "";
			if (sexString != null && !sexString.equals("")) {
				otherStr += sexString;
			}
			if (zodiacString != null && !zodiacString.equals("")) {
				if (otherStr != null && !otherStr.equals("")) {
					otherStr += ",";
				}
				otherStr += zodiacString;
			}
			if (signString != null && !signString.equals("")) {
				if (otherStr != null && !otherStr.equals("")) {
					otherStr += ",";
				}
				otherStr += signString;
			}			
			holder.otherText.setText(otherStr);//显示生日信息	

			String leftDaysBirthDay = "";
			// Days 0, 1 and 2 get their own words; larger counts show the number followed by the
			// days-after string, so 5 becomes 5 plus that suffix.
			leftDaysBirthDay = (birth.daysLeft == 0) ? context.getString(R.string.birthday_today) : 
				(birth.daysLeft == 1) ? context.getString(R.string.birthday_tomorrow) :
				(birth.daysLeft == 2) ? context.getString(R.string.birthday_the_day_after_tomorrow) : (birth.daysLeft + context.getString(R.string.birthday_days_after));

			// On the birthday itself the current age is shown; on any other day the age to be
			// reached next is shown.
			String tonianDisplay = "";
			if (birth.daysLeft == 0) {
				int index = DateTextHelper.getAgeNow(context, birth.year, birth.month, birth.day, birth.isLunar);
				tonianDisplay = DateTextHelper.getAgeSpan(context, index).toString() ;
			} else {
				int index = DateTextHelper.getAgeAfterDays(context, birth.year, birth.month, birth.day, birth.isLunar);
				tonianDisplay = DateTextHelper.getAgeSpan(context, index).toString();
			}
			holder.leftDaysText.setText(leftDaysBirthDay + tonianDisplay);
			
			
			holder.dateText.setVisibility(View.VISIBLE);
			holder.weekDayText.setVisibility(View.VISIBLE);
			holder.blessText.setVisibility(View.VISIBLE);
			
			// Today's rows show the bless view in place of the future date and weekday; the text
			// of those two is only set when daysLeft is not 0.
			if (birth.daysLeft == 0) {
				holder.dateText.setVisibility(View.GONE);
				holder.weekDayText.setVisibility(View.GONE);
				holder.blessText.setVisibility(View.VISIBLE);
			} else {					
				holder.dateText.setVisibility(View.VISIBLE);
				holder.weekDayText.setVisibility(View.VISIBLE);
				holder.blessText.setVisibility(View.GONE);
					
				String monthDateDisplay = DateTextHelper.getMonthDayText(context, birth.daysLeft);
				holder.dateText.setText(monthDateDisplay);
				String weekDayDisplay = DateTextHelper.getWeekdayName(context, birth.daysLeft);
				holder.weekDayText.setText(weekDayDisplay);
			}			
			
			int fontColor;
			int headerBackground;
			int bodyBackground;
			int alarmBackground;
			// Colour bands by days left: 0 to 30 red, 31 to 90 yellow, above 90 blue; for example,
			// 45 days falls in the yellow band.
			if (birth.daysLeft <= 30) {//一个月范围内
				fontColor = 0xFFFF747A;//红色
				headerBackground = R.drawable.birthday_list_item_right_header_red_bg;
				bodyBackground = R.drawable.birthday_list_item_right_body_red_bg;
				alarmBackground = R.drawable.birthday_red_alarm;
			} else if (birth.daysLeft <= 90) {//一季度范围内
				fontColor =  0xFFFFBB00;//黄色
				headerBackground = R.drawable.birthday_list_item_right_header_yellow_bg;
				bodyBackground = R.drawable.birthday_list_item_right_body_yellow_bg;
				alarmBackground = R.drawable.birthday_yellow_alarm;
			} else {
				fontColor = 0xFF4FC1D0;//蓝色
				headerBackground = R.drawable.birthday_list_item_right_header_blue_bg;
				bodyBackground = R.drawable.birthday_list_item_right_body_blue_bg;		
				alarmBackground = R.drawable.birthday_blue_alarm;
			}
			
			
			holder.headerLayout.setBackgroundResource(headerBackground);
			holder.bodyLayout.setBackgroundResource(bodyBackground);
			// The alarm icon uses the same colour band as the row and is shown only when the
			// birthday has an alarm.
			if (birth.hasAlarm) {
				holder.alarmIcon.setVisibility(View.VISIBLE);
				holder.alarmIcon.setBackgroundResource(alarmBackground);
			} else {
				holder.alarmIcon.setVisibility(View.GONE);
			}
			holder.dateText.setTextColor(fontColor);
			holder.weekDayText.setTextColor(fontColor);
			
			// Only today's rows respond to taps on the right area, which open the send-blessing
			// dialog; other rows clear the listener so a reused view does not keep an old one.
			if (birth.daysLeft == 0) {
				holder.rightLayout.setOnClickListener(new View.OnClickListener() {	
					public void onClick(View v) {
						MobclickAgent.onEvent(BirthdayActivity.this, "BirthdayActivity","发送祝福");
						showSendWayDialog();
					}
				});
			} else {
				holder.rightLayout.setOnClickListener(null);	
			}
			
			return convertView;
		}
	
		/**
		 * Cached child views of one row, stored as the row view's tag when it is inflated.
		 */
		class ViewHolder {	
			TextView nameText;
			ImageView alarmIcon;
			TextView birthText;
			TextView otherText;
			LinearLayout rightLayout;
			RelativeLayout headerLayout;
			RelativeLayout bodyLayout;
			TextView leftDaysText;
			TextView dateText;
			TextView weekDayText;
			TextView blessText;
		}
	}
	
	/**
	 * Its receive handler starts a new load so daysLeft and the ordering follow the new date or
	 * time.
	 */
	class DateChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			new LoadBirthdaysTask(context).executeTask();
		}
		
	}
	
}

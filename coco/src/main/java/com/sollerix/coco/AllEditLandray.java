/*
 * Hosts two editing pages, a ScheduleFragment at position 0 and a NoteEditFragment at position 1,
 * in a NoScrollViewPager switched by the two radio tabs. The "type" extra picks the starting page
 * and guide mode. On each page switch, the text content and category are copied from the page
 * being left to the one shown. Fragments report their edit state through onEditModeChanged, which
 * rebuilds the title bar's cancel and done buttons; the stored title mode also decides whether
 * back asks the current page to confirm exit. Done may mark the launching record deleted before
 * the current page saves.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.coco.fragment.AllEditFragmentBase;
import com.sollerix.coco.fragment.NoteEditFragment;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.schedule.ScheduleFragment;
import com.sollerix.coco.schedule.ScheduleGuide;
import com.sollerix.coco.view.NoScrollViewPager;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Schedule Activity
 * Schedule And ToDo
 */
public class AllEditLandray extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, AllEditFragmentBase.EditCallback {
	/**
	 * Read only for note launches with an "id" extra. 2147483647 is the fallback getLongExtra
	 * returns when no long can be read, and then the activity closes.
	 */
	long noteId;
	/**
	 * Set from the intent in onCreate, then overwritten in initViewPager by the raw extra, so it
	 * is null when no "type" was passed.
	 */
	public String type = "note";
	private NoScrollViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private ArrayList<AllEditFragmentBase> fragments;
	private ArrayList<RadioButton> tabButtons = new ArrayList<RadioButton>();
	/**
	 * onEditModeChanged rebuilds the title bar only when a report differs from this value, so a
	 * first report of mode 0 leaves the layout's own bar in place.
	 */
	private int currentTitleMode = TITLE_MODE_MODIFY;
	/**
	 * Makes onWindowFocusChanged forward focus to the current page only on the first gain.
	 */
	boolean firstFocus = true;
	
	/**
	 * Title modes come from the fragments through onEditModeChanged; any value other than DRAFT or
	 * DIFFENRENCE uses the default layout.
	 */
	private final static int TITLE_MODE_MODIFY = 0;

	// done button shown but disabled
	private final static int TITLE_MODE_DRAFT = 2;

	// done button enabled
	private final static int TITLE_MODE_DIFFENRENCE = 3;

	
	View.OnClickListener closeListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AllEditLandray.this.finish();
		}
	};

	View.OnClickListener cancelListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getCurrentFragment().confirmExit();
		}
	};

	View.OnClickListener doneListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// This branch applies when a schedule launch is saved from a page whose
			// getFragmentType is not 0, or a note launch from a page whose type is not 2. The
			// record named by the "id" extra is then marked deleted before the current page saves
			// its edits.
			if ("schedule".equals(getIntent().getStringExtra("type")) && getCurrentFragment().getFragmentType() != 0) {
  				new CalendarDao(AllEditLandray.this).markScheduleDeleted(getIntent().getLongExtra("id", 0));
  			} else if ("note".equals(getIntent().getStringExtra("type")) &&  getCurrentFragment().getFragmentType() != 2) {
  				new NoteDao(AllEditLandray.this).markDeleted(AllEditLandray.this.getIntent().getLongExtra("id", 0));
  			}
			getCurrentFragment().saveEdits();
		}
	};
	
	View.OnClickListener editListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getCurrentFragment().edit();
		}
	};
	
	View.OnClickListener deleteListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getCurrentFragment().delete();		
		}
	};
	
	View.OnClickListener shareListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			getCurrentFragment().share();		
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
	 	if(intent.hasExtra("type")) {
 			type = intent.getStringExtra("type");
 			if (type != null && type.equalsIgnoreCase("note")) {
 				if (intent.hasExtra("id")) {
 					noteId = intent.getLongExtra("id", 2147483647);
 					if (noteId == 2147483647) {
 						finish();
 						return;
 					}
 				}
 			}
 		}
		// requestFeature has to run before setContentView. initTabButtons must run before
		// initViewPager, which checks tab 0 for schedule launches.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.all_edit_landray);
		initTabButtons();
		initViewPager();
		trackWidgetLaunch();
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		super.onAttachFragment(fragment);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus && firstFocus) {
			firstFocus = false;
			getCurrentFragment().onFocusChanged(hasFocus);
		}
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Replacing the intent makes later reads, such as the type and id checks in the done
		// handler, see the new extras; the type field itself keeps its old value.
		setIntent(intent);
		if (getIntent() != null && getIntent().hasExtra("type") &&
				"schedule".equals(getIntent().getStringExtra("type"))) {
			viewPager.setCurrentItem(0);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (shouldHideKeyboard(getCurrentFocus(), event)) {
				InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		// The touch is passed on in every case, so hiding the keyboard does not swallow the tap.
		return super.dispatchTouchEvent(event);
	}
	private boolean shouldHideKeyboard(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] l = { 0, 0 };
			// The field's window position is compared with the touch point, which the activity
			// receives in window coordinates. A field at left 20, top 100, sized 200 by 50, spans
			// to 220 and 150, so a tap at (250, 120) hides the keyboard. The bounds are strict, so
			// a tap exactly on an edge counts as outside.
			v.getLocationInWindow(l);
			int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
					+ v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	public Fragment getFragmentAt(int viewpageIndex) {
		// FragmentPagerAdapter tags each page it adds with this pattern, using the position as
		// item id, so fragments the manager restores after recreation can be found again.
		String tag = "android:switcher:" + viewPager.getId() + ":" + viewpageIndex;
		return getSupportFragmentManager().findFragmentByTag(tag);
	}

	private void initViewPager() {
		ViewGroup container = (ViewGroup)findViewById(R.id.container);
		viewPager = (NoScrollViewPager) findViewById(R.id.pager);
		fragments = new ArrayList<AllEditFragmentBase>();
		type = getIntent().getStringExtra("type");
		if ("note".equals(type)) {
			ScheduleGuide.setGuideMode(1);
		} else {
			ScheduleGuide.setGuideMode(0);
		}
		AllEditFragmentBase scheduleFragment = (AllEditFragmentBase) getFragmentAt(0);
		AllEditFragmentBase todoFragment = (AllEditFragmentBase) getFragmentAt(1);
		// Both pages are created fresh when page 0 was not restored; when it was, page 1 is taken
		// as restored along with it.
		if (scheduleFragment == null) {
			scheduleFragment = new ScheduleFragment();
			todoFragment = new NoteEditFragment();
		}
		fragments.add(scheduleFragment);
		fragments.add(todoFragment);
		// The adapter shares this list, so getCurrentFragment's index into it matches the pager
		// position.
		pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		ViewCompat.setOverScrollMode(viewPager, ViewCompat.OVER_SCROLL_NEVER);
		viewPager.setOnPageChangeListener(this);
		if ("schedule".equals(type)) {
			viewPager.setCurrentItem(0);
			showScheduleTabIcon();
			tabButtons.get(0).setChecked(true);
		} else if ("note".equals(type)) {
			viewPager.setCurrentItem(1);
		} else {
			// An unknown or missing type opens the schedule page. As for the schedule type, the tab
			// icon is set directly, because staying on page 0 may not trigger onPageSelected.
			viewPager.setCurrentItem(0);
			showScheduleTabIcon();
		}
	}

	private void initTabButtons() {
		tabButtons.add((RadioButton)findViewById(R.id.title_schedule));
		tabButtons.add((RadioButton)findViewById(R.id.title_todo));
		tabButtons.get(0).setOnClickListener(new TabClickListener());
		tabButtons.get(1).setOnClickListener(new TabClickListener());
	}

	@Override
	public void onEditModeChanged(int fragmentType, int titleMode, String title) {
		AllEditFragmentBase fragment = getCurrentFragment();
		// Reports from the page not being shown, and repeats of the current mode, are ignored.
		if (fragment != null &&
				fragment.getFragmentType() == fragmentType &&
				currentTitleMode != titleMode) {
			currentTitleMode = titleMode;
			RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.title);
			Button leftButton = (Button)titleLayout.findViewById(R.id.title_left_text);
			TextView rightButton = (TextView)titleLayout.findViewById(R.id.title_right_text);
			TextView titleText = (TextView)titleLayout.findViewById(R.id.title_text);
			titleText.setText(title);
			switch (titleMode) {
				case TITLE_MODE_DRAFT:
					leftButton.setVisibility(View.VISIBLE);
					leftButton.setText("取消");
					leftButton.setOnClickListener(cancelListener);
					rightButton.setVisibility(View.VISIBLE);
					rightButton.setText(R.string.schedule_activity_done);
					rightButton.setTextColor(getResources().getColor(R.color.schedule_edit_save_unable));
					rightButton.setClickable(false);
					break;
				case TITLE_MODE_DIFFENRENCE:
					leftButton.setVisibility(View.VISIBLE);
					leftButton.setText("取消");
					leftButton.setOnClickListener(cancelListener);
					rightButton.setVisibility(View.VISIBLE);
					rightButton.setText(R.string.schedule_activity_done);
					rightButton.setTextColor(getResources().getColorStateList(R.color.title_text_color_selector));
					// setOnClickListener also makes the view clickable again after a draft pass
					// turned that off.
					rightButton.setOnClickListener(doneListener);
					break;
				// The default case leaves the done button's color and listener as an earlier mode
				// set them.
				default:
					leftButton.setVisibility(View.VISIBLE);
					leftButton.setText("取消");
					leftButton.setOnClickListener(cancelListener);
					rightButton.setVisibility(View.VISIBLE);
					rightButton.setText(R.string.schedule_activity_done);
					break;
			}

			if (type != null && type.equalsIgnoreCase("note")) {
	 			rightButton.setVisibility(View.VISIBLE);
	 			rightButton.setText(R.string.schedule_activity_done);
			}
		}
	}

	private AllEditFragmentBase getCurrentFragment() {
		AllEditFragmentBase fragment = null;
		// Null is returned until initViewPager has filled the list.
		if (viewPager != null && fragments != null) {
			int currentIndex = viewPager.getCurrentItem();
			fragment = fragments.get(currentIndex);
		}
		return fragment;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
		// do nothing
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// do nothing
	}

	@Override
	public void onPageSelected(int position) {
		// hand the other page's state over to the page being shown
		switch (position)
		{
			case 0:
				// Copies content and category from the page being left, so what was entered
				// carries over; page 0 reads from page 1 and the reverse.
				fragments.get(0).updateContent(fragments.get(1).getContent());
				fragments.get(0).setCategory(fragments.get(1).getCategory());
				showScheduleTabIcon();
				ScheduleGuide.setGuideMode(0);
				break;
			case 1:
				fragments.get(1).updateContent(fragments.get(0).getContent());
				fragments.get(1).setCategory(fragments.get(0).getCategory());
				showTodoTabIcon();
				ScheduleGuide.setGuideMode(1);
				break;
			default:
				break;
		}
		// Keeps the radio tabs in step when the page changes from code rather than from a tab
		// click.
		tabButtons.get(position).setChecked(true);
	}

	private void showScheduleTabIcon() {
		findViewById(R.id.iv_tab_schedule).setVisibility(View.VISIBLE);
		findViewById(R.id.iv_tab_todo).setVisibility(View.INVISIBLE);
	}

	private void showTodoTabIcon() {
		findViewById(R.id.iv_tab_schedule).setVisibility(View.INVISIBLE);
		findViewById(R.id.iv_tab_todo).setVisibility(View.VISIBLE);
	}

	private class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// MIN_VALUE marks a click from a view that is neither tab; such a click still sends
			// the tracking event but moves no page.
			int position = Integer.MIN_VALUE;
			HashMap<String, Object> map = new HashMap<String, Object>();
			switch (v.getId()) {
				case R.id.title_schedule:
					position = 0;
					showScheduleTabIcon();
					ScheduleGuide.setGuideMode(0);
					MobclickAgent.onEvent(AllEditLandray.this, "600_AllEdit", "tab切换成日程");
					map.put("行为", "切换成日程");
					break;
				case R.id.title_todo:
					position = 1;
					showTodoTabIcon();
					ScheduleGuide.setGuideMode(1);
					MobclickAgent.onEvent(AllEditLandray.this, "600_AllEdit", "tab切换成待办");
					map.put("行为", "切换成待办");
					break;
				default:
					break;
			}
			ZhugeSDK.getInstance().track(AllEditLandray.this, "611_日程待办切换", map);
			if (position != Integer.MIN_VALUE) {
				if (viewPager.getCurrentItem() != position) {
					// Changing the page fires onPageSelected, which copies the content across;
					// clicking the tab already shown does nothing beyond the tracking.
					viewPager.setCurrentItem(position);
					tabButtons.get(position).setChecked(true);
				}
			}
		}
	}

	class FragmentTabAdapter extends FragmentPagerAdapter {
		private ArrayList<AllEditFragmentBase> fragments;

		public FragmentTabAdapter(FragmentManager fm,
								  ArrayList<AllEditFragmentBase> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press is handled, not auto-repeats. While the schedule guide shows, the
		// press hides it and the flag is cleared, so the next press goes on to cancel or close.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			GuidePrefs guidePrefs = new GuidePrefs(this);
			if (guidePrefs.isShowScheduleGuide()) {
				ScheduleGuide.hideGuide(this);
				guidePrefs.setShowScheduleGuide(false);
				return true;
			} else {
				// Only draft and difference modes ask the page to confirm; any other mode lets the
				// default back handling run.
				switch (currentTitleMode) {
					case TITLE_MODE_DRAFT:
						getCurrentFragment().confirmExit();
						return true;
					case TITLE_MODE_DIFFENRENCE:
						getCurrentFragment().confirmExit();
						return true;
				}
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * 友盟统计小部件启动
	 */
	private void trackWidgetLaunch() {
		// Each widget extra is checked on its own, so a launch carrying several of them logs
		// several events.
		if (getIntent() != null && getIntent().hasExtra("scheduleWidget4x3_add_schedule")) {//4*3小部件添加日程
			MobclickAgent.onEvent(this, "610_Widget", "scheduleWidget4x3添加日程");
		}

		if (getIntent() != null && getIntent().hasExtra("widget4x1_add")) {//4*1小部件添加日程
			MobclickAgent.onEvent(this, "610_Widget", "widget4x1添加日程");
		}

		if (getIntent() != null && getIntent().hasExtra("widget4x2_add")) {//4*2小部件添加日程
			MobclickAgent.onEvent(this, "621_Widget", "widget4x2添加日程");
		}

		if (getIntent() != null && getIntent().hasExtra("alllist_extra")) {//AlllistWidget4x4小部件添加日程
			MobclickAgent.onEvent(this, "681_Widget", "AlllistWidget4x4添加日程");
		}
	}
}

/*
 * Lets the user pick from their calendars. onCreate reads the default calendar id, then takes the
 * "calendar_id" extra, falling back to the default when it is absent or 0. It builds the list with
 * CalendarSelectionAdapter and its listeners and then applies fixed day-style resources. The base
 * onCreate runs last, after the views and styles are in place. Umeng analytics is paused and
 * resumed along with the activity.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.view.LinearLayoutForListView;

/**
 * <p>
 * 移动日历业务中,主要的实体为日历.每个用户可以拥有多个日历,在添加日程,查询日程等过程中,需要根据日历的id进行操作.
 * <p>
 * Intent参数:calendar_id<br>
 * 当启动此类时,通过<code>Bundle extras =
 * getIntent().getExtras(); long calendarId = extras.getLong("calendar_id");</code>
 * 获得calendar_id,表示正在查看的日历的id
 */
public class CalendarSelection extends Activity {

	// 一系列的显示和逻辑操作所需要的控件及数据
	// listView是日历列表
	LinearLayoutForListView listView;

	// calendarId是日历视图界面要传过来的日历id.
	long calendarId = 0;
	// defaultCalenderId是默认日历的id.
	long defaultCalendarId = 0;

	boolean loaded;

	/**
	 * Always applies the same day-style resources, then asks the list to restyle itself; it uses
	 * listView, so it must run after initViews.
	 */
	private void applyStyles() {
		this.findViewById(R.id.title_layout).setBackgroundResource(
				R.drawable.night_title_layout);
		((RelativeLayout) findViewById(R.id.navi_layout))
				.setBackgroundResource(R.drawable.navi_default);
		((Button) findViewById(R.id.btn_right)).setTextColor(getResources()
				.getColorStateList(R.color.company_selector));

		((Button) findViewById(R.id.btn_left))
				.setBackgroundResource(R.drawable.button_white_in_day);

		TextView title = (TextView) findViewById(R.id.title);
		title.setBackgroundResource(R.drawable.button_white_fg_model);
		title.setTextColor(getResources().getColorStateList(
				R.color.button_title_selector_day));

		listView.updateStyle();
	}

	/**
	 * 
	 * 根据布局文件来初始化控件
	 * */
	private void initViews() {

		// The adapter and item listener both receive this activity, which holds calendarId and
		// defaultCalendarId.
		listView = (LinearLayoutForListView) findViewById(R.id.calendar_select_listview);
		// 设置日历点击监听事件
		listView.setOnItemClickLinstener(new CalendarSelectionItemClickListener(this));
		// 执行加载日历
		listView.setAdapter(new CalendarSelectionAdapter(this, this));

		// 标题按钮
		findViewById(R.id.btn_two).setVisibility(View.GONE);;
		// Only the label is set here; no click listener is attached to this button.
		Button rightBtn = (Button) this.findViewById(R.id.btn_right);
		rightBtn.setText(R.string.btn_set_as_default);

		Button leftBtn = (Button) this.findViewById(R.id.btn_left);
		leftBtn.setOnClickListener(new CalendarSelectionButtonListener(this));

		TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setOnClickListener(new CalendarSelectionTitleClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_selection);

		// 获取默认日历id
		com.sollerix.android.calendar365.calendar.CalendarDao settingsHelper = new com.sollerix.android.calendar365.calendar.CalendarDao(this);
		// The default id is read first so it can serve as the fallback below.
		this.defaultCalendarId = settingsHelper.getDefaultCalendarId();

		// 获取传递来的参数
		Bundle extras = getIntent().getExtras();
		// 如果Intent中有calendar_id,就是要看的页面,如果没有就以默认为准
		if (extras != null && extras.containsKey("calendar_id")) {
			this.calendarId = extras.getLong("calendar_id");
		}
		// An absent extra and an explicit 0 are treated alike: with a default id of 5, both leave
		// calendarId at 5.
		if (this.calendarId == 0)
			calendarId = defaultCalendarId;

		// 初始化显示部分
		initViews();
		applyStyles();

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}

/*
 * Shows one calendar month full-screen, set up according to the "purpose" extra. Purpose 1 builds
 * a custom calendar from name, signature and theme extras, and purpose 2 shows a parcelled
 * Calendar365. Purposes 4 and 5 load a stored calendar by id through CalendarDao, and any other
 * purpose finishes the activity. onCreate reads the extras, registers a receiver for four
 * broadcast actions and sets up the title bar, then calls applyIntent, which picks a MonthView
 * subclass, attaches listeners and adds the view to the content layout. The listener, handler and
 * receiver objects all receive this activity and share its fields, such as calendarView,
 * calendar365 and calendarId.
 */
package com.sollerix.coco;

import com.sollerix.coco.tasks.SubscribeTask;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.Calendar365;
import com.sollerix.android.calendar365.calendar.CalendarDao;
import app.calendar.db.CalendarDbHelper;
import com.sollerix.coco.entities.CalendarInfo;
import com.sollerix.coco.view.month.MonthView;
import com.sollerix.coco.view.month.WeekMonthView;
import com.sollerix.coco.view.month.ScheduleMonthView;
import com.sollerix.coco.view.month.BirthdayMonthView;
import com.sollerix.coco.view.month.HolidayView;
import com.sollerix.coco.view.month.CalendarSetup;
import com.sollerix.coco.view.month.ShareClickListener;
import com.sollerix.coco.view.month.CommentClickListener;
import com.sollerix.coco.view.month.ThemeClickListener;
import com.sollerix.coco.view.month.TitleClickListener;
import com.sollerix.coco.view.month.YearMonthClickListener;
import com.sollerix.coco.utils.BitmapLoader;
import com.sollerix.coco.util.CommentUtil;
import com.sollerix.coco.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Preview extends Activity {
	Intent intent;

	/**
	 * Built by applyIntent. It stays null for an unknown purpose, or when purpose 4 or 5 has no
	 * "id" extra, which is why onResume and the final addView check it.
	 */
	MonthView calendarView;
	// 预览类型：1、2、4、5，其他值直接结束
	int purpose;

	// case 1 user定制自定义日历创建预览参数
	String name;
	String signature;
	String theme;
	boolean isPublic;
	int themeId;
	/**
	 * Theme attributes built from a theme string; the same object is handed to the view and to
	 * loadMonthData.
	 */
	CalendarInfo monthAttr;

	/**
	 * Parcelled in for purpose 2 and loaded through CalendarDao for purposes 4 and 5.
	 * finishWithResult reads its id.
	 */
	Calendar365 calendar365;

	/**
	 * Raw list taken from CocoApp. For purpose 2 it becomes an empty list when nothing is there.
	 */
	List schedules;

	/**
	 * Long.MIN_VALUE marks a missing "id" extra. The ids -1, -2 and -3 select BirthdayMonthView,
	 * WeekMonthView and HolidayView.
	 */
	long calendarId;

	/**
	 * Read only for purpose 1.
	 */
	String bgTmpImage;

	/**
	 * Created and shown by copyCalendarData.
	 */
	ProgressDialog progressDialog;

	// 只读模式
	private boolean readOnly = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private PreviewReceiver receiver = new PreviewReceiver(this);

	// 为true时从calendar365取id，并显示传入的日程
	boolean useCalendarId = false;

	/**
	 * Evaluated once, when the class is initialized.
	 */
	static final String storagePath = Environment.getExternalStorageDirectory()
			.getPath();

	/**
	 * These listeners are created by field initializers, so they exist before onCreate, and each
	 * keeps a reference to this activity.
	 */
	CommentClickListener commentListener = new PreviewCommentListener(this);
	ShareClickListener shareListener = new PreviewShareListener(this);
	YearMonthClickListener yearMonthListener = new YearMonthClickHandler(
			this);
	TitleClickListener titleListener = new PreviewTitleListener(this);
	ThemeClickListener themeListener = new PreviewThemeListener(this);

	Handler handler = new PreviewHandler(this);

	/**
	 * With compress false, captures the content view's drawing cache and widens it by 150 dp with
	 * a side panel in the theme's first colour holding a QR image, text, a logo and three
	 * description lines. With compress true, it loads the theme's file through BitmapLoader,
	 * falling back to a white-backed empty background when that fails. Example: at density 2, a
	 * 720-px capture becomes a 1020-px-wide bitmap with a 300-px panel.
	 */
	final Bitmap createShareBitmap(MonthView calendar, boolean compress) {
		Bitmap result = null;
		if (!compress) {
			// The button and setup are changed before the cache is read and changed again right
			// after, so the capture is made in this state.
			calendar.setButton(null, (CalendarSetup) null);
			calendar.setSetup("\"");
			// Destroying the old cache first makes getDrawingCache render the current state rather
			// than return an earlier bitmap.
			getWindow().findViewById(android.R.id.content).destroyDrawingCache();
			getWindow().findViewById(android.R.id.content).setDrawingCacheEnabled(true);
			getWindow().findViewById(android.R.id.content).setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

			// Every panel offset is in dp multiplied by this density, e.g. 150 dp at density 1.5
			// is 225 px.
			float l = getResources().getDisplayMetrics().density;

			Bitmap b = getWindow().findViewById(android.R.id.content).getDrawingCache();

			calendar.setButton("\u00a6", (CalendarSetup) null);
			calendar.setSetup("\u00be");

			// Width is the capture width plus 150 dp, truncated to int; the height matches the
			// capture.
			result = Bitmap.createBitmap((int) (b.getWidth() + 150*l),
					b.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(b, 0.0F, 0.0F, null);

			// Because the capture width is an integer, this equals floor(150 * l), e.g. 225 at
			// density 1.5.
			int newWidth = canvas.getWidth() - b.getWidth();
			int newHeight = canvas.getHeight();

			canvas.save();

			// Translating the canvas lets the panel be drawn with x measured from its own left
			// edge; restore at the end undoes it.
			canvas.translate(b.getWidth(), 0.0f);

			CalendarInfo cl = calendar.getMonthAttr();

			Paint p = new Paint();
			// Rebuilding the colour from its red, green and blue parts drops the theme colour's
			// alpha, so the panel is opaque.
			p.setColor(Color.rgb(Color.red(cl.getThemeColors()[0]), Color.green(cl.getThemeColors()[0]),
					Color.blue(cl.getThemeColors()[0])));
			p.setStyle(Paint.Style.FILL);
			canvas.drawRect(0.0f, 0.0f, newWidth, newHeight, p);

			Bitmap logo = BitmapFactory.decodeResource(getResources(),
					R.drawable.qrcode);
			// The QR image is scaled into a 30 dp square whose top-left corner is at (8, 20) dp in
			// the panel.
			canvas.drawBitmap(
					logo,
					new Rect(0, 0, logo.getWidth(), logo.getHeight()),
					new Rect((int) (8 * l), (int) (20 * l), (int) (38 * l),
							(int) (50 * l)), null);

			p.setColor(calendar.getMonthAttr().getTextStyle().getColor());
			// The text takes the theme's text colour and shadow, so it matches the calendar's own
			// lettering.
			p.setShadowLayer(cl.getTextStyle().getShadowRadius(), cl
					.getTextStyle().getShadowDx(), cl.getTextStyle()
					.getShadowDy(), cl.getTextStyle().getShadowColor());
			p.setTextSize(25 * l);
			canvas.drawText(getString(R.string.generated_by), 45 * l,
					45 * l, p);

			Bitmap coco = BitmapFactory
					.decodeResource(getResources(), R.drawable.cn_coco);
			// The logo is stretched between 8 dp margins and from 60 dp down to newWidth + 40 dp.
			// With l = 2 and newWidth = 300, the rectangle is (16, 120) to (284, 380).
			canvas.drawBitmap(coco,
					new Rect(0, 0, coco.getWidth(), coco.getHeight()),
					new Rect((int) (8 * l), (int) (60 * l), (int) (newWidth
							- 8 * l), (int) (newWidth + 40 * l)), null);

			p.setTextSize(16 * l);
			canvas.drawText(getString(R.string.share_share_desc1),
					6 * l, (int) (newWidth + 67 * l), p);
			canvas.drawText(getString(R.string.share_share_desc2),
					6 * l, (int) (newWidth + 85 * l), p);

			p.setTextSize(12 * l);
			canvas.drawText(getString(R.string.share_share_desc3),
					6 * l, (int) (newWidth + 110 * l), p);
			canvas.restore();
		} else {
			result = BitmapLoader.loadBitmap(this, calendar.getMonthAttr().getFileName(), false, false, false);
			// Falls back when loading fails or yields a recycled bitmap.
			if (result == null || result.isRecycled()) {
				Bitmap empty = ((BitmapDrawable) getResources().getDrawable(
						R.drawable.empty_background)).getBitmap();
				result = Bitmap.createBitmap(empty.getWidth(),
						empty.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(result);
				c.drawColor(Color.WHITE);
				c.drawBitmap(empty, 0, 0, null);
				c.save(Canvas.ALL_SAVE_FLAG);
				c.restore();
			}
		}

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Builds calendarView for the current purpose and adds it to the content layout filling the
	 * parent. Purposes 2, 4 and 5 finish early when no calendar can be obtained, and an unknown
	 * purpose finishes before anything is added.
	 */
	private void applyIntent(Intent intent) {
		if (purpose == 1) {// 个人自定制日历的
			name = intent.getStringExtra("name");
			signature = intent.getStringExtra("signature");
			// Defaults to public when the extra is absent.
			isPublic = intent.getBooleanExtra("public", true);
			themeId = intent.getIntExtra("themeId", Integer.MIN_VALUE);
			theme = intent.getStringExtra("theme");
			bgTmpImage = intent.getStringExtra("bgTmpImage");

			monthAttr = new CalendarInfo(theme);
			calendarView = new MonthView(this, Calendar.getInstance(),
					monthAttr);

			calendarView.setButton(name, signature);
			// Null title and theme listeners are passed here, where the other purposes pass
			// titleListener and themeListener, and date clicks are turned off.
			calendarView.setButton("\u00a7",
					(TitleClickListener) null);
			calendarView.setOnDateClickListener(null);
			calendarView.setSelected(Calendar.getInstance());
			calendarView
					.setOnYearAndMonthClickListener(yearMonthListener);

			calendarView.setButton("\"",
					(ThemeClickListener) null);

			loadMonthData(monthAttr);

		} else if (purpose == 2) {
			// When this is null, the activity finishes and returns before the touch handler is
			// attached.
			calendar365 = (Calendar365) intent.getParcelableExtra("calendar365");
			if (calendar365 == null) {
				finish();
				return;// 无效
			}

			// The extra is only a flag checked with hasExtra; the schedules themselves come from
			// the application object.
			if (intent.hasExtra("schedules"))
				schedules = ((CocoApp) getApplication()).getSchedules();
			if (schedules == null)
				schedules = new ArrayList();

			monthAttr = new CalendarInfo(calendar365.getTheme());

			// Id -2 gets a WeekMonthView and any other id a ScheduleMonthView; the later cast is
			// guarded by the same test.
			if (calendar365.getId() == -2) {
				calendarView = new WeekMonthView(this, Calendar.getInstance(),
						monthAttr);
			} else {
				calendarView = new ScheduleMonthView(this,
						Calendar.getInstance(), monthAttr);
			}

			calendarView.setButton(calendar365.getName(), calendar365.getSignature());
			calendarView
					.setButton("$", titleListener);

			monthAttr.prepare(this, true);
			// getBackground may return null, in which case the view keeps its own background.
			BitmapDrawable bd = (BitmapDrawable) monthAttr.getBackground(this);
			if (bd != null)
				calendarView.setBackground(bd.getBitmap());

			if (calendar365.getId() != -2) {
				((ScheduleMonthView) calendarView).setSchedules(schedules);
			}

			// Date clicks are enabled for every id except -3 and -1.
			if (calendar365.getId() != -3 && calendar365.getId() != -1)
				calendarView
						.setOnDateClickListener(new PreviewDateClickListener(
								this));

			calendarView.setOnYearAndMonthClickListener(yearMonthListener);
			calendarView.setButton("\u00be",
					themeListener);
			// Reloads before selecting today, so the selection applies to freshly loaded data.
			calendarView.reload();
			calendarView.setSelected(Calendar.getInstance());

			loadMonthData(monthAttr);

		} else if (purpose == 5) {
			// With useCalendarId set, the id comes from calendar365, which must already be
			// assigned; otherwise it comes from the "id" extra.
			if (!useCalendarId)
				calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
			else
				calendarId = calendar365.getId();
			// A missing id skips view creation, so the activity stays open with empty content.
			if (calendarId != Long.MIN_VALUE) {
				CalendarDao cd = new CalendarDao(this);
				calendar365 = cd.loadCalendar(calendarId);
				if (calendar365 == null) {
					Toast.makeText(this, R.string.hint_cannot_load_canlendar,
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				monthAttr = new CalendarInfo(calendar365.getTheme());
				if (calendarId == -2)
					calendarView = new WeekMonthView(this, Calendar.getInstance(),
							monthAttr);
				else if (calendarId == -1)
					calendarView = new BirthdayMonthView(this,
							Calendar.getInstance(), monthAttr);
				else if (calendarId == -3)
					calendarView = new HolidayView(this,
							Calendar.getInstance(), monthAttr);
				else {

					// With useCalendarId, a ScheduleMonthView shows the schedules field; otherwise
					// MonthView is given the calendar id.
					if (useCalendarId) {
						calendarView = new ScheduleMonthView(this,Calendar.getInstance(), monthAttr);
						((ScheduleMonthView) calendarView).setSchedules(schedules);
					} else
						calendarView = new MonthView(this,
								Calendar.getInstance(), monthAttr, calendarId);
				}

				calendarView
						.setButton(calendar365.getName(), calendar365.getSignature());
				calendarView
						.setButton("\u00c0", titleListener);

				// Date clicks stay off when calendarId is -3 or the loaded calendar's id is -1.
				if (calendarId != -3 && calendar365.getId()!=-1) {
					calendarView.setOnDateClickListener(new PreviewDateClickListener(this));
				}

				calendarView.setOnYearAndMonthClickListener(yearMonthListener);
				calendarView.setButton("\u00be",
						themeListener);

				// The comment button is added only when CommentUtil reports a comment for this
				// calendar.
				if (CommentUtil.hasComment(this, calendarId)) {
					calendarView
							.setButton("\u00c2", commentListener);
				}

				calendarView.reload();
				calendarView.setSelected(Calendar.getInstance());

				loadMonthData(monthAttr);
			}
		} else if (purpose == 4) {

			calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
			if (calendarId != Long.MIN_VALUE) {
				CalendarDao cd = new CalendarDao(this);
				calendar365 = cd.loadCalendar(calendarId);
				if (calendar365 == null) {
					Toast.makeText(this, R.string.hint_cannot_load_canlendar,
							Toast.LENGTH_SHORT).show();
					finish();
					return;
				}
				monthAttr = new CalendarInfo(calendar365.getTheme());
				if (calendarId == -2)
					calendarView = new WeekMonthView(this, Calendar.getInstance(),
							monthAttr);
				else if (calendarId == -1)
					calendarView = new BirthdayMonthView(this,
							Calendar.getInstance(), monthAttr);
				else if (calendarId == -3)
					calendarView = new HolidayView(this,
							Calendar.getInstance(), monthAttr);
				else
					calendarView = new MonthView(this, Calendar.getInstance(),
							monthAttr, calendarId);
				calendarView
						.setButton(calendar365.getName(), calendar365.getSignature());
				// Purpose 4 always sets the date click listener, even for the special ids, and is the
				// only purpose with a share button.
				calendarView.setOnDateClickListener(new PreviewDateClickListener(
						this));
				// A new PreviewThemeListener is made here instead of reusing themeListener.
				calendarView.setButton("\u00be",
						new PreviewThemeListener(this));
				calendarView
						.setOnYearAndMonthClickListener(yearMonthListener);

				calendarView.setButton("&", shareListener);
				if (CommentUtil.hasComment(this, calendarId)) {
					calendarView
							.setButton("\u00c2", commentListener);
				}

				calendarView.reload();
				calendarView.setSelected(Calendar.getInstance());

				loadMonthData(monthAttr);
			}

		} else {// error
			finish();
			return;
		}

		RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
		// The touch handler is attached even when calendarView is null.
		content.setOnTouchListener(new TouchHandler(this));

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		if (calendarView != null)
			content.addView(calendarView, lp);
	}

	/**
	 * Does nothing for local or remote themes; otherwise LoadMonthDataTask fetches the data for
	 * this info in the background.
	 */
	private void loadMonthData(CalendarInfo info) {
		if (info.isLocal() || info.isRemote())
			return;

		new LoadMonthDataTask(this).execute(new CalendarInfo[]{info});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.preview);

		// Any exit that does not go through finishWithResult reports RESULT_CANCELED to the
		// caller.
		setResult(RESULT_CANCELED);
		intent = getIntent();
		// A missing extra gives 0, which applyIntent treats as an error and finishes.
		purpose = intent.getIntExtra("purpose", 0);
		readOnly = intent.getBooleanExtra("readOnly", false);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("coco.action.MOVE_TITLE");
		intentFilter.addAction("coco.action.schedule.update");
		intentFilter.addAction("coco.action.instance.update");
		intentFilter.addAction("coco.action.WEATHER_UPDATE");
		// Registered before applyIntent. Even if applyIntent calls finish, onDestroy still
		// unregisters it.
		registerReceiver(receiver, intentFilter);

		// Must run after setContentView and after purpose is read, since it looks up views and
		// branches on purpose.
		setupTitleBar();

		applyIntent(intent);
	}

	/**
	 * Only purpose 1 shows the title bar, with edit and delete buttons and a fixed title; the bar
	 * is hidden for every other purpose.
	 */
	private void setupTitleBar() {
		RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.top);
		if (purpose == 1) {
			titleBar.setBackgroundResource(R.drawable.titlebar_background);

			Button btnEdit = (Button) findViewById(R.id.btn_1);
			btnEdit.setText(R.string.edit);
			btnEdit.setOnClickListener(new EditButtonListener(this, btnEdit));

			Button btnDel = (Button) findViewById(R.id.btn_2);
			btnDel.setBackgroundResource(R.drawable.bt_red);
			btnDel.setOnClickListener(new DeleteButtonListener(this));

			Button tvTitle = (Button) findViewById(R.id.tv_title);
			tvTitle.setText(R.string.starry_sky);
		} else {
			titleBar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		if (receiver != null)
			unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Returns RESULT_OK with the calendar id and "subbed" set to true only for purpose 5, then
	 * plays the back animation.
	 */
	final void finishWithResult() {
		boolean subbed = false;
		if (purpose == 5)
			subbed = true;

		Intent i = new Intent();
		i.putExtra("id", calendar365.getId());
		i.putExtra("subbed", subbed);
		setResult(RESULT_OK, i);
		finish();
		overridePendingTransition(R.anim.coco_back_in, R.anim.coco_back_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting a result, so the caller sees RESULT_CANCELED unless one
		// was set earlier.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Checks the network first, then starts a "subscribe" SubscribeTask for calendarId, reporting
	 * through SubscribeCallback.
	 */
	final void subscribeCalendar(){
		if(NetworkUtils.isNetworkAvailable(this))
			new SubscribeTask(this, "subscribe",new SubscribeCallback(this)).start(Long.valueOf(calendarId));
		else
			Toast.makeText(this, R.string.hint_connect_failed, Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows an indeterminate progress dialog, attaches a writable database to a new CalendarDao,
	 * then starts CopyDataThread. The dialog is not dismissed in this method.
	 */
	public void copyCalendarData() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.hint_please_wait));
		progressDialog.setIndeterminate(true);
		progressDialog.show();
		CalendarDao d = new CalendarDao(this);
		CalendarDbHelper h = new CalendarDbHelper(this);
		d.attachDatabase(h.getWritableDatabase());
		new CopyDataThread(this).start();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		MobclickAgent.onResume(this);
		// Each resume resets the offset to 0 and reapplies setup per purpose. Purposes 4 and 5
		// recheck for a comment, so one added elsewhere shows up on return.
		if (calendarView != null) {
			calendarView.setOffset(0);
			switch (purpose) {
			case 1:
				calendarView.setSetup("\"");
				break;
			case 2:
				calendarView.setSetup("\u00be");
				break;
			case 4:
			case 5:
				if (CommentUtil.hasComment(this, calendarId)) {
					calendarView.setComment("\u00c2");
				}
				calendarView.setSetup("\u00be");
				break;
			}
		}
	}
	
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}

}

/*
 * Shows the almanac page for one day: the Gregorian and lunar dates, the lists of suitable and
 * unsuitable activities, deity directions and a twelve-row table of two-hour periods, plus a
 * fetched banner ad and a grid of ads rebuilt from stored JSON. The day lives in currentCalendar,
 * which onCreate sets from the launching intent and which the day buttons, the back-to-today link
 * and horizontal flings move. A button or fling day change inflates a fresh page through initView,
 * which rebinds contentView and the view fields to that page, swaps it into the ViewSwitcher and
 * then calls refreshDate to fill it. refreshDate runs updateDateViews, which loads the day's
 * record and fills the three per-period arrays, before updateShichen, which turns those arrays
 * into table rows.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.funambol.util.r;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.calslq.activity.SlideAnimations;
import com.sollerix.coco.entities.CalendarEventProvider;
import com.sollerix.coco.entities.LunarDate;
import com.sollerix.coco.manager.HolidayManager;
import com.sollerix.coco.preferences.AdShowPrefs;
import com.sollerix.coco.preferences.HuangliAdPrefs;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.FlowLayout;
import com.sollerix.huangli.data.HuangliDao;
import com.sollerix.huangli.data.HuangliDay;
import com.sollerix.huangli.data.TokenRemover;

import app.ad.hengli.HengliAdFetcher;
import app.ad.hengli.HengliAdItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Most view fields point into whichever page initView inflated last, so they change on each button
 * or fling day switch; the header views belong to the activity layout and stay fixed.
 */
public class HuangLiDetail extends BaseActivity {

	private static final String[] shichenNames = { "子时", "丑时", "寅时", "卯时",
			"辰时", "巳时", "午时", "未时", "申时", "酉时", "戌时", "亥时" };
	/**
	 * Indexed by a digit character of the day record's direction strings; digit 0 maps to the
	 * empty entry and digits 1 to 8 map to compass directions.
	 */
	private static final String[] directionNames = { "", "正北", "东北", "正东",
			"东南", "正南", "西南", "正西", "西北" };
	/**
	 * Entry i gives the clock span of the period at the same index of shichenLabels; the first
	 * span crosses midnight.
	 */
	private static final String[] shichenRanges = { "23:00-00:59",
			"01:00-02:59", "03:00-04:59", "05:00-06:59", "07:00-08:59",
			"09:00-10:59", "11:00-12:59", "13:00-14:59", "15:00-16:59",
			"17:00-18:59", "19:00-20:59", "21:00-22:59" };
	private static final String[] shichenLabels = { "子时", "丑时", "寅时", "卯时",
			"辰时", "巳时", "午时", "未时", "申时", "酉时", "戌时", "亥时" };
	Button prevDayButton;
	Button nextDayButton;
	RelativeLayout adLayout;
	float itemWidth;
	Calendar currentCalendar;
	TextView gregorianDateText;
	TextView lunarDetailText;
	TextView weekText;
	TextView dayText;
	TextView backToTodayText;
	RelativeLayout huangliLayout;
	RelativeLayout emptyLayout;
	FlowLayout adFlowLayout;
	private ViewSwitcher viewSwitcher;
    View contentView;
    TextView jiRiQueryText;

	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Filled per period by fillShichenDetails and read by updateShichenList, so they must be
     * written before the table is built; refreshDate keeps that order.
     */
    private String[] caiShenDirections = new String[12];
    private String[] xiShenDirections = new String[12];
    private String[] jiShiStates = new String[12];

	/**
	 * Indexed by the value from CalendarEventProvider.getZodiacIndex, which must lie in 0 to 11.
	 */
	private String[] zodiacNames = { "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴",
			"鸡", "狗", "猪" };

	/**
	 * 时辰表格
	 */
	List<HashMap<String, Object>> shichenItems = new ArrayList<HashMap<String, Object>>();
	private GestureDetector gestureDetector = null;

    /**
     * Lets onFling act at most once per gesture; onDown sets it back to true.
     */
    private boolean flingEnabled = true;
    /**
     * Set only when the page was opened with a "jiriTime" extra; setupHeader then hides the
     * date-query entry.
     */
    boolean isJiRiMode = false;
    String pendingText = "";
    List<HuangliAd> adList = new ArrayList<>();

	View.OnClickListener navClickListener = new HuangLiDateClickListener(
			this);
	View.OnClickListener secondaryClickListener = new HuangLiSecondaryClickListener(this);
	View.OnClickListener primaryClickListener = new HuangLiPrimaryClickListener(this);
	View.OnClickListener adClickListener = new HuangLiAdClickListener(this);
	View.OnClickListener adItemClickListener = new HuangLiAdItemClickListener(this);

	/**
	 * Adapter for the period table: row 0 is the header and rows 1 to 12 are the periods, all read
	 * from shichenItems.
	 */
	class ShichenAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Period index to shade, or -1 for none; it counts periods, not rows, so period k is drawn
		 * on row k + 1.
		 */
		int highlightIndex;

		public ShichenAdapter(Context context, int index) {
			this.inflater = LayoutInflater.from(context);
			this.highlightIndex = index;
		}

		public int getCount() {
			return shichenItems != null ? shichenItems.size() : 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses a recycled row through its ShichenViewHolder tag, so the findViewById lookups
		 * only run when a row is first inflated.
		 */
		public View getView(int position, View view, ViewGroup parent) {
			ShichenViewHolder viewholder;
			if (view == null) {
				viewholder = new ShichenViewHolder();
				view = inflater.inflate(2131427540, null);
				viewholder.rowLayout = ((LinearLayout) view
						.findViewById(2131232806));
				viewholder.shichenText = ((TextView) view
						.findViewById(2131232805));
				viewholder.timeText = ((TextView) view.findViewById(R.id.time));
				viewholder.caiShenText = ((TextView) view.findViewById(2131231097));
				viewholder.xiShenText = ((TextView) view.findViewById(2131233365));
				viewholder.jiShiText = ((TextView) view.findViewById(2131231682));
				viewholder.lineView = ((ImageView) view.findViewById(R.id.line));
				view.setTag(viewholder);
			} else {
				viewholder = (ShichenViewHolder) view.getTag();
			}
			viewholder.shichenText.setText(shichenItems.get(position).get(
					"shichen").toString());
			viewholder.timeText.setText(shichenItems.get(position).get(
					"shichenTime").toString());
			viewholder.caiShenText.setText(shichenItems.get(position).get(
					"caishen").toString());
			viewholder.xiShenText.setText(shichenItems.get(position)
					.get("xishen").toString());
			viewholder.jiShiText.setText(shichenItems.get(position)
					.get("jishi").toString());
			// The last row hides its divider line.
			if (position == shichenItems.size() - 1) {
				viewholder.lineView.setVisibility(View.GONE);
			} else {
				viewholder.lineView.setVisibility(View.VISIBLE);
			}
			// Every branch sets a background because recycled rows keep the last color. Example:
			// highlightIndex 3 (辰时) shades row 4, since row 0 is the header.
			if (highlightIndex == -1)
				viewholder.rowLayout.setBackgroundColor(0);
			else if (position - 1 == highlightIndex)
				viewholder.rowLayout.setBackgroundColor(Color
						.parseColor("#80adadad"));
			else {
				viewholder.rowLayout.setBackgroundColor(0);
			}
			// The header row uses one color for all cells; period rows color the last cell green
			// only when its text equals the ji_name string.
			if (position == 0) {
				viewholder.shichenText.setTextColor(Color.parseColor("#9a813c"));
				viewholder.timeText.setTextColor(Color.parseColor("#9a813c"));
				viewholder.caiShenText.setTextColor(Color.parseColor("#9a813c"));
				viewholder.xiShenText.setTextColor(Color.parseColor("#9a813c"));
				viewholder.jiShiText.setTextColor(Color.parseColor("#9a813c"));
			} else {
				viewholder.shichenText.setTextColor(Color.parseColor("#454b4e"));
				viewholder.timeText.setTextColor(Color.parseColor("#adadad"));
				viewholder.caiShenText.setTextColor(Color.parseColor("#454b4e"));
				viewholder.xiShenText.setTextColor(Color.parseColor("#454b4e"));
				if (shichenItems.get(position).get("jishi").toString()
						.compareTo(HuangLiDetail.this.getString(R.string.ji_name)) == 0)
					viewholder.jiShiText.setTextColor(Color
							.parseColor("#40a31e"));
				else {
					viewholder.jiShiText.setTextColor(Color
							.parseColor("#454b4e"));
				}
			}
			return view;
		}
	}

	/**
	 * Fetches one banner ad in doInBackground and fills the banner area in dismissDialog, which
	 * receives the fetch result.
	 */
	class HuangLiAdInfo extends ProgressDialogTask<Void, Void, HengliAdItem> {
		final HuangLiDetail outer = HuangLiDetail.this;
        Context context;

		public HuangLiAdInfo(Context context) {
			super(context);
            this.context = context;
		}

		@Override
        protected HengliAdItem doInBackground(Void... aVoid) {
            return new HengliAdFetcher().getAd(context, "2001");
        }

		/**
		 * Left empty, so nothing is shown while the ad loads.
		 */
		@Override
		protected void showDialog() {

		}

		@Override
		protected void dismissDialog(HengliAdItem result) {
			super.dismissDialog(result);
			// A null result hides the banner; otherwise the banner is shown, its close and click
			// handlers bound, the icon loaded with a fallback image, and an impression reported
			// only after the views are filled.
			if (result != null) {
                if (adLayout.getVisibility() == View.GONE) {
                    adLayout.setVisibility(View.VISIBLE);
                }
                ImageView iconImageView = (ImageView) adLayout
                        .findViewById(2131230790);
                TextView titleTextView = (TextView) adLayout
                        .findViewById(2131230794);
                TextView adLabelTextView = (TextView) adLayout
                        .findViewById(2131230788);
                RelativeLayout adView = (RelativeLayout) adLayout
                        .findViewById(2131230789);
                RelativeLayout adClose = (RelativeLayout) adLayout.findViewById(2131231297);
                adClose.setOnClickListener(adClickListener);

                titleTextView.setText(result.getTitle());
                adLabelTextView.setVisibility(View.GONE);
                ImageLoader imageLoader = ImageLoader
                        .getInstance();
                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.showImageForEmptyUri(
                        2131165542);
                builder.showImageOnFail(
                        2131165542);
                builder.resetViewBeforeLoading(false);
                // The banner icon skips the memory cache and decodes as RGB_565, two bytes per
                // pixel.
                builder.cacheInMemory(false);
                builder.bitmapConfig(Bitmap.Config.RGB_565);
                DisplayImageOptions options = builder.build();
                imageLoader.displayImage(result.getIconUrl(),
                        iconImageView, options, null);
                adView.setOnClickListener(new HuangLiAdDownloadListener(this, result));
				new HengliAdFetcher().reportImpression(context, result);
			} else {
				if (adLayout.getVisibility() == View.VISIBLE) {
					adLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Inflates a new page and points contentView and every page field at it, then binds the date
	 * header, back-to-today link, day buttons and the ad grid's layout listener. Anything that
	 * updates views after this call writes into the new page, not the one that was on screen.
	 */
	private void initView() {
		LayoutInflater layoutInflater = LayoutInflater
				.from(this);
		this.contentView = new View(this);
		this.contentView = layoutInflater
				.inflate(2131427541, null);
		huangliLayout = (RelativeLayout) contentView
				.findViewById(2131231294);
		emptyLayout = (RelativeLayout) contentView
				.findViewById(2131232399);
		gregorianDateText = (TextView) contentView
				.findViewById(2131232993);
		lunarDetailText = (TextView) contentView
				.findViewById(2131232991);
		weekText = (TextView) contentView.findViewById(2131232274);
		dayText = (TextView) contentView.findViewById(2131231229);
		RelativeLayout dayRelativeLayout = (RelativeLayout) contentView
				.findViewById(2131231227);
		dayRelativeLayout.setOnClickListener(navClickListener);
		weekText.setOnClickListener(navClickListener);
		lunarDetailText.setOnClickListener(navClickListener);
		backToTodayText = (TextView) contentView.findViewById(2131230997);
		// Returns to the current day in place without swapping pages; refreshDate then sets the
		// link to GONE because the day is now today.
		backToTodayText.setOnClickListener(v -> {
			backToTodayText.setVisibility(View.INVISIBLE);
			currentCalendar = Calendar.getInstance();
			refreshDate();
		});
		prevDayButton = (Button) contentView.findViewById(2131232121);
		// The new page is added as the second child and shown, then the old first child is
		// removed, so the switcher again holds one page; refreshDate comes last because it fills
		// the page initView just bound.
		prevDayButton.setOnClickListener(v -> {
			currentCalendar.add(Calendar.DAY_OF_MONTH, -1);
			viewSwitcher.addView(createContentView());
			viewSwitcher.setInAnimation(SlideAnimations.prevDayInAnimation());
			viewSwitcher.setOutAnimation(SlideAnimations.prevDayOutAnimation());
			viewSwitcher.showNext();
			viewSwitcher.removeViewAt(0);
			refreshDate();
		});
		nextDayButton = (Button) contentView.findViewById(2131232605);
		// showPrevious from child 0 wraps to the last child, the new page, so both buttons land on
		// the same view and only the slide direction differs.
		nextDayButton.setOnClickListener(v -> {
			currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
			viewSwitcher.addView(createContentView());
			viewSwitcher.setInAnimation(SlideAnimations.nextDayInAnimation());
			viewSwitcher.setOutAnimation(SlideAnimations.nextDayOutAnimation());
			viewSwitcher.showPrevious();
			viewSwitcher.removeViewAt(0);
			refreshDate();
		});
		adFlowLayout = (FlowLayout) contentView
				.findViewById(2131230787);
		adFlowLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new HuangLiAdLayoutListener(this));
	}

	private void addInitialView() {
        viewSwitcher.addView(createContentView());
	}

    /**
     * Rebuilds the ad grid from the JSON saved in HuangliAdPrefs, one tile per non-null ad.
     */
    final void loadHuangliAds() {
		ImageLoader imageLoader = ImageLoader
				.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(android.R.color.transparent);
		builder.showImageOnFail(android.R.color.transparent);
		builder.resetViewBeforeLoading(true);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		DisplayImageOptions options = builder.build();
		LayoutInflater layoutInflater = LayoutInflater
				.from(this);
		float density = ScreenUtils.getDensity(this);
		// Four tiles per row, using integer division of the grid's laid-out width, which is 0
		// before layout. Example: a 1080-pixel grid gives 270-pixel tiles.
		itemWidth = adFlowLayout.getWidth() / 4;
		HuangliAdPrefs huangliAdPrefs = new HuangliAdPrefs(this);
		String jsonData = huangliAdPrefs.getDataJson();
		// When this check fails the grid is left as it was.
		if (!r.a(jsonData)) {
			Gson gson = GsonHolder
					.getInstance();
			adList = gson.fromJson(jsonData, new HuangLiAdListType(this).getType());
			// A null or empty list hides the grid instead of leaving old tiles on screen.
			if (adList != null) {
				if (adList.size() > 0) {
					adFlowLayout.setVisibility(View.VISIBLE);
					adFlowLayout.removeAllViews();
					for (int i = 0; i < adList.size(); i++) {
						HuangliAd huangliAd = adList.get(i);
						if (huangliAd != null) {
							String imagUrl = huangliAd.getPic();
							String name = huangliAd.getKey();
							LinearLayout layout = (LinearLayout) layoutInflater
									.inflate(2131427535, null);
							android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
									(int) itemWidth, (int) (60.0F * density));
							params.bottomMargin = ((params.topMargin = (int) (10.0F * density)));
							layout.setLayoutParams(params);
							ImageView imageView = (ImageView) layout
									.findViewById(2131230790);
							TextView textView = (TextView) layout
									.findViewById(2131230793);
							textView.setText(name);
							imageLoader.displayImage(imagUrl, imageView,
									options);
							// The tag holds the tile's position in adList, so the one shared click
							// listener can tell which ad was tapped.
							layout.setTag(i);
							layout.setOnClickListener(adItemClickListener);
							adFlowLayout.addView(layout);
						}
					}
				} else {
					adFlowLayout.setVisibility(View.GONE);
				}
			} else {
				adFlowLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Caches a table row's views so getView looks them up once per inflated row.
	 */
	static class ShichenViewHolder {
		TextView shichenText;
		TextView timeText;
		TextView caiShenText;
		TextView xiShenText;
		TextView jiShiText;
		LinearLayout rowLayout;
		ImageView lineView;

		ShichenViewHolder() {
		}
	}

	/**
	 * Returns the page initView just inflated; the caller must add it to the switcher.
	 */
	private View createContentView() {
        initView();
        return contentView;
	}

	/**
	 * Binds the header, which lives in the activity layout rather than in the switched pages, so
	 * onCreate sets it up once.
	 */
	private void setupHeader() {
		Button headerTitle = (Button) findViewById(2131233020);
		headerTitle.setText("黄历宜忌");
		RelativeLayout backLayout = (RelativeLayout) findViewById(2131230993);
		backLayout.setOnClickListener(primaryClickListener);
		LinearLayout shareButton = (LinearLayout) findViewById(2131232801);
		shareButton.setOnClickListener(secondaryClickListener);
        jiRiQueryText = (TextView) findViewById(2131233004);
        if (this.isJiRiMode) {
            // INVISIBLE keeps the entry's space in the header.
            jiRiQueryText.setVisibility(View.INVISIBLE);
        } else {
            jiRiQueryText.setVisibility(View.VISIBLE);
        }
        // Opens the auspicious-day query screen and logs an analytics event for the tap.
        jiRiQueryText.setOnClickListener(view -> {
            startActivity(new Intent(HuangLiDetail.this, HuangliJiRiQuery.class));
            MobclickAgent.onEvent(HuangLiDetail.this, "610_HuangLiDetail", "吉日查询");
        });
    }

	/**
	 * Fetches a banner only when AdShowPrefs reports a change and the network is available;
	 * otherwise the banner area is hidden.
	 */
	private void loadAdIfNeeded() {
		adLayout = (RelativeLayout) findViewById(2131230976);
		AdShowPrefs adShowPrefs = new AdShowPrefs(this);
		if (adShowPrefs.isHuangliDateChanged() && NetworkHelper
				.isNetworkAvailable(this)) {
			new HuangLiAdInfo(this).execute(new Void[0]);
			return;
		}
		adLayout.setVisibility(View.GONE);
	}

	/**
	 * Sets a new adapter on the current page's list, then rebuilds shichenItems as one header row
	 * plus twelve period rows from the three arrays. Example: period 2 gives a row with "寅时",
	 * "03:00-04:59" and index 2 of each array.
	 */
	private void updateShichenList(int highlightIndex) {
		ListView shichenListView = (ListView) contentView
				.findViewById(2131232807);
		shichenListView.setFocusable(false);
		ShichenAdapter shichenAdapter = new ShichenAdapter(this, highlightIndex);
		shichenListView.setAdapter(shichenAdapter);

		// Cleared in place because the new adapter reads this same list; notifying at once keeps
		// the list view from holding a stale count.
		if (shichenItems != null) {
			shichenItems.clear();
			shichenAdapter.notifyDataSetChanged();
		} else {
			shichenItems = new ArrayList<HashMap<String, Object>>();
		}

		HashMap<String, Object> headerRow = new HashMap<String, Object>();
		headerRow.put("shichen", "时辰");
		headerRow.put("shichenTime", "");
		headerRow.put("caishen", "财神");
		headerRow.put("xishen", "喜神");
		headerRow.put("jishi", "吉时");
		shichenItems.add(headerRow);
		
		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("shichen", shichenLabels[i]);
			row.put("shichenTime", shichenRanges[i]);
			row.put("caishen", caiShenDirections[i]);
			row.put("xishen", xiShenDirections[i]);
			row.put("jishi", jiShiStates[i]);
			shichenItems.add(row);
		}
		shichenAdapter.notifyDataSetChanged();
		ScrollView scrollView = (ScrollView) contentView
				.findViewById(2131232734);
		scrollView.scrollTo(10, 0);
	}

	/**
	 * Picks which period row to shade. Hours 23 and 0 give period 0; any other hour h gives (h +
	 * 1) / 2, so hours 1 and 2 give 1 (丑时) and hours 13 and 14 give 7 (未时).
	 */
	public void updateShichen() {
		int index;
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY) % 24;
		if ((hour == 23) || (hour == 0)) {
			index = 0;
		} else {
			index = (hour + 1) / 2;
		}
		
		// Shading stays only when the shown day is today before 23:00, or is tomorrow during the
		// 23:00 hour, since that hour opens the next day's first period. Example: at 23:30 today's
		// page gets -1 while tomorrow's page shades 子时.
		if ((currentCalendar == null)
				|| (currentCalendar.get(Calendar.YEAR) != now
						.get(Calendar.YEAR))
				|| (currentCalendar.get(Calendar.MONTH) != now.get(Calendar.MONTH))
				|| (currentCalendar.get(Calendar.DAY_OF_MONTH) != now.get(Calendar.DAY_OF_MONTH))
				|| (now.get(Calendar.HOUR_OF_DAY) >= 23)) {
			now.add(Calendar.DAY_OF_MONTH, 1);
			if ((currentCalendar == null)
					|| (currentCalendar.get(Calendar.YEAR) != now
							.get(Calendar.YEAR))
					|| (currentCalendar.get(Calendar.MONTH) != now
							.get(Calendar.MONTH))
					|| (currentCalendar.get(Calendar.DAY_OF_MONTH) != now
							.get(Calendar.DAY_OF_MONTH))
					|| (now.get(Calendar.HOUR_OF_DAY) < 23)) {
				index = -1;
			}
		}

		updateShichenList(index);
	}

	/**
	 * Order matters: updateDateViews fills the period arrays that updateShichen's table reads.
	 */
	public void refreshDate() {
        updateDateViews(currentCalendar);
        updateShichen();
	}

	/**
	 * Once onCreate has made the detector, each touch reaches it before normal dispatch, so flings
	 * over the list or scroll view still change the day; its result is ignored so children still
	 * receive the event.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature must come before setContentView, or
		// the window throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(2131427537);
		// The "date" extra wins over "jiriTime"; with neither the page shows the current moment,
		// and only "jiriTime" turns on isJiRiMode.
		currentCalendar = Calendar.getInstance();
		if (getIntent().hasExtra("date")) {
			currentCalendar.setTimeInMillis(getIntent().getLongExtra("date",
					System.currentTimeMillis()));
		} else if (getIntent().hasExtra("jiriTime")) {
			currentCalendar.setTimeInMillis(getIntent().getLongExtra("jiriTime",
					System.currentTimeMillis()));
			isJiRiMode = true;
		}
		gestureDetector = new GestureDetector(this, new DateFlingListener());
		viewSwitcher = (ViewSwitcher) findViewById(2131231562);
		// The first page must exist before refreshDate, which writes through the fields initView
		// binds.
		addInitialView();
		viewSwitcher.setLongClickable(true);
		viewSwitcher.setFocusableInTouchMode(true);
		setupHeader();
		refreshDate();
		loadAdIfNeeded();
	}


	protected void onDestroy() {
		super.onDestroy();
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the page directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();
		// Logs a page view on each resume, not just on creation.
		MobclickAgent.onEvent(this, "600_HuangLiDetail_PV");
	}


	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * Fills the date header and almanac sections of the current page. The today check and the day
	 * number read currentCalendar while the rest reads the argument, so callers pass
	 * currentCalendar to keep them in step.
	 */
	private void updateDateViews(Calendar calendar) {
		Calendar today = Calendar.getInstance();
		if ((currentCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR))
				&& (currentCalendar.get(Calendar.MONTH) == today.get(Calendar.MONTH))
				&& (currentCalendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)))
			backToTodayText.setVisibility(View.GONE);
		else {
			backToTodayText.setVisibility(View.VISIBLE);
		}
		SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy年M月",
				Locale.CHINA);
		gregorianDateText.setText("公元"
				+ monthFormat.format(calendar.getTime()));
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/Helvetica.ttf");
		dayText.setTypeface(typeface);
		dayText.setText("" + currentCalendar.get(Calendar.DAY_OF_MONTH));
		String dayDescription = HolidayManager.getInstance().getDayDescription(this,
				calendar);
		// A non-empty holiday or term text gets a "今日" prefix and follows the lunar text in the
		// week line.
		if ((dayDescription != null) && (!dayDescription.equals(""))) {
			dayDescription = "今日" + dayDescription;
		}
		LunarDate lunarDate = new LunarDate(calendar);
		String lunarText = lunarDate.getDisplayText();
		weekText.setText(lunarText + " " + dayDescription);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		String yearText;
		String monthText;
		String dayText;
		int zodiacYear = calendar.get(Calendar.YEAR);
		int zodiacMonth = calendar.get(Calendar.MONTH);
		int zodiacDay = calendar.get(Calendar.DAY_OF_MONTH);
		// Copies the day into a fresh Calendar for the zodiac lookup; Calendar months are 0-based,
		// hence the +1 when passing the month on.
		Calendar cal = Calendar.getInstance();
		cal.set(zodiacYear, zodiacMonth, zodiacDay);
		CalendarEventProvider calendarEventProvider = new CalendarEventProvider(
				this);
		int cShengXiao = calendarEventProvider.getZodiacIndex(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH));

		yearText = calendarEventProvider.getYearText(year, month, dayOfMonth)
				+ "("
				+ zodiacNames[cShengXiao] + ")"
				+ getString(R.string.nian);
		monthText = calendarEventProvider.getMonthText(year, month, dayOfMonth)
				+ getString(R.string.yue);
		dayText = calendarEventProvider.getDayText(year, month, dayOfMonth)
				+ getString(R.string.ri);
		lunarDetailText.setText(yearText + "  " + monthText + "  " + dayText);

		HuangliDao huangliDao = new HuangliDao();
		// Packs the day as a decimal key: month 3, day 7 adds 307 to year * 10000.
		int date = year * 10000 + month * 100 + dayOfMonth;
		HuangliDay huangliDay = huangliDao.getAlmanac(date, this);
		String ji = "", yi = "";
		// With no record the almanac section is hidden and the empty layout shown; yi and ji stay
		// empty strings.
		if (huangliDay != null) {
			huangliLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			ji = huangliDay.getJi();
			if (ji != null) {
				// Both lists show "嫁娶" in place of "结婚".
				ji = ji.contains("结婚") ? ji.replace("结婚", "嫁娶") : ji;
			}
			yi = huangliDay.getYi();
			if (yi != null) {
				yi = yi.contains("结婚") ? yi.replace("结婚", "嫁娶") : yi;
			}
			if (year == 2017 && month == 1 && dayOfMonth == 8) {

			} else {
				ji = TokenRemover.removeTokens(yi, ji);
			}
		} else {
			huangliLayout.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
		}

		// Called even for a missing record so the arrays are reset to the placeholder text.
		fillShichenDetails(huangliDay);

		TextView textView = (TextView) contentView.findViewById(2131233376);
		// Single spaces between activities become three to widen the gaps; a null list shows the
		// huangli_no placeholder.
		textView.setText(yi == null ? getString(R.string.huangli_no) : yi.replace(" ", "   "));
		textView = (TextView) contentView.findViewById(2131231665);
		textView.setText(ji == null ? getString(R.string.huangli_no) : ji.replace(" ", "   "));

		if (huangliDay != null) {
			textView = (TextView) contentView
					.findViewById(2131233365);
			textView.setText("喜神-" + huangliDay.getXishen());
			textView = (TextView) contentView
					.findViewById(2131231413);
			textView.setText("福神-" + huangliDay.getFushen());
			textView = (TextView) contentView
					.findViewById(2131231097);
			textView.setText("财神-" + huangliDay.getCaishen());
			textView = (TextView) contentView
					.findViewById(2131233367);
			textView.setText("阳贵神-" + huangliDay.getYangguishen());
			textView = (TextView) contentView.findViewById(2131233382);
			textView.setText("阴贵神-" + huangliDay.getYinguishen());
			textView = (TextView) contentView.findViewById(2131232947);
			textView.setText(huangliDay.getSuiCi());
			textView = (TextView) contentView.findViewById(2131233364);
			textView.setText(huangliDay.getNaYin());
			textView = (TextView) contentView.findViewById(2131232514);
			// A null or empty 彭祖百忌 text falls back to a fixed line.
			if ((huangliDay.getPengzubaiji() != null) && (!huangliDay.getPengzubaiji().equals(""))) {
				textView.setText(huangliDay.getPengzubaiji());
			} else {
				textView.setText("乙不栽植千株不长亥不嫁娶不利新郎");
			}
			textView = (TextView) contentView.findViewById(2131231137);
			textView.setText(huangliDay.getChongsha());

			textView = (TextView) contentView
					.findViewById(2131233343);
			textView.setText(huangliDay.getYueLi() + " " + huangliDay.getYueLiByTian());
		}
	}

	/**
	 * 填充时辰信息
	 */
	private void fillShichenDetails(HuangliDay huangliDay) {
		// Each entry is reset to the placeholder first, so a null record leaves all twelve periods
		// showing it.
		for (int i = 0; i < 12; i ++) {
            caiShenDirections[i] = getString(R.string.huangli_no);
            xiShenDirections[i] = getString(R.string.huangli_no);
            jiShiStates[i] = getString(R.string.huangli_no);
		}
		if (huangliDay == null) {
			return;
		}
		String xiShenStr = huangliDay.getXi();
		String caiShenStr = huangliDay.getCai();
		// getJishi must be a decimal integer whose bits mark good periods; Integer.valueOf throws
		// NumberFormatException otherwise.
		Integer jiShiFlags = Integer.valueOf(huangliDay.getJishi());
        String binaryString = Integer.toBinaryString(jiShiFlags);
        int length = binaryString.length();
        // Left-padding with zeros to twelve digits makes index 11 - i hold the bit worth 2 to the
        // power i. Example: 5 becomes "000000000101", so periods 0 and 2 are 吉 and period 1 is 凶.
        if (length < 12) {
            int zeroPadCount = 12 - length;
            for (int i = 0; i < zeroPadCount; i ++) {
                binaryString = "0" + binaryString;
            }
        }
        for (int i = 0; i < 12; i ++) {
            // Each of the first twelve characters of both direction strings must be a digit 0 to
            // 8; subtracting 48, the code of '0', turns it into an index into directionNames.
            caiShenDirections[i] = directionNames[caiShenStr.charAt(i) - 48];
            xiShenDirections[i] = directionNames[xiShenStr.charAt(i) - 48];
            int index = 11 - i;
            String jiShiBit = binaryString.substring(index, index + 1);
            if (jiShiBit.charAt(0) - 48 == 1) {
                jiShiStates[i] = getString(R.string.ji_name);
            } else {
                jiShiStates[i] = getString(R.string.xion);
            }
        }
	}
	
	/**
	 * Turns horizontal flings into day changes, using the same page swap as the day buttons.
	 */
	public class DateFlingListener extends
			GestureDetector.SimpleOnGestureListener {
		public DateFlingListener() {
		}

		public boolean onDown(MotionEvent event) {
			flingEnabled = true;
			return false;
		}

		public boolean onFling(MotionEvent startEvent,
				MotionEvent endEvent, float velocityX, float velocityY) {
			if ((flingEnabled)
					&& (startEvent != null)
					&& (endEvent != null)) {
				flingEnabled = false;
				// A right-to-left swipe moves forward a day when the finger travels over 100
				// pixels left, horizontal speed tops 200 pixels per second and exceeds vertical
				// speed. Example: x 400 to x 250 at 800 horizontal and 100 vertical advances one
				// day.
				if ((startEvent.getX() - endEvent.getX() > 100.0F)
						&& (Math.abs(velocityX) > 200.0F)
						&& (Math.abs(velocityX) > Math.abs(velocityY))) {
					currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
					viewSwitcher
							.addView(createContentView());
					viewSwitcher.setInAnimation(SlideAnimations.nextDayInAnimation());
					viewSwitcher.setOutAnimation(SlideAnimations.nextDayOutAnimation());
					viewSwitcher.showPrevious();
					viewSwitcher.removeViewAt(0);
					refreshDate();
					return true;
				} else if ((endEvent.getX() - startEvent.getX() > 100.0F)
						&& (Math.abs(velocityX) > 200.0F)
						&& (Math.abs(velocityX) > Math.abs(velocityY))) {
					// The mirror case: over 100 pixels rightward under the same speed rules moves
					// back a day.
					currentCalendar.add(Calendar.DAY_OF_MONTH, -1);
					viewSwitcher
							.addView(createContentView());
					viewSwitcher.setInAnimation(SlideAnimations.prevDayInAnimation());
					viewSwitcher.setOutAnimation(SlideAnimations.prevDayOutAnimation());
					viewSwitcher.showNext();
					viewSwitcher.removeViewAt(0);
					refreshDate();
					return true;
				}
			}
			// Returns false when a fling already acted in this gesture or the thresholds are not
			// met, so the event is not consumed.
			return false;
		}

		public boolean onScroll(MotionEvent startEvent,
				MotionEvent endEvent, float distanceX, float distanceY) {
			return super.onScroll(startEvent, endEvent,
					distanceX, distanceY);
		}

		public void onShowPress(MotionEvent event) {
			super.onShowPress(event);
		}

		/**
		 * Taps are not consumed, so views under the finger still get their clicks.
		 */
		public boolean onSingleTapConfirmed(MotionEvent event) {
			return false;
		}

		public boolean onSingleTapUp(MotionEvent event) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent event) {
		}
	}
}

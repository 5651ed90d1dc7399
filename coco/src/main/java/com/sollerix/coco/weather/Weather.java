/*
 * Shows weather pages for the located city and the saved cities in a ViewPager, with an optional
 * banner under them. initView reads the cityCode and isFromManager extras, builds the title bar,
 * then calls refreshPages. refreshPages calls loadCities to rebuild the city list and choose
 * currentIndex and bannerSet, and then builds the pages and the banner from those fields. A
 * receiver registered in initView runs refreshPages again on two broadcast actions, and onDestroy
 * unregisters it. fromManager decides whether every city gets a page or only the selected one.
 */
package com.sollerix.coco.weather;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.adapter.BasePagerAdapter;
import com.sollerix.coco.preferences.WeatherPrefs;
import com.sollerix.coco.utils.CocoApplication;
import com.sollerix.coco.weather.b.WeatherPageView;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.util.ArrayList;
import java.util.List;

public class Weather extends BaseActivity {
	BasePagerAdapter pagerAdapter;
	ViewPager viewPager;
	Button titleButton;
	List<WeatherSet> cities;
	String cityCode;
	WeatherSet bannerSet;

	Handler handler = new Handler();

	List<View> pageViews = new ArrayList<View>();
	ImageView bannerImage;

	float density;

	/**
	 * Set only from the isFromManager extra. When true, every city gets a page; when false, only
	 * the city at currentIndex does.
	 */
	private boolean fromManager = false;

	/**
	 * Index into cities of the page to show. It is kept from the previous call when loadCities
	 * finds no match for the requested code.
	 */
	int currentIndex = 0;

	ImageLoader imageLoader;
	DisplayImageOptions imageOptions;
    /**
     * The located city goes in first and the saved list after it, so index 0 is the located city
     * whenever there is one. Example: a located city plus saved codes A, B, C with cityCode B
     * gives cities of size 4 and currentIndex 2.
     */
    private void loadCities(String cityCode) {
		cities = new ArrayList<WeatherSet>();
		WeatherSet locationWeatherSet = LocationWeatherStore
				.loadLocationWeather(this);
		if (locationWeatherSet != null) {
			cities.add(locationWeatherSet);
		}
		List<WeatherSet> weatherSets = WeatherRepository
				.loadWeatherList(this);
		if (weatherSets != null && weatherSets.size() > 0) {
			cities.addAll(weatherSets);
		}
		// With no city from either source, this returns before the index, the banner and the
		// first-run preference are touched.
		if (cities == null || cities.size() == 0) {
			return;
		}
		if (cityCode != null) {
			if (locationWeatherSet != null
					&& locationWeatherSet.getCityCode().equals(cityCode)) {
				currentIndex = 0;
			} else if (weatherSets != null && weatherSets.size() > 0) {
                if (WeatherRepository.hasWeatherCity(this,cityCode)){
                    for (int i = 0; i < cities.size(); i++){
						if (cities.get(i)!= null && cities.get(i).getCityCode().equals(cityCode)){
							currentIndex = i;
							break;
						}
					}
                }
			}
			// The code is remembered only when one was passed, so a null request keeps the earlier
			// cityCode field.
			this.cityCode = cityCode;
		} else {
			currentIndex = 0;
		}
		// Guards against an index left over from a longer list. Example: index 3 from an earlier
		// load, but now only 2 cities, resets to 0.
		if (currentIndex >= cities.size() || currentIndex < 0){
			currentIndex = 0;
		}
        WeatherSet newSet = cities.get(currentIndex);
        // bannerSet holds the selected city only when both r.a tests on its banner URL and its
        // title return false. Otherwise it is null, and refreshPages then hides the banner.
        if (newSet != null && !com.funambol.util.r.a(newSet.getBannerPicUrl()) && !com.funambol.util.r.a(newSet.getBannerTitle())){
            bannerSet = newSet;
        }else {
            bannerSet = null;
        }
        WeatherPrefs preference = new WeatherPrefs(this);
        // This runs once, because the flag is cleared right after. The stored string keeps a
        // trailing comma, as in "A,B,".
        if (cities != null && preference.isFirstInWeather()){
            // comma-separated codes of all cities except the located one
            String allCitcode = "";
            for (int i = 0; i < cities.size(); i++){
                if (cities.get(i)!= null && !cities.get(i).isLocation()){
                    allCitcode = allCitcode + cities.get(i).getCityCode() + ",";
                }
            }
            preference.setFirstInWeather(false);
            preference.setAllCitcodeExceptLocation(allCitcode);
        }
	}

	private void initTitleBar() {
		Button rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setBackgroundResource(R.drawable.weather_title_right);
		rightButton.setOnClickListener(new OpenCityManagerListener(this));
		rightButton.setVisibility(View.VISIBLE);

		Button leftButton = (Button) findViewById(R.id.left_button);
		leftButton.setOnClickListener(new ClearWeatherCacheListener(this));

		titleButton = (Button) findViewById(R.id.top_title);
		titleButton.setText("天气");
		titleButton.setTextColor(Color.parseColor("#ffffff"));
		titleButton.setTextSize(18.0f);
	}

	/**
	 * Created with the activity, so the same instance is registered in initView and unregistered
	 * in onDestroy.
	 */
	WeatherUpdateReceiver updateReceiver = new WeatherUpdateReceiver();
	private void initView() {
		density = getResources().getDisplayMetrics().density;
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565);
		imageOptions = builder.build();

		// requestFeature must run before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather);
		Intent intent = getIntent();
		cityCode = intent.getStringExtra("cityCode");
		if (intent.hasExtra("isFromManager")){
			fromManager = intent.getBooleanExtra("isFromManager",false);
		}
		initTitleBar();
		refreshPages();
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.weather.add.delete.sequence.update");
		filter.addAction("coco.action.WEATHER_UPDATE");
		registerReceiver(updateReceiver, filter);
		CocoApplication.getInstance()
				.addSecondaryActivity(this);
	}

	/**
	 * Rebuilds the page list and the adapter from scratch on each call. When fromManager is false
	 * there is a single page, so the ViewPager clamps setCurrentItem(currentIndex) to it.
	 */
	private void refreshPages() {
		pageViews = new ArrayList<View>();
		pageViews.clear();
		loadCities(cityCode);
		if (fromManager){
			if (cities != null && cities.size() > 0) {
				for (int i = 0; i < cities.size(); i++) {
					WeatherPageView weatherPageView = new WeatherPageView(this,
							cities.get(i));
					pageViews.add(weatherPageView);
				}
			}
		}else {
			if (cities != null && cities.size() > 0 && currentIndex >= 0) {
				WeatherPageView weatherPageView = new WeatherPageView(this,
						cities.get(currentIndex));
				pageViews.add(weatherPageView);
			}
		}
		pagerAdapter = new BasePagerAdapter(this, pageViews);
		viewPager = (ViewPager) findViewById(R.id.weather_view_pager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		// Removing first leaves at most one pending pagerRunnable, which runs 200 ms after the
		// latest refresh.
		handler.removeCallbacks(pagerRunnable);
		handler.postDelayed(pagerRunnable, 200l);

		final RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.weather_banner_layout);
		bannerLayout.setOnClickListener(new DownloadPromptListener(this));
		TextView bannerTitle = (TextView) findViewById(R.id.weather_banner_title);
		bannerImage = (ImageView) findViewById(R.id.weather_banner_image);
		// Any exception while loading or showing the banner hides the banner layout rather than
		// failing the refresh.
		try{
			if (bannerSet == null || com.funambol.util.r.a(bannerSet.getBannerPicUrl())  || com.funambol.util.r.a(bannerSet.getBannerTitle())){
				bannerLayout.setVisibility(View.GONE);
			}else {
				imageLoader.displayImage(bannerSet.getBannerPicUrl(), bannerImage, imageOptions);
				bannerTitle.setText(bannerSet.getBannerTitle());
				bannerLayout.setVisibility(View.VISIBLE);
			}
		}catch (Exception e){
			bannerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Null or empty codes are ignored. The new code takes effect on the next refreshPages.
	 */
	public void setCityCode(String setCityCode) {
		if (setCityCode != null && !setCityCode.equals("")) {
			cityCode = setCityCode;
		}
	}

	private Runnable pagerRunnable = new PagesUpdater(this);
	
	class WeatherUpdateReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
			// Both actions rebuild all pages, including the city index and the banner.
			if (intent.getAction().equals("coco.action.weather.add.delete.sequence.update")||intent.getAction().equals("coco.action.WEATHER_UPDATE")) {
				refreshPages();
			}
        }
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		initView();
		// Records an analytics event when a widget opened this screen, one event per widget flag
		// that is true.
		if (getIntent() != null && getIntent().hasExtra("scheduleWidget4x3_weather") && getIntent().getBooleanExtra("scheduleWidget4x3_weather", false)) {
			MobclickAgent.onEvent(Weather.this, "610_Widget", "scheduleWidget4x3点击天气");
		}
		if (getIntent() != null && getIntent().hasExtra("widget4x2_weather") && getIntent().getBooleanExtra("widget4x2_weather", false)) {
			MobclickAgent.onEvent(Weather.this, "610_Widget", "widget4x2点击天气");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 with result 2 is the pair WeatherAddCity and WeatherCityManager send. With no
		// cities loaded, the secondary activities are finished, and in every case the pages are
		// cleared.
		if (requestCode == 1 && resultCode == 2) {
			if (cities == null || cities.size() == 0){
				CocoApplication.getInstance().finishSecondaryActivities();
			}
			pageViews.clear();
			pagerAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		if (updateReceiver != null) {
			unregisterReceiver(updateReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			CocoApplication.getInstance()
					.finishSecondaryActivities();
			result = true;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Counts one page view on each resume.
		MobclickAgent.onEvent(this, "600_Weather_PV");
	}

}

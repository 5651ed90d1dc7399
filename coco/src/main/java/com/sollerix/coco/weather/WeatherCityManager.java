/*
 * Manages the saved weather cities in a three-column RecyclerView that supports dragging, with a
 * mode switch for sorting and a path for adding cities. onCreate refreshes the city database when
 * its stored version is below the app versionCode, builds the list and the buttons, and registers
 * a receiver. When launched from a widget, it also adds the city from its own intent. loadCities
 * fills displayedCities with the located city first and the saved cities after it. addCity either
 * saves the first city as the location or runs AddWeatherCityTask. Weather broadcasts leave sort
 * mode and reload the list.
 */
package com.sollerix.coco.weather;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.utils.CocoApplication;
import com.sollerix.coco.utils.ObjectFileStore;
import com.sollerix.coco.weather.adapter.ManageCityRecyclerViewAdapter;
import com.sollerix.coco.weather.entities.AddWeatherCityTask;
import com.sollerix.coco.weather.entities.CityDatabaseInitializer;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.SaveCityTask;
import com.sollerix.coco.weather.entities.ScreenMetrics;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;
import com.sollerix.coco.weather.entities.WeatherTouchHelperCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WeatherCityManager extends BaseActivity {

	ManageCityRecyclerViewAdapter cityAdapter;

	private RecyclerView recyclerView;

	List<WeatherSet> cityList = new ArrayList<WeatherSet>();

	private Button bottomButton;
	/**
	 * Chooses the labels in initButtons and hides the hint while sorting. The receiver resets it
	 * to false.
	 */
	boolean isSorting = false;
	CityManagerUpdateReceiver updateReceiver = new CityManagerUpdateReceiver();
	private Button sortButton;

	/**
	 * The located city comes first, then the saved cities. addCity refuses new cities once this
	 * holds 9.
	 */
	List<WeatherSet> displayedCities;
	static float density;

	boolean fromWidget = false;
	WeatherSet locationSet = null;

	CocoApplication activityStack;

	/**
	 * Set from the package versionCode on each onCreate.
	 */
	public static int appVersionCode;

	/**
	 * The labels follow isSorting, so the screen reopens in whichever mode was active.
	 */
	private void initButtons() {
		sortButton = (Button) findViewById(R.id.right_button);
		if (isSorting) {
			sortButton.setText("     保存");
		} else {
			sortButton.setText("修改排序");
		}

		sortButton.setTextColor(getResources().getColorStateList(R.color.edit_mode_text_color));
		sortButton.setOnClickListener(new EditModeClickListener(this));

		Button leftButton = (Button) findViewById(R.id.left_button);
		leftButton.setOnClickListener(new ExitClickListener(this));

		bottomButton = (Button) findViewById(R.id.top_title);
		bottomButton.setText(this.getResources().getString(R.string.add_city));

		hintLayout = (RelativeLayout) findViewById(R.id.weather_hint_layout);
		hintLayout.setOnClickListener(hintClickListener);

		hintIcon = (ImageView) findViewById(R.id.hint_icon);
		hintIcon.setBackgroundResource(R.drawable.weather_hint_icon);
		// Removes any animation left on the hint icon.
		if (hintIcon.getAnimation() != null){
			hintIcon.setAnimation(null);
		}
		if (isSorting){
			hintLayout.setVisibility(View.GONE);
		}else {
			hintLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Clears and refills the existing displayedCities list instead of replacing it, so a reference
	 * taken earlier sees the new contents.
	 */
	private void loadCities() {
		locationSet = LocationWeatherStore.loadLocationWeather(this);
		cityList.clear();
		cityList.addAll(WeatherRepository.loadWeatherList(this));
		if (displayedCities != null) {
			displayedCities.clear();
		} else {
			displayedCities = new ArrayList<WeatherSet>();
		}

		if (locationSet != null) {
			displayedCities.add(locationSet);
		}
		if (cityList != null && cityList.size() > 0) {
			displayedCities.addAll(cityList);
		}
	}

	View.OnClickListener itemClickListener = new AddCityClickListener(this);

	/**
	 * Builds a new adapter and a new ItemTouchHelper on each call, which also covers refreshView.
	 */
	private void initRecyclerView() {
		loadCities();
		cityAdapter = new ManageCityRecyclerViewAdapter(this);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(cityAdapter);
		cityAdapter.setAddCityClickListener(itemClickListener);
		cityAdapter.setActionListener(new CityManagerAdapterListener(this));
		ItemTouchHelper.Callback callback = new WeatherTouchHelperCallback(
				cityAdapter);
		touchHelper = new ItemTouchHelper(callback);
		touchHelper.attachToRecyclerView(recyclerView);
	}

	RelativeLayout hintLayout;
	ImageView hintIcon;
	View.OnClickListener hintClickListener = new RefreshClickListener(this);

	/**
	 * true restores normal mode labels, false shows the sort-mode labels with "delete". It does
	 * not change isSorting, which callers set themselves.
	 */
	final void updateSortMode(boolean refresh) {
		if (refresh) {
			hintLayout.setVisibility(View.VISIBLE);
			bottomButton.setText(this.getResources().getString(R.string.add_city));
			sortButton.setText("修改排序");
		} else {
			hintLayout.setVisibility(View.GONE);
			bottomButton.setText(this.getResources().getString(R.string.delete_city));
			sortButton.setText("     保存");
		}
	}

	private ItemTouchHelper touchHelper;

	View.OnClickListener editClickListener = new SortCityClickListener(this);

	/**
	 * The cap counts the located city. Example: a located city plus 8 saved cities makes 9, so the
	 * toast shows and nothing is added.
	 */
	private void addCity(Intent intent) {
		if (displayedCities != null && displayedCities.size() == 9) {
			Toast.makeText(this, R.string.weather_city_number, Toast.LENGTH_SHORT).show();
			return;
		}
		intent.getStringExtra("province");
		final String city = intent.getStringExtra("city");
		final String cityCode = intent.getStringExtra("cityCode");
		boolean dataPrepared = false;
		// With no located city and no saved cities, the first city becomes the location. It is
		// written to the preferences, saved through SaveCityTask and announced by broadcast. In
		// every other case AddWeatherCityTask adds it.
		if (locationSet == null){
			if (cityList == null || cityList.size() == 0){
				dataPrepared = true;
				LocationPreferences locationPreferences = new LocationPreferences(WeatherCityManager.this);
				locationPreferences.setCityCode(cityCode);
				locationPreferences.setCityName(city);
				SaveCityTask saveCityTask = new SaveCityTask(this,fromWidget,new WeatherUpdateListener(this));
				saveCityTask.execute(city,"",cityCode);
				Intent sendIntent = new Intent("coco.action.location.happen.change");
				sendIntent.setPackage(getPackageName());
				sendBroadcast(sendIntent);
			}
		}
		if (!dataPrepared){
			AddWeatherCityTask addTask = new AddWeatherCityTask(this, true, new CityUpdateResultListener(this));
			addTask.execute(city, "", cityCode);
		}
	}

	public int getCityDbVersion(){
		SharedPreferences sp = getSharedPreferences("weather_city_db_ver", Context.MODE_PRIVATE);
		return sp.getInt("versioncode", 1); //获取在配置文件中key为versioncode的值，不存在则返回1
	}
	public static void saveCityDbVersion(Context context,int version){
		SharedPreferences sp = context.getSharedPreferences("weather_city_db_ver", Context.MODE_PRIVATE);
		// commit writes synchronously before returning.
		sp.edit().putInt("versioncode", version).commit();
	}
	/**
	 * Returns 0 when the package lookup fails. The database check in onCreate is then skipped,
	 * because the stored version is at least 1 by default.
	 */
	public int getAppVersionCode() {
		int verCode = 0;
		try {
			verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return verCode;
	}

	public void refreshView() {
		initRecyclerView();
	}

	@Override
	@SuppressLint("ShowToast")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A full list is reloaded first, so the cap check in addCity uses current contents.
		if (requestCode == 1 && resultCode == 2) {
			if (displayedCities != null && displayedCities.size() == 9){
				loadCities();
			}
			addCity(data);
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		setContentView(R.layout.activity_weather_city_manage);

		ScreenMetrics.loadScreenMetrics(this);

		int appCode = getAppVersionCode();
		appVersionCode = appCode;
		// Example: stored version 1 and app code 25 delete the temporary city database file and
		// start a new download.
		if (getCityDbVersion() < appCode) {
			File cityTmpFile = new File(getApplicationContext()
					.getDatabasePath("weathercity_tmp").getPath());
			ObjectFileStore.deleteFile(cityTmpFile);
			CityDatabaseInitializer.downloadCityDatabase(this);
		}
		if (getIntent().hasExtra("from_widget_in")) {
			fromWidget = getIntent().getBooleanExtra("from_widget_in", false);
		}
		density = getResources().getDisplayMetrics().density;
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		// Spacing of 10 dp in pixels. At density 3 that is 30 px.
		recyclerView.addItemDecoration(new SpacesItemDecoration((int) (10 * density)));
		initRecyclerView();
		initButtons();
		IntentFilter filter = new IntentFilter();
		filter.addAction("coco.action.WEATHER_UPDATE");
		filter.addAction("coco.action.weather.no.weather.data");
		registerReceiver(updateReceiver, filter);
		CityDatabaseInitializer.ensureCityDatabase(this);

		// A widget launch carries the city in its intent, so it is added right away.
		if (fromWidget) {
			addCity(getIntent());
		}

		activityStack = new CocoApplication();
		// Registers with the shared instance, whose finishActivities runs on the back key.
		CocoApplication.getInstance().addActivity(this);
		super.onCreate(arg0);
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
				// An empty list reports result 2, the code Weather.onActivityResult reacts to by
				// finishing its secondary activities.
				if (displayedCities != null && displayedCities.size() == 0) {
					setResult(2);
				}
				CocoApplication.getInstance().finishActivities();
				result = true;
				break;
			default:
				result = super.onKeyDown(keyCode, event);
				break;
		}
		return result;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	class CityManagerUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions leave sort mode, reload the cities and pass the located city to the
			// adapter.
			if (intent.getAction().equals("coco.action.WEATHER_UPDATE")||intent.getAction().equals("coco.action.weather.no.weather.data")) {
				updateSortMode(true);
				isSorting = false;
				loadCities();
				cityAdapter.updateLocation(WeatherCityManager.this, locationSet);
			}
		}

	}

	/**
	 * Every item gets left and bottom spacing. Only positions 0 to 2, the first row of the
	 * three-column grid, get top spacing, so each gap between rows is a single bottom gap.
	 */
	public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
		private int spacing;

		public SpacesItemDecoration(int space) {
			this.spacing = space;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
								   RecyclerView.State state) {
			outRect.left = spacing;
			outRect.right = 0;
			outRect.bottom = spacing;
			if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1
					|| parent.getChildPosition(view) == 2) {
				outRect.top = spacing;
			}

		}
	}

}

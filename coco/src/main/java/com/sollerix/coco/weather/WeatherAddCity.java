/*
 * Lets the user pick a city, either from a grid of recommended cities loaded in the background or
 * from a search list shown while text is typed. The constructor builds the listeners and a handler
 * that receive this activity. onCreate reads the from_widget_in and info_list flags, makes sure
 * the city database exists, starts loadCityList when the network is up, and builds the views.
 * finishWithCity ends the screen in one of three ways: it saves the city as the location
 * preference and broadcasts a change (info_list), it opens WeatherCityManager (widget), or it
 * returns result code 2. When permissions come back granted for request 12, the first grid item is
 * clicked again.
 */
package com.sollerix.coco.weather;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.LocationPreferences;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.weather.adapter.CheckableCityAdapter;
import com.sollerix.coco.weather.adapter.SearchResultAdapter;
import com.sollerix.coco.weather.entities.CityDatabaseInitializer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherAddCity extends BaseActivity {
    EditText searchEdit;
    private TextView hintText;
	private ImageView clearImage;

	private CheckableCityAdapter hotCityAdapter;
	private SearchResultAdapter searchAdapter;

	ListView searchListView;
	GridView hotCityGrid;
	/**
	 * True when the from_widget_in extra is set. finishWithCity then starts WeatherCityManager
	 * instead of returning a result.
	 */
	boolean fromWidget = false;
	/**
	 * True when the info_list extra is set. The choice is then saved as the location preference,
	 * and the title reads "ensure".
	 */
	boolean fromInfoList = false;
    LocationPreferences locationPreferences;
	/**
	 * Copied into the positioning preference by finishWithCity.
	 */
	boolean isCurrentLocation = false;

    /**
     * cityNames carries an extra leading location label that cityCodes lacks, so cityNames[i + 1]
     * pairs with cityCodes[i].
     */
    public List<String> cityNames = new ArrayList<String>();
	public List<String> cityCodes = new ArrayList<String>();
    /**
     * Permissions still awaited. Granted ones are removed in onRequestPermissionsResult, and the
     * settings dialog lists whatever remains.
     */
    final List<String> pendingPermissions = new ArrayList<String>();
	/**
	 * Display labels for permissions in the dialog. Permissions without an entry are left out of
	 * the list.
	 */
	private Map<String,String> permissionNames = new HashMap<String,String>();
	private Button actionButton;

	AdapterView.OnItemClickListener searchItemListener;
	AdapterView.OnItemClickListener hotCityItemListener;
	Handler handler;
	TextWatcher searchTextWatcher;

	/**
	 * The listeners and handler are built here so they exist before onCreate wires them to views.
	 */
	public WeatherAddCity(){
		permissionNames.put(Manifest.permission.ACCESS_COARSE_LOCATION,"定位权限");
		searchItemListener = new CitySuggestionClickListener(this);
		hotCityItemListener = new CityListItemClickListener(this);
		handler = new WeatherAddCityHandler(this);
		searchTextWatcher = new SearchTextWatcher(this);
	}
	@Override
	protected void onCreate(Bundle bundle) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.weather_city_add);
		Intent intent = getIntent();
		if(intent.hasExtra("from_widget_in")){
			fromWidget = intent.getBooleanExtra("from_widget_in", false);
		}
		if (intent.hasExtra("info_list")){
			fromInfoList =	intent.getBooleanExtra("info_list",false);
		}
		CityDatabaseInitializer.ensureCityDatabase(WeatherAddCity.this);
		// With no network, no recommendations are fetched and the grid stays on the initial empty
		// lists.
		if (NetworkHelper.isNetworkAvailable(this)) {
			loadCityList();
		}
        locationPreferences = new LocationPreferences(WeatherAddCity.this);
		initViews();
		initButtons();
		super.onCreate(bundle);
	}

	private void initButtons() {
		Button rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setVisibility(View.GONE);

		Button leftButton = (Button) findViewById(R.id.left_button);
		leftButton.setOnClickListener(new FinishActivityListener(WeatherAddCity.this));

		actionButton = (Button) findViewById(R.id.top_title);
		if (fromInfoList){
			actionButton.setText(getString(R.string.weather_ensure));
		}else {
			actionButton.setText(getString(R.string.weather_city_add));
		}
	}

	final void initViews(){
		searchEdit = (EditText)findViewById(R.id.search_edit);
		searchEdit.addTextChangedListener(searchTextWatcher);
		searchEdit.setTextColor(Color.BLACK);

		hintText = (TextView)findViewById(R.id.hint_text);
		clearImage = (ImageView)findViewById(R.id.clear_image);
		clearImage.setOnClickListener(new ClearInputListener(WeatherAddCity.this));
		// The clear icon starts hidden while the search field is empty.
		if (searchEdit.getText().toString() == null || searchEdit.getText().toString().equals("")){
			clearImage.setVisibility(View.GONE);
		}

		searchAdapter = new SearchResultAdapter(this);
		searchListView = (ListView) findViewById(R.id.city_list);
		searchListView.setOnItemClickListener(searchItemListener);

		hotCityAdapter = new CheckableCityAdapter(WeatherAddCity.this,cityNames,cityCodes,fromInfoList);
		hotCityGrid = (GridView) findViewById(R.id.city_grid);
		hotCityGrid.setAdapter(hotCityAdapter);
		hotCityGrid.setOnItemClickListener(hotCityItemListener);
	}

	/**
	 * An empty query restores the grid and the title. Any other text runs the search and swaps the
	 * grid for the result list.
	 */
	final void showSearchResults(String query) {
		if (query.length() == 0){
			hintText.setText(getString(R.string.weather_search_city_hint));
			actionButton.setText(getString(fromInfoList ? R.string.weather_ensure : R.string.weather_city_add));
			clearImage.setVisibility(View.GONE);
			hotCityGrid.setAdapter(hotCityAdapter);
			searchListView.setVisibility(View.GONE);
			hotCityGrid.setVisibility(View.VISIBLE);
		}else {
			hintText.setText("");
			actionButton.setText(getString(R.string.weather_city_search));
			clearImage.setVisibility(View.VISIBLE);
			searchAdapter.search(query);
			searchListView.setAdapter(searchAdapter);
			searchListView.setVisibility(View.VISIBLE);
			hotCityGrid.setVisibility(View.GONE);
			// Warns offline only when the local weathercity_tmp database file is absent and there
			// is no network.
			File cityDbFile = new File(getApplicationContext().getDatabasePath("weathercity_tmp").getPath());
			if(!cityDbFile.isFile() && !NetworkHelper.isNetworkAvailable(WeatherAddCity.this)){
				Toast.makeText(WeatherAddCity.this, R.string.offline, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Every path ends with finish(). Only the non-info_list, non-widget path hands the city back
	 * through setResult.
	 */
	final void finishWithCity(String cityCode,String cityName){
		if (fromInfoList){
			String city = cityName;
			// Drops every "市" from the name, so "北京市" is stored as "北京".
			if (!com.funambol.util.r.a(cityName) && cityName.contains("市")){
					city = cityName.replace("市","");
			}
            locationPreferences.setCityCode(cityCode);
            locationPreferences.setCityName(city);
            if (isCurrentLocation){
                locationPreferences.setPositioning(true);
            }else {
            	locationPreferences.setPositioning(false);
			}
            // The package-limited change broadcast is sent only when both r.a tests on the stored
            // name and code return false.
            if (!com.funambol.util.r.a(locationPreferences.getCityName()) && !com.funambol.util.r.a(locationPreferences.getCityCode())){
				Intent sendIntent = new Intent("coco.action.location.happen.change");
				sendIntent.setPackage(getPackageName());
				sendBroadcast(sendIntent);
            }

		}else {
			// Outside widget mode this is a bare result intent. Widget mode replaces it with an
			// explicit intent for WeatherCityManager.
			Intent backIntent = new Intent();
			if (fromWidget){
				backIntent = new Intent(WeatherAddCity.this, WeatherCityManager.class);
				MobclickAgent.onEvent(WeatherAddCity.this,"WeatherAddCity","城市管理");
			}
			backIntent.putExtra("province", "");
			backIntent.putExtra("city", cityName);
			backIntent.putExtra("cityCode", cityCode);
			if(fromWidget){
				backIntent.putExtra("from_widget_in", true);
				startActivity(backIntent);
			}else{
				// Result code 2, together with request code 1, is what Weather and
				// WeatherCityManager check in onActivityResult.
				setResult(2, backIntent);
			}
		}
		finish();
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only granted entries are removed. Example: with one pending permission that comes back
		// denied, the list still holds it and the dialog is shown.
		for (int index = 0; index < permissions.length; index++){
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.remove(permissions[index]);
            }
        }
		if (pendingPermissions.size() < 1){
            // Request 12 repeats the click on grid position 0, the location entry, now that every
            // permission is granted.
            if (requestCode == 12){
				hotCityGrid.performItemClick(null,0,0L);
            }
		}else {
			List<String> names = new ArrayList<String>();
			String okButton = "去设置";
			boolean showRed = false;
			for (String permission : pendingPermissions){
				String name = permissionNames.get(permission);
				if (name != null){
					names.add(name);
				}
				// If the system will show a rationale for any pending permission, the button text
				// changes and showRed is passed to the dialog listener.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)){
					okButton = "去开启";
					showRed = true;
				}
			}
			// Not cancelable, so only the two buttons close it.
			new AlertDialog.Builder(this)
			.setTitle("365日历需要以下权限才可正常使用")
			.setItems(names.toArray(new String[0]), null)
			.setPositiveButton(okButton, new PermissionDialogListener(this,showRed))
			.setNegativeButton("残忍拒绝", new CancelDialogListener(this))
			.setCancelable(false).create().show();
		}
    }
    
	/**
	 * Fetches the URL on the calling thread and replaces both lists with new objects, so the grid
	 * adapter keeps the old lists until showRecommendCities runs. The response must hold a
	 * "recommend" field whose value is a JSON array text.
	 */
	public void parseRecommendCities(String url) throws JSONException{
    	cityNames = new ArrayList<String>();
    	cityCodes = new ArrayList<String>();
    	String allNames = getString(R.string.weather_location) +",";
    	String returnString = NetUtils.httpGet(this,url);
    	JSONObject jsonObject = new JSONObject(returnString.toString());
    	String recommends = jsonObject.getString("recommend");

    	JSONArray array = new JSONArray(recommends);
        cityCodes.clear();
        cityNames.clear();
        cityNames.add(getString(R.string.weather_location));
    	String allCodes = "";
    	for (int i = 0; i < array.length(); i++){
    		JSONObject entity = array.getJSONObject(i);
    		// each entry holds a single key: the city name, mapped to its code
    		String keyString = entity.names().toString().replace("[", "").replace("]", "");
    		String key = keyString.substring(1,keyString.length()-1);
    		allNames += key+",";
    		String code = entity.getString(key);
    		allCodes += code +",";
    		cityNames.add(key);
            cityCodes.add(code);
        }

    }
    
	/**
	 * Shows the recommended cities that parseRecommendCities has just loaded in the grid.
	 */
	final void showRecommendCities() {
		// A new adapter is needed because parseRecommendCities swapped in new list objects rather
		// than filling the old ones.
		hotCityAdapter = new CheckableCityAdapter(WeatherAddCity.this,cityNames,cityCodes,fromInfoList);
		hotCityGrid.setAdapter(hotCityAdapter);
	}

	public void loadCityList() {
		// Each call starts a new thread.
		Thread thread = new Thread(new RecommendCityLoader(this));
        thread.start();
    }


}

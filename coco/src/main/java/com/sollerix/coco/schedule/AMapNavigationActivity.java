/*
 * Shows an event's destination on a 2D AMap map, finds the user's position once, and draws a
 * driving route between the two. onCreate sets up the title bar, then initFromIntent parses the
 * destination, wires the map and adds the destination marker. The map calls activate to start
 * location updates. The first fix in onLocationChanged starts searchRoute, frames both points and
 * calls deactivate. The route result arrives asynchronously in onDriveRouteSearched. Tapping the
 * destination's info window runs showNavigationAppDialog through RouteButtonListener, which offers
 * the installed map apps in a bottom dialog.
 */
package com.sollerix.coco.schedule;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnMapLoadedListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.funambol.util.r;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class AMapNavigationActivity extends BaseActivity
		implements AMap.InfoWindowAdapter, OnMapLoadedListener, AMapLocationListener, LocationSource,
				RouteSearch.OnRouteSearchListener {

	/**
	 * Created lazily in initFromIntent from mapView. It is used by the marker, camera and
	 * route-overlay code, so those must not run before initFromIntent.
	 */
	private AMap aMap;
	private MapView mapView;

	private OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationManager;

	private RouteSearch routeSearch;

	/**
	 * Destination parsed from the intent's "location" extra. If the extra has no '@', these stay
	 * 0.0 and destName stays null.
	 */
	double destLatitude;
	double destLongitude;
	String destName;
	LatLng currentPosition;

	/**
	 * One shared listener, used both for the info window's button and for its background layout,
	 * so either tap opens the navigation-app dialog.
	 */
	View.OnClickListener clickListener = new RouteButtonListener(this);

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.schedule_amap);
		this.mapView = (MapView) findViewById(R.id.mapview);
		// mapView.onCreate must run before initFromIntent calls mapView.getMap.
		this.mapView.onCreate(bundle);

		this.initViews();
		this.initFromIntent();
	}

	private void initFromIntent() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			String location = bundle.getString("location");
			if (location.contains("@")) {
				this.destName = location.substring(0, location.lastIndexOf("@"));
				// When r.a holds for the parsed name, the marker gets a fixed fallback title
				// instead.
				if (r.a(this.destName)) {
					this.destName = "终点";
				}
				String coordinateStr = location.substring(location.lastIndexOf("@") + 1, location.length());
				String[] splt = coordinateStr.split(",");
				this.destLatitude = Double.parseDouble(splt[0]);
				this.destLongitude = Double.parseDouble(splt[1]);
			}
		}
		// The null check wires the map only once: the adapter, location source, my-location button
		// and load listener are registered and the destination marker is added.
		if (this.aMap == null) {
			this.aMap = this.mapView.getMap();
			this.aMap.setInfoWindowAdapter(this);
			this.aMap.setLocationSource(this);
			this.aMap.getUiSettings().setMyLocationButtonEnabled(true);
			this.aMap.setMyLocationEnabled(true);
			this.aMap.setOnMapLoadedListener(this);

			this.addDestMarker();
		}
		// RouteSearch reports back to this activity's OnRouteSearchListener methods. Only the
		// driving callback does any work.
		this.routeSearch = new RouteSearch(this);
		this.routeSearch.setRouteSearchListener(this);
	}

	private void initViews() {
		Button btnTitle = (Button) findViewById(R.id.title);
		btnTitle.setText("活动位置");

		Button btnNext = (Button) findViewById(R.id.next);
		btnNext.setVisibility(View.GONE);

		Button btnBack = (Button) findViewById(R.id.back);
		btnBack.setOnClickListener(new AMapBackListener(this));
	}

	private void addDestMarker() {
		// The marker's title is destName, so the info window built by buildInfoView shows the
		// label-and-button form for it. Calling showInfoWindow opens that window immediately.
		this.aMap.addMarker(new MarkerOptions().position(new LatLng(this.destLatitude, this.destLongitude))
				.title(this.destName).icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_dest)).draggable(true))
				.showInfoWindow();
	}

	/**
	 * Builds the option list from whichever of the two checked map-app packages are installed, so
	 * the list holds zero, one or two rows. The dialog is shown only when at least one row exists;
	 * otherwise a toast appears instead.
	 */
	final void showNavigationAppDialog() {
		List<RouteOption> options = new ArrayList<RouteOption>();

		if (isAppInstalled("com.autonavi.minimap")) {
			options.add(new RouteOption("使用高德地图导航", "#1B1D1F"));
		}
		if (isAppInstalled("com.baidu.BaiduMap")) {
			options.add(new RouteOption("使用百度地图导航", "#1B1D1F"));
		}

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.map_app_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.Theme_Gmdialog);
		dialog.setContentView(view);

		if (options.size() > 0) {
			dialog.show();
		} else {
			Toast.makeText(this, "您手机上没安装任何一款地图软件", Toast.LENGTH_SHORT).show();
		}

		// The window is set to the bottom of the screen at full screen width, with a slide
		// animation style and wrap-content height.
		Window mWindow = dialog.getWindow();
		mWindow.setGravity(Gravity.BOTTOM);
		mWindow.setWindowAnimations(R.style.bottom_dialog_anim_style);
		mWindow.setLayout(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);

		ListView lv = (ListView) view.findViewById(R.id.list);
		lv.setDivider(null);
		lv.setDivider(getBaseContext().getResources().getDrawable(R.drawable.color_dialog_buttom_divider));
		lv.setDividerHeight(1);
		RouteOptionAdapter adapter = new RouteOptionAdapter(this);
		adapter.setOptions(options);
		lv.setAdapter(adapter);
		// The same options list is given to the adapter and to the click listener, so a row
		// position maps to the same option in both.
		lv.setOnItemClickListener(new MapAppItemClickListener(this, options));

		LinearLayout btnCancel = (LinearLayout) view.findViewById(R.id.dismiss_all_btn);
		btnCancel.setOnClickListener(new DismissDialogListener(this, dialog));
	}

	/**
	 * Asks PackageManager for the package's info. NameNotFoundException is caught and logged, and
	 * the method returns false.
	 */
	public boolean isAppInstalled(String packageName) {
		PackageInfo packageInfo;
		try {
			packageInfo = getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo != null;
	}

	/**
	 * Called by the map when my-location is enabled. The null check stops a second call from
	 * registering a second proxy. Updates come from the "lbs" provider, at most every 2000 ms or
	 * every 10 m.
	 */
	public void activate(OnLocationChangedListener locationChangedListener) {
		this.locationChangedListener = locationChangedListener;
		if (this.locationManager == null) {
			this.locationManager = LocationManagerProxy.getInstance(this);
			this.locationManager.requestLocationUpdates("lbs", 2000L, 10f, this);
		}
	}

	/**
	 * Clears the listener, then unregisters and destroys the proxy if one exists. A repeat call,
	 * as from onDestroy after onLocationChanged has already called it, only clears the fields.
	 */
	public void deactivate() {
		this.locationChangedListener = null;
		if (this.locationManager != null) {
			this.locationManager.removeUpdates(this);
			this.locationManager.destory();
		}
		this.locationManager = null;
	}

	/**
	 * getInfoWindow and getInfoContents both return the same custom view from buildInfoView.
	 */
	public View getInfoContents(Marker marker) {
		return buildInfoView(marker);
	}

	public View getInfoWindow(Marker marker) {
		return buildInfoView(marker);
	}

	protected void onDestroy() {
		super.onDestroy();
		this.mapView.onDestroy();
		this.deactivate();
	}

	// 搜索回调
	public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
	}

	// 搜索回调
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// Error code 0 means a result was delivered. Of the failure codes, only 27 shows a toast
		// here.
		if (errorCode == 0) {
			if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
				// Only the first path returned is drawn. removeFromMap runs before addToMap, and
				// the node and through-point icons are then hidden. zoomToSpan fits the camera to
				// the route.
				final DrivePath drivePath = result.getPaths().get(0);
				DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(this, this.aMap, drivePath,
						result.getStartPos(), result.getTargetPos());
				drivingRouteOverlay.removeFromMap();
				drivingRouteOverlay.addToMap();
				drivingRouteOverlay.setNodeIconVisibility(false);
				drivingRouteOverlay.setThroughPointIconVisibility(false);
				drivingRouteOverlay.zoomToSpan();
			} else {
				Toast.makeText(this, "对不起，没有搜索到相关路径", Toast.LENGTH_SHORT).show();
			}
		} else if (errorCode == 27) {
			Toast.makeText(this, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
		}
	}

	// 搜索回调
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
	}

	/**
	 * Acts only while a listener is attached and the fix is non-null. The fix is passed to the
	 * map, and the camera target is then read as the current position. That position starts the
	 * route search and gets its own marker.
	 */
	public void onLocationChanged(AMapLocation amapLocation) {
		if ((locationChangedListener != null) && (amapLocation != null)) {
			locationChangedListener.onLocationChanged(amapLocation);
			currentPosition = aMap.getCameraPosition().target;
			searchRoute(new LatLonPoint(currentPosition.latitude, currentPosition.longitude),
					new LatLonPoint(destLatitude, destLongitude));

			// 缩放地图
			LatLngBounds bounds = new LatLngBounds.Builder().include(currentPosition)
					.include(new LatLng(destLatitude, destLongitude)).build();
			// Frames the current position and the destination together with 10 px of padding.
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));

			aMap.addMarker(new MarkerOptions().position(currentPosition)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked)).draggable(true));
			// Stops updates after the first fix, so the route search and the position marker
			// happen once per activation.
			deactivate();
		}
	}

	public void onLocationChanged(Location location) {
	}

	public void onMapLoaded() {
	}

	public void onProviderDisabled(String s) {
	}

	public void onProviderEnabled(String s) {
	}

	public void onStatusChanged(String s, int i, Bundle bundle) {
	}

	protected void onPause() {
		super.onPause();
		this.mapView.onPause();
	}

	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}

	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		this.mapView.onSaveInstanceState(bundle);
	}

	/**
	 * Inflates a fresh view for each call. When r.a holds for the marker title, the label and
	 * button are hidden and the whole layout shows an image background and becomes the click
	 * target. Otherwise the title is shown and only the button reacts to taps.
	 */
	public View buildInfoView(Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.amap_infowindow, null);
		RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.layout);

		TextView textView = (TextView) view.findViewById(R.id.label);
		Button buttonView = (Button) view.findViewById(R.id.btnGo);
		if (r.a(marker.getTitle())) {
			textView.setVisibility(View.GONE);
			buttonView.setVisibility(View.GONE);
			layout.setBackgroundResource(R.drawable.schedule_risingsun);
			layout.setOnClickListener(clickListener);
		} else {
			textView.setText(marker.getTitle());
			buttonView.setOnClickListener(clickListener);
		}
		return view;
	}

	/**
	 * Builds a driving query from the two points, with mode 0, null pass-by points, null avoid
	 * polygons and an empty avoid-road string. calculateDriveRouteAsyn returns at once, and the
	 * result arrives in onDriveRouteSearched.
	 */
	public void searchRoute(LatLonPoint fromPoint, LatLonPoint toPoint) {
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(fromPoint, toPoint);
		RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
		this.routeSearch.calculateDriveRouteAsyn(query);
	}

	/**
	 * One row of the navigation-app dialog: display text, plus a color string that
	 * Color.parseColor must accept, such as "#1B1D1F".
	 */
	class RouteOption {
		String name;
		String color;

		public RouteOption(String name, String color) {
			this.name = name;
			this.color = color;
		}
	}

	/**
	 * List adapter for the navigation-app dialog rows. getView inflates a new row on every call.
	 */
	class RouteOptionAdapter extends BaseAdapter {
		Context context;
		private LayoutInflater mInflater;
		List<RouteOption> options;

		public RouteOptionAdapter(Context context) {
			this.context = context;
		}

		/**
		 * Must be called before the adapter is attached to a list. It also creates the inflater
		 * that getView uses, and getCount reads options.
		 */
		public void setOptions(List<RouteOption> options) {
			mInflater = LayoutInflater.from(context);
			this.options = options;
		}

		@Override
		public int getCount() {
			return options.size();
		}

		@Override
		public Object getItem(int arg0) {
			return options.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			View view = mInflater.inflate(R.layout.map_app_item, null);
			TextView textView = (TextView) view.findViewById(R.id.n7f0805b0);
			RouteOption option = options.get(arg0);
			textView.setText(option.name);
			textView.setTextColor(Color.parseColor(option.color));
			return view;
		}
	}
}

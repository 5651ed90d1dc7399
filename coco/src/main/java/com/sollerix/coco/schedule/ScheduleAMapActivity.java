/*
 * Lets the user view a saved place or pick a new one on an AMap 2D map. The "location" extra, in
 * the form "name@lat,lon", decides the mode. If both parsed coordinates are positive, the map is
 * locked on that point and the info panel is shown. Otherwise the device location is requested,
 * and each time the camera stops, a nearby POI search refills the list panel. fixedLatitude,
 * fixedLongitude and hasFixedLocation are shared by the camera, search and activity-result
 * callbacks to choose which panel is visible. onCreate must create mapView and read density before
 * initMapView runs.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as the map's location source, the location proxy's listener, the POI search
 * callback and the camera listener. The map calls activate and deactivate, the proxy calls
 * onLocationChanged(AMapLocation), and searches report to onPoiSearched.
 */
public class ScheduleAMapActivity extends BaseActivity implements LocationSource, 
			AMapLocationListener, PoiSearch.OnPoiSearchListener,AMap.OnCameraChangeListener{
    
    RelativeLayout mapContainer;
    ImageView clearButton;
    Context context;
    private LocationManagerProxy locationManager;
    AMap aMap;
    //定位需要的数据
    private OnLocationChangedListener locationListener;
    private MapView mapView;
    
    float density;
    /**
     * Camera target at which the latest nearby search was started.
     */
    LatLng targetLatLng;
    private PoiSearch.Query searchQuery;
    private PoiResult poiResult; // poi返回的结果
    List<PoiItem> poiItems;
    private PoiSearch poiSearch;
    
    ImageView centerMarker;
    EditText editText;
    ListView poiListView;
    LinearLayout loadingLayout;
    PoiListAdapter poiAdapter;
    View listPanel;
    View infoPanel;
    TextView titleText;
    TextView detailText;
    Button saveButton;
    LatLonPoint centerPoint;

    // 中心点附近搜索结果的页码

    private int pageNum = 0;

    PoiItem selectedItem;
    UiSettings uiSettings;
    
    /**
     * Set on every camera move.
     */
    boolean cameraMoved = false;
    /**
     * Coordinates last accepted from the search screen, so that an identical repeated result is
     * skipped in onActivityResult.
     */
    double lastLatitude;
    double lastLongitude;
    String rawLocation;
    String locationName;
    String coordinates;
    /**
     * A value of 0 in fixedLatitude and fixedLongitude means no fixed place. The camera callbacks
     * test for exactly 0,0 to decide whether to run nearby searches.
     */
    boolean hasFixedLocation = false;
    double fixedLatitude = 0;
    double fixedLongitude = 0;

    private void initMapView(){
        mapContainer = (RelativeLayout)this.findViewById(R.id.mapcontainer);

        //获取坐标信息
        Bundle extras = getIntent().getExtras();
        // Without extras, the coordinates stay 0 and the screen opens in pick mode.
        if(extras !=null){
            rawLocation = extras.getString("location");
            // A value without "@" leaves the fields untouched, so it is also treated as pick mode.
            if(rawLocation.contains("@")){

                //获取地点名称
                locationName = rawLocation.substring(0,rawLocation.lastIndexOf("@"));

                //获取经纬度
                coordinates = rawLocation.substring(rawLocation.lastIndexOf("@")+1, rawLocation.length());
                String latlon [] = coordinates.split(",");
                fixedLatitude = Double.parseDouble(latlon[0]);
                fixedLongitude = Double.parseDouble(latlon[1]);
            }
        }
        // Both panels must exist before the mode branch below sets their visibility. initInfoPanel
        // reads locationName, so it has to run after the parsing above.
        initListPanel();
        initInfoPanel();

        // Guards the one-time map setup so it never runs twice on the same map.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置普通地图

            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));

            aMap.getCameraPosition();
            uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            
            MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));//设置小蓝点的图标
			// Fully transparent fill and stroke hide the accuracy circle, so only the custom icon
			// marks the user.
			myLocationStyle.radiusFillColor(Color.parseColor("#00000000"));//设置圆形的填充色
			myLocationStyle.strokeColor(Color.parseColor("#00000000"));//设置圆形的边框颜色
			
			aMap.setMyLocationStyle(myLocationStyle);//设置当前位置的小蓝点风格
            
            // Only coordinates that are both positive count as a fixed place; zero or negative
            // values fall back to pick mode. Fixed mode disables scrolling and zooming. It listens
            // to camera changes only so that onCameraChangeFinish can hide the center marker.
            if((fixedLatitude>0)&&(fixedLongitude>0)){
                infoPanel.setVisibility(View.VISIBLE);
                listPanel.setVisibility(View.GONE);
                titleText.setText(locationName);
                aMap.setOnCameraChangeListener(this);
                uiSettings.setScrollGesturesEnabled(false);
                uiSettings.setZoomGesturesEnabled(false);
                hasFixedLocation = true;
                CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(fixedLatitude,fixedLongitude));
				aMap.animateCamera(cameraUpdate);
            }else{
                infoPanel.setVisibility(View.GONE);
                listPanel.setVisibility(View.VISIBLE);
                aMap.setLocationSource(ScheduleAMapActivity.this);
				aMap.getUiSettings().setMyLocationButtonEnabled(true);
				aMap.setMyLocationEnabled(true);
            }
            aMap.setOnMapTouchListener(new MapTouchResetListener(this));
        }
        RelativeLayout top = (RelativeLayout)this.findViewById(R.id.top);
        top.setOnClickListener(clickListener);

        editText = (EditText)top.findViewById(R.id.edit_top);
        editText.setOnClickListener(clickListener);
        findViewById(R.id.image).setOnClickListener(clickListener);

        centerMarker = (ImageView)findViewById(R.id.location_icon);
        clearButton = (ImageView)findViewById(R.id.image);
        // clearButton is the same R.id.image view wired just above, so this listener replaces that
        // one.
        clearButton.setOnClickListener(new ClearInputClickListener(this));
    }

    private void initButtons(){
        ((Button) findViewById(R.id.title)).setText("地点信息");
        saveButton = ((Button) findViewById(R.id.save));
        saveButton.setText("保存");
        saveButton.setTextColor(Color.parseColor("#888e92"));
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(new LocationConfirmClickListener(this));
        Button cancel = ((Button) findViewById(R.id.cancel));
        cancel.setBackgroundDrawable(null);
        cancel.setText("取消");
        cancel.setOnClickListener(new ScheduleAMapBackListener(this));
    }

    /**
     * A field initializer runs before onCreate, so the listener already exists when initMapView
     * attaches it.
     */
    View.OnClickListener clickListener = new OpenAddressSearchClickListener(this);

    private void initListPanel(){
        listPanel = LayoutInflater.from(this).inflate(R.layout.poi_list,null);
        // The height is half the screen width scaled by density. For example, a width of 720 with
        // density 2.0 gives 720 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(this)/2*density));
        listPanel.setLayoutParams(params);

        poiListView = (ListView)listPanel.findViewById(R.id.poi_list);
        loadingLayout = (LinearLayout)listPanel.findViewById(R.id.loading);

        poiAdapter = new PoiListAdapter(this);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new PoiItemClickListener(this));

        // Both panels live in mapContainer at once, and visibility toggles decide which one the
        // user sees.
        mapContainer.addView(listPanel);
    }

    private void initInfoPanel(){
        infoPanel = LayoutInflater.from(this).inflate(R.layout.location_info,null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(ScreenUtils.getScreenWidth(this)/2*density));
        infoPanel.setLayoutParams(params);
        titleText = (TextView)infoPanel.findViewById(R.id.poi_title);
        detailText = (TextView)infoPanel.findViewById(R.id.poi_detail);
        // locationName is set only when the extra contained "@", so this check depends on
        // initMapView having parsed it first.
        if(r.a(locationName)){
            infoPanel.findViewById(R.id.clear).setVisibility(View.GONE);
        }
        infoPanel.findViewById(R.id.clear).setOnClickListener(new ClearLocationDialogListener(this));
        mapContainer.addView(infoPanel);
    }

    /**
     * Caches a row's two text views in the row's tag, so recycled rows skip findViewById.
     */
    class ViewHolder{
        TextView titleView;
        TextView detailView;
    }

    private class PoiListAdapter extends BaseAdapter{
        private List<PoiItem> items = new ArrayList<PoiItem>();
        private LayoutInflater inflater;
        public PoiListAdapter(Context context){
            inflater = LayoutInflater.from(context);
        }
        /**
         * Copies the references into the adapter's own list, so later changes to the caller's list
         * don't affect it. The caller must then call notifyDataSetChanged.
         */
        public void setItems(List<PoiItem> items){
            this.items.clear();
            this.items.addAll(items);
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                convertView = inflater.inflate(R.layout.poi_list_item,null);
                holder = new ViewHolder();
                holder.titleView = (TextView)convertView.findViewById(R.id.poi_item_title);
                holder.detailView = (TextView)convertView.findViewById(R.id.poi_item_detail);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder)convertView.getTag();
            }
            PoiItem item = items.get(position);
            holder.titleView.setText(item.getTitle());
            // Parts are appended without separators. The detail view's visibility is set on every
            // bind because a recycled row may still carry an earlier item's state.
            String detail = "";
            if(!r.a(item.getCityName())){
                detail +=item.getCityName();
            }
            if(!r.a(item.getAdName())){
                detail +=item.getAdName();
            }
            if(!r.a(item.getSnippet())){
                detail +=item.getSnippet();
            }
            if(r.a(detail)){
                holder.detailView.setVisibility(View.GONE);
            }else {
                holder.detailView.setVisibility(View.VISIBLE);
                holder.detailView.setText(detail);
            }
            return convertView;
        }
    }
    
	@Override
	public void onCameraChange(CameraPosition cameraPosition) {
        //地图移动过程
        cameraMoved = true;
        // Only in pick mode with a network connection does a move switch to the list panel and
        // show the spinner until results arrive.
        if((fixedLatitude == 0)&&(fixedLongitude==0)&&NetworkHelper.isNetworkAvailable(this)) {
            listPanel.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.GONE);
            poiListView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * 屏幕中心点变化时改变中心图标，并从新获取PoiSearch数据
	 */
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
        // In pick mode, each camera stop starts a fresh search around the new center. With no
        // network, only a toast is shown.
        if((fixedLatitude == 0)&&(fixedLongitude==0)) {
            boolean networkAvailable = NetworkHelper.isNetworkAvailable(this);
            if (networkAvailable) {
                centerMarker.setVisibility(View.GONE);
                LatLng latng = position.target;
                targetLatLng = latng;
                centerPoint = new LatLonPoint(latng.latitude, latng.longitude);
                searchPoi(centerPoint);
            } else {
                Toast.makeText(this, R.string.load_network_faild, Toast.LENGTH_SHORT).show();
            }
        }
        // In fixed mode, the center marker is hidden after every camera move, because the info
        // panel already names the place.
        if(hasFixedLocation){
            centerMarker.setVisibility(View.GONE);
        }
	}
	
	
	
	/**
	 * 开始进行poi搜索
	 */
	protected void searchPoi(LatLonPoint centerPoint) {
		// Empty keyword, category and city, combined with a 1000 m circular bound, return any POIs
		// near the point, ten per page. A new Query object is stored on each call, and
		// onPoiSearched accepts only results whose query equals it.
		searchQuery = new PoiSearch.Query("", "", "");
		searchQuery.setPageSize(10);
		searchQuery.setPageNum(pageNum);
		poiSearch = new PoiSearch(ScheduleAMapActivity.this, searchQuery);
		poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 1000));
		poiSearch.setOnPoiSearchListener(this);
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onLocationChanged(Location arg0) {}
	
	@Override
	public void onStatusChanged(String arg0, int arg1, Bundle arg2){}
	
	@Override
	public void onProviderEnabled(String arg0) {}
	
	@Override
	public void onProviderDisabled(String arg0) {}
	
	/**
	 * 激活定位
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// The null check keeps a second activation from creating another proxy. Updates come from
		// the "lbs" provider every 2000 ms with a 0 m minimum distance.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(this);
			locationManager.requestLocationData(
					"lbs", 2000, 0, this);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Clearing both fields lets a later activate start a new proxy. This is also called after
		// the first fix and from onPause, so only one fix is used per activation.
		locationListener = null;
		if (locationManager != null) {
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * poi搜索回调方法
	 */
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// rCode 0 is success. 27 is reported to the user as a network failure, and any other code
		// is ignored silently.
		if(rCode == 0){
			if (result != null && result.getQuery() != null
					&& result.getQuery().equals(searchQuery)) {
				poiResult = result;
				poiItems = poiResult.getPois();
                poiListView.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                // An empty or missing list is replaced by one placeholder row carrying a message.
                // The save button is disabled, because no real place can be chosen.
                if (poiItems != null && poiItems.size() > 0) {
                    poiAdapter.setItems(poiItems);
                    poiAdapter.notifyDataSetChanged();
                    // Scrolls back to the top so a fresh result set starts at its first item.
                    poiListView.setSelection(0);
                } else {
                    poiItems = new ArrayList<PoiItem>();
                    PoiItem item = new PoiItem(null,null,"获取不到当前位置信息","");
                    poiItems.add(item);
                    poiAdapter.setItems(poiItems);
                    poiAdapter.notifyDataSetChanged();
                    saveButton.setTextColor(Color.parseColor("#888e92"));
                    saveButton.setEnabled(false);
                }
			}
		}else if(rCode == 27){
			Toast.makeText(ScheduleAMapActivity.this, "搜索失败,请检查网络连接！",
					Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * poi详情查询回调方法
	 */
	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {}

	/**
	 * 定位回调函数
	 */
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix is used only with a live listener, a non-null location and error code 0. Passing
		// it to the map's listener draws the location icon. Attaching the camera listener only now
		// makes the next camera stop drive the nearby search.
		if (locationListener != null && amapLocation != null
				&& amapLocation.getAMapException().getErrorCode() == 0) {
				locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
				LatLonPoint latLonPoint = new LatLonPoint(
						amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.setOnCameraChangeListener(this);
				deactivate();
		} else {
				// On failure, it still enables camera-driven searches and runs one search around a
				// hard-coded point, so the list is not left empty.
				Toast.makeText(ScheduleAMapActivity.this, "定位失败",
						Toast.LENGTH_SHORT).show();
                aMap.setOnCameraChangeListener(this);
				LatLonPoint latLonPoint = new LatLonPoint(39.916690,116.397163);
				searchPoi(latLonPoint);
				deactivate();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs each activity lifecycle call forwarded to it; without this, the map does
		// not render or release correctly.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// Stops location updates while the screen is not visible.
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Soft input flags are set before the content view is created, so the keyboard starts
		// hidden and the window resizes when it opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_location_new);
		// density must be read before initMapView sizes the panels, and mapView.onCreate must run
		// before initMapView calls getMap.
		density = getResources().getDisplayMetrics().density;
		mapView = (MapView) findViewById(R.id.amapView);
		mapView.onCreate(savedInstanceState);
		context = this;
		initButtons();
		initMapView();
	}
	
	//重写activity的onDestroy方法，同时调用MapView的onDestroy()方法
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	/**
     * 保存编辑重新设置保存按钮可用
     */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from request code 2 with RESULT_OK are handled. Missing coordinates default
        // to 0 and lead to the list-panel branch.
        if ((requestCode == 2) && (resultCode == Activity.RESULT_OK)) {
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String locationName = data.getStringExtra("address_name");
            String poiTitle = data.getStringExtra("address_detail");
            // A result repeating the last accepted coordinates skips re-centering and panel
            // changes, but the edit_top text below is still applied.
            if ((lastLatitude != latitude) && (lastLongitude != longitude)) {
                fixedLatitude = latitude;
                fixedLongitude = longitude;

                // Same positive-coordinate rule as at startup. A valid result switches to fixed
                // mode, enables saving with the button's state-list color, and hides the clear
                // control.
                if ((fixedLatitude > 0) && (fixedLongitude > 0)) {
                    infoPanel.setVisibility(View.VISIBLE);
                    listPanel.setVisibility(View.GONE);
                    titleText.setText(locationName);
                    detailText.setText(poiTitle);
                    CameraUpdate cameraUpdate = CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude));
                    aMap.animateCamera(cameraUpdate);
                    saveButton.setTextColor(getResources().getColorStateList(R.color.save_button_text));
                    saveButton.setEnabled(true);
                    hasFixedLocation = true;
                    centerMarker.setVisibility(View.GONE);
                    infoPanel.findViewById(R.id.clear).setVisibility(View.GONE);
                } else {
                    infoPanel.setVisibility(View.GONE);
                    listPanel.setVisibility(View.VISIBLE);
                }
                lastLatitude = latitude;
                lastLongitude = longitude;
            }
            // The search text is restored whether or not the coordinates were applied.
            String top = data.getStringExtra("edit_top");
            if (!r.a(top)) {
                editText.setText(top);
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The positive button leaves through ScheduleAMapFinishListener. The negative button has no
     * listener.
     */
    final void showExitDialog(){
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("确定退出此次编辑？");
        builder.setMessage("本次位置信息的编辑将不被保存");
        builder.setPositiveButton("退出", new ScheduleAMapFinishListener(this));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts, so holding Back does not stack dialogs. Back events
        // are consumed here and not passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The center marker is shown only the first time the window gains focus. Later visibility is
     * set by the camera and result handlers.
     */
    boolean firstFocus = true;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(firstFocus&&hasFocus){
            firstFocus = false;
            centerMarker.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Handles the result of a POI search started by the address search screen. A successful result is
 * used only when its query matches the activity's current query. The first POI is taken as the
 * match and the keyword is saved to the address history. The activity's detailLocation and
 * location fields then decide the next step: return coordinates to the caller, open navigation, or
 * open the map screen.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.funambol.util.StringUtils;

class PoiSearchResultListener implements PoiSearch.OnPoiSearchListener {
	final SearchAddressActivity activity;
	final String city;
	final String keyword;

	PoiSearchResultListener(SearchAddressActivity searchAddressActivity, String detailAddress, String cityName) {
		activity = searchAddressActivity;
		keyword = detailAddress;
		city = cityName;
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode) { }

	@Override
	public void onPoiSearched(PoiResult result, int resultCode) {
		// Result codes other than 0 and 27 are ignored with no feedback.
		if (resultCode == 0) {
			// Results for an older query are dropped silently, so only the latest request can
			// update the activity or navigate.
			if (result != null&&result.getQuery()!=null&& result.getQuery().equals(activity.query)) {
				activity.poiResult = result;
				activity.poiItems = activity.poiResult.getPois();
				if (activity.poiItems != null) {
					if (activity.poiItems.size() > 0) {
						// Only the first POI is used; any later ones are ignored.
						PoiItem address = (PoiItem) activity.poiItems.get(0);
						LatLonPoint point = address.getLatLonPoint();
						final double latitude = point.getLatitude();
						final double longitude = point.getLongitude();

						// Every history entry with the same name is removed before the new one is
						// added, so repeated searches for one keyword leave a single entry under
						// the newest key.
						for (SearchAddressActivity.SearchAddressItem item : activity.allAddresses) {
							if (keyword.equals(item.getName()))
								activity.addressCache.removeAddress(String.valueOf(item.getId()));
						}

						// The key is the current time in milliseconds, and the value joins keyword
						// and city with a comma; keyword A and city B give "A,B".
						activity.addressCache.putAddress(String.valueOf(System.currentTimeMillis()), keyword + "," + city);
						// When both fields are blank, the latitude, longitude, POI title, typed
						// text and a detail string go back to the caller, and this screen
						// finishes.
						if (StringUtils.isBlank(activity.detailLocation) && StringUtils.isBlank(activity.location)) {
							Intent intent = new Intent();
							intent.putExtra("latitude", latitude);
							intent.putExtra("longitude", longitude);
							intent.putExtra("address_name", address.getTitle());
							intent.putExtra("edit_top", activity.searchInput.getText().toString());
							String detailName = "";

							// The detail joins city, district and snippet with no separator and
							// skips blank parts; city X, blank district and snippet Y give "XY".
							if (!StringUtils.isBlank(address.getCityName())) {
								detailName += address.getCityName();
							}
							if (!StringUtils.isBlank(address.getAdName())) {
								detailName += address.getAdName();
							}
							if (!StringUtils.isBlank(address.getSnippet())) {
								detailName += address.getSnippet();
							}

							if (StringUtils.isBlank(detailName)) {
								intent.putExtra("address_detail", "");
							} else {
								intent.putExtra("address_detail", detailName);
							}
							activity.setResult(Activity.RESULT_OK, intent);
							activity.finish();
						} else if((!StringUtils.isBlank(activity.detailLocation)) && (StringUtils.isBlank(activity.location))){
							final String message=keyword+"@"+latitude+","+longitude;
							Intent intent=new Intent(activity,AMapNavigationActivity.class);
							intent.putExtra("location",message);
							activity.startActivity(intent);
							activity.finish();
						}else if((StringUtils.isBlank(activity.detailLocation)) && (!StringUtils.isBlank(activity.location))){
							final String message=keyword+"@"+latitude+","+longitude;
							Intent intent=new Intent(activity, ScheduleAMapActivity.class);
							intent.putExtra("location",message);
							activity.startActivityForResult(intent,1);
						}

					} else {
						// An empty POI list means the place was not found on the map.
						Toast.makeText(activity, "这个地址在地图上找不到哦", Toast.LENGTH_SHORT).show();
					}
				} else {
					// A null POI list gets the same network-failure toast as result code 27.
					Toast.makeText(activity, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
				}
			}
		} else if (resultCode == 27) {
			Toast.makeText(activity, "搜索失败,请检查网络连接！", Toast.LENGTH_SHORT).show();
		}
	}
}

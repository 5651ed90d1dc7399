/*
 * Runs a city search and lists the matches as "city  -  province" rows. search sends input made
 * only of ASCII letters to CityDao.findByPinyin and anything else to findByCityName. An empty or
 * null result shows a toast; otherwise update replaces cities. Neither update nor search calls
 * notifyDataSetChanged.
 */
package com.sollerix.coco.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.weather.db.CityDao;
import com.sollerix.coco.weather.entities.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends CityListAdapter {
	Context context;
	LayoutInflater inflater;
	private Toast toast;

	public SearchResultAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		cities = new ArrayList<CityInfo>();
	}

	private void searchByCityName(String cityName){
		CityDao cityDao = new CityDao();
		List<CityInfo> cityInfos = cityDao.findByCityName(context, cityName);
		// One Toast is reused, so repeated misses update it rather than queueing new ones. A null
		// result, which CityDao returns when the database cannot be opened, gets the same toast.
		if (cityInfos == null || cityInfos.size() == 0) {
			if (toast == null)
				toast = Toast.makeText(context, R.string.city_not_found_info,
						Toast.LENGTH_SHORT);
			else {
				toast.setText(R.string.city_not_found_info);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();
		} else
			update(cityInfos);
	}

	public void search(String pinyin) {
		char[] chars = pinyin.toCharArray();
		boolean isCityname = false;
		// Any character outside a-z and A-Z, such as a digit, space or Han character, switches to
		// name search. Example: "bj" is a pinyin search and "bj 1" a name search. An empty string
		// has no characters and goes to pinyin search.
		for(char c : chars){
			if((c <= 'z' && c >= 'a') || (c <= 'Z' & c >= 'A')){

			}else{
				isCityname = true;
				break;
			}
		}

		if(isCityname){
			searchByCityName(pinyin);
			return;
		}
		
		
		CityDao cityDao = new CityDao();
		List<CityInfo> cityInfos = cityDao.findByPinyin(context, pinyin);
		if (cityInfos == null || cityInfos.size() == 0) {
			if (toast == null)
				toast = Toast.makeText(context, R.string.city_not_found_info,
						Toast.LENGTH_SHORT);
			else {
				toast.setText(R.string.city_not_found_info);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();
		} else
			update(cityInfos);
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public Object getItem(int item) {
		return cities.get(item);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.weather_search_result_row,
					null);
			viewHolder = new SearchResultViewHolder();
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.city_name_result);
			viewHolder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.item_row);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SearchResultViewHolder) convertView.getTag();
		}
		// Rows show the city code field, which CityDao fills from the city column, followed by the
		// province.
		viewHolder.nameText.setText(cities.get(position).getCityCode() + "  -  "
				+ cities.get(position).getProvinceCn());
		return convertView;
	}

	class SearchResultViewHolder {
		TextView nameText;
		RelativeLayout rowLayout;
	}

	@Override
	public void update(List<CityInfo> cityInfoList) {
		// Keeps the caller's list by reference.
		cities = cityInfoList;
	}

}

/*
 * Feeds city names to a list view, with a parallel list of ids read back by position. The static
 * checkedStates array marks names that already appear as a city in the stored weather map, and
 * getView draws those rows in a different colour. Row 0 always shows the location icon, styled as
 * selected or unselected from showLocation and the saved location city code.
 */
package com.sollerix.coco.weather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.preferences.LocationPrefs;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class CheckableCityAdapter extends BaseAdapter {
	/**
	 * Parallel to cityIds: index i in both lists describes one row, and the constructor replaces
	 * both with the caller's lists.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> cityIds = new ArrayList<String>();
	LayoutInflater inflater;
	Context context;
	boolean showLocation = false;
	/**
	 * Static, so all instances share one array and the latest update call wins; its indexes follow
	 * the list passed to that call.
	 */
	protected static boolean[] checkedStates;
	protected View.OnClickListener clickListener = null;

	public CheckableCityAdapter(Context context, List<String> cityNames,
								List<String> cityIds,boolean showLocation) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cityNames = cityNames;
		this.cityIds = cityIds;
		this.showLocation = showLocation;
		// With zero or one name, update is skipped, leaving checkedStates from an earlier call or
		// null; isChecked handles both.
		if (cityNames.size() > 1) {
			update(context, this.cityNames,showLocation);
		}
	}

	/**
	 * Matches each name against getCityCn of the stored WeatherSets; with showLocation every entry
	 * stays false. Example: names A, B, C with stored weather for B give false, true, false.
	 */
	public static void update(Context context, List<String> cities,boolean showLocation) {
		checkedStates = new boolean[cities.size()];
		Set<String> items = new TreeSet<String>();
		if(!showLocation){
			Map<String, WeatherSet> weathers = WeatherRepository
					.loadWeatherMap(context);
			if (weathers != null) {
				for (WeatherSet w : weathers.values()) {
					// Null entries and null names are skipped, since a TreeSet with natural
					// ordering rejects null; it also collapses duplicate names.
					if (w == null||w.getCityCn()==null)
						continue;
					items.add(w.getCityCn());
				}
			}
		}
		for (int i = 0; i < cities.size(); i++) {
			if (items.contains(cities.get(i)))
				checkedStates[i] = true;
		}
	}

	public String getCityName(int position) {
		return cityNames.get(position);
	}

	public String getCityId(int position) {
		return cityIds.get(position);
	}

	@Override
	public int getCount() {
		return cityNames.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the name; getCityName and getCityId give the row data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public boolean isChecked(int position) {
		if (checkedStates != null && position < checkedStates.length)
			return checkedStates[position];
		else
			return false;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CityViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_city_item, null);
			viewHolder = new CityViewHolder();
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.checkIcon = (ImageView) convertView
					.findViewById(R.id.location);
			viewHolder.rowLayout = (RelativeLayout) convertView
					.findViewById(R.id.city_row);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CityViewHolder) convertView.getTag();
		}
		// Row 0 uses the selected colour and drawable when showLocation is set or the saved
		// location code is null or "0", and the unselected ones otherwise.
		if(position == 0){
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
			if(showLocation){
				viewHolder.nameText.setTextColor(Color.parseColor("#77b88e"));
				viewHolder.checkIcon.setBackgroundResource(R.drawable.city_locatee_select);
			}else{
				String locateCityCode = new LocationPrefs(context).getCityCode();
				if(locateCityCode == null || locateCityCode.equals("0")){
					viewHolder.nameText.setTextColor(Color.parseColor("#77b88e"));
					viewHolder.checkIcon.setBackgroundResource(R.drawable.city_locatee_select);
				}else{
					viewHolder.nameText.setTextColor(Color.parseColor("#c3c3c3"));
					viewHolder.checkIcon.setBackgroundResource(R.drawable.city_locatee_unselect);
				}
			}
		}else{
			viewHolder.checkIcon.setVisibility(View.GONE);
			if(isChecked(position)){
				viewHolder.nameText.setTextColor(Color.parseColor("#c3c3c3"));
			}
			else{
				viewHolder.nameText.setTextColor(Color.parseColor("#545454"));
			}
		}
		if (position < cityNames.size())
			viewHolder.nameText.setText(cityNames.get(position));
		return convertView;
	}

	class CityViewHolder {
		TextView nameText;
		ImageView checkIcon;
		RelativeLayout rowLayout;
	}
}

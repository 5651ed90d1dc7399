/*
 * Builds and renders the editable list of weather cities. loadCities turns the stored weather
 * list, plus an optional location entry, into cityItems, sorts them by timestamp and appends a
 * placeholder row that onBindViewHolder draws as the add-city area. setEditMode removes or
 * restores that placeholder, onItemMove reorders rows while keeping row 0 fixed, and saveOrder
 * writes the current order through CityOrder so the next load sorts the same way.
 * DeleteCityClickListener changes cityItems and cityCount directly, so both must stay in step.
 */
package com.sollerix.coco.weather.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.weather.entities.CityOrder;
import com.sollerix.coco.weather.entities.ItemTouchViewHolder;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherCity;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ManageCityRecyclerViewAdapter extends RecyclerView.Adapter implements ItemTouchListener{

    Context context;

    /**
     * Row 0 is the location entry when locationWeather is set; outside edit mode the last row is
     * the placeholder unless the list already holds nine items.
     */
    List<WeatherCity> cityItems = new ArrayList<>();
    /**
     * Stored cities plus one for the location entry; the placeholder is not counted, so
     * onBindViewHolder can test this against the nine-city limit.
     */
    int cityCount = 0;
    /**
     * Null means there is no location row, and row 0 is then an ordinary city.
     */
    WeatherSet locationWeather = null;


    boolean dragging = false;
    boolean editMode = false;

    private CityActionListener listener;
    String selectedCityName;
    int suffixIndex;

    private View.OnClickListener addCityClickListener;


    public ManageCityRecyclerViewAdapter(Context context){
        this.context = context;
        // locationWeather is loaded before loadCities because loadCities reads it to decide
        // whether to add the location row.
        this.locationWeather = LocationWeatherStore.loadLocationWeather(context);
        loadCities(context,editMode);
    }

    @Override
    public int getItemCount() {
        return cityItems == null ? 0 : cityItems.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerViewViewHolder viewHolder = (RecyclerViewViewHolder) holder;
        WeatherCity city = cityItems.get(position);



        // The tag carries the bind position; the long-click handlers read it back.
        holder.itemView.setTag(position);    //设置tag，方便点击事件获取该item
        // The location row gets the unselect drawable even when it is a favorite; other rows
        // marked favorite get the select drawable.
        if(locationWeather != null && position == 0){
            viewHolder.locationIcon.setVisibility(View.VISIBLE);
            viewHolder.locationIcon.setBackgroundResource(R.drawable.city_locate_small_unselect);
        }else if(city.getFavorite()){
            viewHolder.locationIcon.setVisibility(View.VISIBLE);
            viewHolder.locationIcon.setBackgroundResource(R.drawable.city_locate_small_select);
        }else{
            viewHolder.locationIcon.setVisibility(View.GONE);
        }

        // Delete buttons show only in edit mode and never on row 0, so the first row cannot be
        // deleted from here.
        if(editMode){
            if(position != 0){
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }else{
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
        }else{
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
        viewHolder.deleteButton.setOnClickListener(new DeleteCityClickListener(this,city));
        // When loadCities finds no city and no location it leaves only the placeholder, and
        // outside edit mode a one-row list is drawn as the add-city area.
        if(!editMode && cityItems.size() == 1){
            viewHolder.cityLayout.setVisibility(View.GONE);
            viewHolder.actionLayout.setVisibility(View.GONE);
            viewHolder.addCityLayout.setVisibility(View.VISIBLE);
            viewHolder.addCityLayout.setOnClickListener(addCityClickListener);
        }else if(cityCount < 9){
            if(!editMode && position == cityItems.size() -1){
                viewHolder.cityLayout.setVisibility(View.GONE);
                viewHolder.actionLayout.setVisibility(View.GONE);
                viewHolder.addCityLayout.setVisibility(View.VISIBLE);
                viewHolder.addCityLayout.setOnClickListener(addCityClickListener);
            }else if(cityItems.size() > 1){
                viewHolder.cityLayout.setVisibility(View.VISIBLE);
                viewHolder.addCityLayout.setVisibility(View.GONE);
                viewHolder.actionLayout.setVisibility(View.GONE);
                viewHolder.cityNameText.setText(city.getCityCode());
                // The update text is cut at the last occurrence of the refresh_weather string.
                // Example: if that string is R, "Cloudy R 10:00" becomes "Cloudy ".
                selectedCityName = city.getUpdateText();
                if(selectedCityName != null && !selectedCityName.equals("") && selectedCityName.contains(context.getApplicationContext().getString(R.string.refresh_weather))){
                    suffixIndex = selectedCityName.lastIndexOf(context.getApplicationContext().getString(R.string.refresh_weather));

                    selectedCityName = selectedCityName.substring(0,suffixIndex);
                }

                viewHolder.conditionText.setText(selectedCityName);


                // loadCities sets the network_unconnect_info text when a weather set has no
                // forecast conditions and leaves the temperature unset, so the temperature view is
                // hidden for such rows.
                if(selectedCityName != null && selectedCityName.equals(context.getApplicationContext().getString(R.string.network_unconnect_info))){
                    viewHolder.temperatureText.setVisibility(View.GONE);
                }else{
                    viewHolder.temperatureText.setVisibility(View.VISIBLE);
                    // getProvinceName carries the temperature text that loadCities stored, with ℃
                    // replaced by the degree_symbol string.
                    viewHolder.temperatureText.setText(city.getProvinceName());
                }
                // getSortOrder carries a drawable id from WeatherIconResources; the decoded bitmap
                // is recoloured before display.
                SoftReference<Bitmap> bitmap = new SoftReference<Bitmap>(BitmapFactory.decodeResource(context.getApplicationContext().getResources(),city.getSortOrder()));
                viewHolder.iconView.setImageBitmap(BitmapUtils.recolorBitmap(bitmap.get(),Color.parseColor("#787878")));
            }
        }else{
            // At nine or more counted cities no row is treated as the placeholder, and the icon
            // resource is set directly without recolouring.
            viewHolder.cityLayout.setVisibility(View.VISIBLE);
            viewHolder.addCityLayout.setVisibility(View.GONE);

            viewHolder.cityNameText.setText(city.getCityCode());
            selectedCityName = city.getUpdateText();
            if(selectedCityName != null && !selectedCityName.equals("") && selectedCityName.contains(context.getApplicationContext().getString(R.string.refresh_weather))){
                suffixIndex = selectedCityName.lastIndexOf(context.getApplicationContext().getString(R.string.refresh_weather));

                selectedCityName = selectedCityName.substring(0,suffixIndex);
            }

            viewHolder.conditionText.setText(selectedCityName);

            viewHolder.iconView.setImageResource(city.getSortOrder());
            // In this branch the temperature shows only when the update text is non-null and
            // differs from the no-network string.
            if(selectedCityName != null && !selectedCityName.equals(context.getApplicationContext().getString(R.string.network_unconnect_info))){
                viewHolder.temperatureText.setVisibility(View.VISIBLE);
                viewHolder.temperatureText.setText(city.getProvinceName());
            }else{
                viewHolder.temperatureText.setVisibility(View.GONE);
            }
        }
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.weather_city_manage_row, parent, false);
        return new RecyclerViewViewHolder(view);
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves from or to row 0 are ignored so the first row stays fixed, yet true is still
        // returned to the caller.
        if(fromPosition == 0 || toPosition == 0){
            dragging = false;
        }else{
            dragging = true;
            if (fromPosition != toPosition) {
                // The list is changed before notifyItemMoved so the adapter reports the same order
                // it stores.
                moveItem(fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
            }
        }
        return true;
    }

    private void moveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        // Remove then insert shifts the rows in between. Example: L, A, B, C moving from 1 to 3
        // gives L, B, C, A.
        final WeatherCity city = cityItems.remove(fromPosition);
        cityItems.add(toPosition, city);
    }

    @Override
    public void onItemDismiss(int position) {
        dragging = false;
        // Only the in-memory row goes; storage, CityOrder and cityCount are left as they are.
        cityItems.remove(position);
        notifyItemRemoved(position);
    }

    //自定义ViewHolder，同时作为监听器,实现ItemTouchViewHolder用于拖动时更改item透明度等
    class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener,ItemTouchViewHolder
    {
        public View root;
        public TextView cityNameText;
        public TextView temperatureText;
        public TextView conditionText;
        public ImageView iconView;
        public RelativeLayout addCityLayout;
        public RelativeLayout actionLayout;
        public RelativeLayout cityLayout;
        public TextView subtitleText;
        public ImageView locationIcon;
        public ImageView deleteButton;

        /**
         * The whole row handles click and long click; the delete button stays hidden until a bind
         * in edit mode shows it.
         */
        public RecyclerViewViewHolder(View view)
        {
            super(view);
            this.root = view;
            this.cityNameText = (TextView) itemView.findViewById(R.id.city_name);
            this.temperatureText = (TextView) itemView.findViewById(R.id.temperature);
            this.conditionText = (TextView) itemView.findViewById(R.id.condition);
            this.iconView = (ImageView) itemView.findViewById(R.id.background_icon);
            this.locationIcon = (ImageView) itemView.findViewById(R.id.location);
            this.addCityLayout = (RelativeLayout)itemView.findViewById(R.id.add_city_area);
            this.actionLayout = (RelativeLayout) itemView.findViewById(R.id.action_area);
            this.subtitleText = (TextView) itemView.findViewById(R.id.text);
            this.cityLayout = (RelativeLayout)itemView.findViewById(R.id.city_item_area);
            this.deleteButton = (ImageView)itemView.findViewById(R.id.del_button);
            this.deleteButton.setVisibility(View.GONE);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onItemSelected() {
            itemView.setAlpha(0.6f);
            if (listener != null)
                listener.onCityLongClick((Integer) itemView.getTag());
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition gives the current position, and the size check skips clicks that
            // arrive after rows were removed.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION && cityItems.size() > position) {
                WeatherCity city = cityItems.get(position);
                listener.onCityClick(city, position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // The tag is the position set by the last onBindViewHolder call for this row.
            if (listener != null)
                return listener.onCityLongClick((Integer) v.getTag());
            return false;
        }
    }

    /**
     * Long click receives a position and returns whether it consumed the event; click receives the
     * city and its current position.
     */
    public interface CityActionListener {
        boolean onCityLongClick(int position);
        void onCityClick(WeatherCity weatherCity, int position);
    }

    public void setActionListener(CityActionListener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering edit mode drops the trailing placeholder. At nine items loadCities added none,
        // so the last row is removed only if its weather text contains the placeholder text;
        // otherwise the last row is removed without a check. Example: three cities plus the
        // placeholder go from four rows to three.
        if (editMode) {
            if(cityItems.size()==9){
                String cityName = cityItems.get(8).getWeatherText();
                if(!r.a(cityName)
                        &&cityName.contains("添加城市")){
                    cityItems.remove(cityItems.size() - 1);
                }
            }else{
                cityItems.remove(cityItems.size() - 1);
            }
        } else {
            // Leaving edit mode appends a fresh placeholder unless the list already has nine rows.
            if(!editMode && cityItems.size() != 9){
                WeatherCity city = new WeatherCity();
                city.setWeatherText("添加城市");
                cityItems.add(city);
            }
        }
        notifyDataSetChanged();
    }

    public void saveOrder(){
        // Old entries are cleared first so cities no longer listed keep no order. Each row then
        // gets its 1-based position keyed by city name, and its in-memory timestamp is set to
        // match. Example: rows L, B, A store L=1, B=2, A=3.
        CityOrder.clearCityOrder(context);
        for(int i=0;i<getItemCount();i++){
            WeatherCity city = cityItems.get(i);
            city.setTimestamp(i+1);
            CityOrder.setCityOrder(context, city.getCityName(), i+1);
        }
    }

    public void updateLocation(Context context,WeatherSet weatherSet){
        locationWeather = weatherSet;
        // Passing false rather than the editMode field means the rebuilt list ends with a
        // placeholder row.
        loadCities(context, false);
        notifyDataSetChanged();
    }

    private void loadCities(Context context,boolean editMode){
        //讲当前城市加入数据源
        List<WeatherSet> weatherList = WeatherRepository.loadWeatherList(context);
        if(weatherList == null){
            weatherList = new ArrayList<WeatherSet>();
        }
        // Counts stored cities first; the location entry adds one below.
        cityCount = weatherList.size();
        cityItems.clear();
        if(locationWeather != null){
            cityCount++;
            WeatherCity weatherCity = new WeatherCity();
            weatherCity.setCityCode(locationWeather.getCityCn());
            // With no forecast conditions only the no-network text is set. Otherwise the first
            // condition supplies the condition text, temperature and icon id, and parseInt needs a
            // numeric icon name or throws NumberFormatException.
            if(locationWeather.getWeatherForecastConditionsSize() == 0){
                weatherCity.setUpdateText(context.getResources().getString(R.string.network_unconnect_info));
            }else{
                WeatherForecastCondition condition = locationWeather.getWeatherForecastConditionsAt(0);
                weatherCity.setUpdateText(condition.getCondition());
                weatherCity.setProvinceName(condition.getTemperature().replace("℃",context.getResources().getString(R.string.degree_symbol)));
                weatherCity.setSortOrder(WeatherIconResources.getIconBgResId(Integer.parseInt(condition.getIconName())));
            }
            weatherCity.setCityName(locationWeather.getCityCode());
            // Timestamp -1 sorts the location entry before every stored city, whose timestamps are
            // load indexes from 0 or saved orders from 1.
            weatherCity.setTimestamp(-1);
            weatherCity.setFavorite(locationWeather.isLocation());
            cityItems.add(weatherCity);
        }
        int index = 0;

        if(weatherList != null && weatherList.size() > 0){

            Map<String, ?> orderMap = CityOrder.getCityOrderMap(context);
            for(WeatherSet weather : weatherList){
                WeatherCity weatherCity = new WeatherCity();
                weatherCity.setCityCode(weather.getCityCn());
                // The load index is the default sort key, and a saved order from CityOrder
                // replaces it. Example: saved X=3, Y=1, Z=2 sorts to Y, Z, X.
                weatherCity.setTimestamp(index);
                if(weather.getWeatherForecastConditionsSize() == 0){
                    weatherCity.setUpdateText(context.getResources().getString(R.string.network_unconnect_info));
                }else{
                    WeatherForecastCondition condition = weather.getWeatherForecastConditionsAt(0);
                    weatherCity.setUpdateText(condition.getCondition());
                    weatherCity.setProvinceName(condition.getTemperature().replace("℃",context.getResources().getString(R.string.degree_symbol)));
                    weatherCity.setSortOrder(WeatherIconResources.getIconBgResId(Integer.parseInt(condition.getIconName())));
                }
                weatherCity.setCityName(weather.getCityCode());
                // Keys come from the city code, which setCityName stored above and saveOrder later
                // writes as the key; saved values must be Long for the cast.
                if(!r.a(weather.getCityCode()) && orderMap.get(weather.getCityCode()) != null){
                    weatherCity.setTimestamp((Long) orderMap.get(weather.getCityCode()));
                }
                weatherCity.setFavorite(weather.isLocation());
                cityItems.add(weatherCity);

                index ++;
            }
        }

        if(cityItems != null && cityItems.size() > 0){
            Collections.sort(cityItems, new CityComparator(this));
        }

        // The placeholder is appended after sorting so it stays last; it is skipped when the list
        // already holds nine rows.
        if(!editMode){
            WeatherCity weatherCity = new WeatherCity();
            if(cityItems.size() != 9){
                weatherCity.setWeatherText("添加城市");
                cityItems.add(weatherCity);
            }
        }
    }

    /**
     * Used by placeholder rows; set it before they are bound, or they get a null listener.
     */
    public void setAddCityClickListener(View.OnClickListener listener){
        addCityClickListener = listener;
    }
}

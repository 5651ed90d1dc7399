/*
 * Weather footer for a calendar day that lays its own inflated layout out under a frame. bind
 * stores its arguments, inflates the layout, finds the child views, fills them through
 * updateWeather and only then attaches the content. With a weather set, updateWeather picks the
 * forecast whose date matches the shown day, then writes condition, detail, city, an icon
 * recolored to the theme text color, a background and a click listener. Without one, it shows a
 * placeholder text and icon, but only for days near today.
 */
package com.sollerix.coco.weather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.CalendarDetail;
import com.sollerix.coco.entities.TextStyle;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.weather.entities.WeatherCurrentCondition;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherIconResources;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.lang.ref.SoftReference;
import java.util.Calendar;

public class WeatherFooter extends FrameLayout{


	ImageView iconView,emptyIconView;
	TextView locationView,conditionView,detailView;
	Context context;
	String placeholderText = "";
	String emptyText = "";
	String detailText = "";
	LinearLayout container;
	/**
	 * Keep the values last passed to bind; updateWeather gets them as arguments rather than
	 * reading these fields.
	 */
	WeatherSet weatherSet;
	Calendar date;
	CalendarDetail theme;


	public WeatherFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherFooter(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(Context context,Calendar calendar,WeatherSet weatherSet,CalendarDetail theme){
		this.context = context;
		this.weatherSet = weatherSet;
		this.date = calendar;
		this.theme = theme;
		// The layout is inflated with no parent, so findViews and updateWeather must run before
		// addView attaches it; updateWeather writes into the views that findViews looks up.
		View contentView = LayoutInflater.from(context).inflate(R.layout.calendar_weather_footer, null);
		findViews(contentView);
		updateWeather(calendar, weatherSet, theme);
		addView(contentView);
	}
	@SuppressLint("NewApi")
	private void updateWeather(Calendar calendar,WeatherSet weatherSet,CalendarDetail theme){
		if(weatherSet!=null){
			String cityPlaceHolder = null;
			String conditionText = null;
			String currentText = "";
			WeatherForecastCondition cast = null;
			WeatherCurrentCondition current = null;
			// Here -2 means no weather for the shown day; any other value set below is the number
			// parsed from the forecast icon name.
			int forecastStatus = -1;
			int forecastSize = weatherSet.getWeatherForecastConditionsSize();
			if(forecastSize>0){
				for (int i = 0; i < forecastSize; i++) {
					cast = weatherSet.getWeatherForecastConditionsAt(i);
					// A null entry only records the no-weather text and keeps looking, so a later
					// entry for the shown day can still replace it.
					if(cast == null){
						forecastStatus=-2;
						conditionText = context.getString(R.string.pcalendar_weather_no_weather);
						cityPlaceHolder = weatherSet.getCityCn();
						continue;
					}
					// The forecast Date is wrapped in a Calendar so DateUtils.getDaysBetween can
					// compare it with the shown day.
					Calendar weatherCalen = Calendar.getInstance();
					weatherCalen.setTime(cast.getDate());
					// only the forecast for the shown day is used
					if(DateUtils.getDaysBetween(weatherCalen,calendar)!=0){
						// With forecasts for days D-1, D and D+1 and shown day D, the first entry
						// sets no-weather here, the second overwrites it and breaks. If no entry
						// matches, the last entry's no-weather text stays.
						forecastStatus=-2;
						conditionText = context.getString(R.string.pcalendar_weather_no_weather);
						cityPlaceHolder = weatherSet.getCityCn();
					} else {
						current = weatherSet.getWeatherCurrentCondition();
						// The current condition is shown only when the forecast's day of month
						// equals today's. The forecast condition and temperature then go on the
						// first line, and the current condition plus the forecast wind go on the
						// detail line. Otherwise, all three forecast values share one line and the
						// detail line is empty.
						if(current!=null && current.isAvailable() && cast.getDate().getDate() == Calendar.getInstance().getTime().getDate()){
							String conditionCast = cast.getCondition()+" "+cast.getTemperature();
							String conditionCurrent = current.getCondition()+" "+cast.getWindCondition();
							conditionText = conditionCast;
							currentText = conditionCurrent;
						}else {
							String conditionCast = cast.getCondition()+" "+cast.getTemperature()+" "+cast.getWindCondition();
							conditionText = conditionCast;
							currentText = "";
						}
						// This number picks the icon resource passed to
						// WeatherIconResources.getIconResId further down.
						forecastStatus = Integer.parseInt(cast.getIconName());
						cityPlaceHolder = weatherSet.getCityCn();
						break;
					}
				}
			} else {
				forecastStatus=-2;
				conditionText = context.getString(R.string.pcalendar_weather_no_weather);
				cityPlaceHolder = weatherSet.getCityCn();
			}

			if(forecastStatus!=-1){
				TextStyle textStyle = theme.getTextStyle();
				conditionView.setTextColor(textStyle.getTextColor());
				conditionView.setShadowLayer(textStyle.getShadowRadius(), textStyle.getShadowDx(), textStyle.getShadowDy(), textStyle.getShadowColor());
				conditionView.setTextSize(textStyle.getTextSize());
				conditionView.setSingleLine(true);
				conditionView.setEllipsize(TextUtils.TruncateAt.END);
				conditionView.setText(conditionText);
				// conditionText is weather info
				if(current!=null && current.isAvailable()){
					detailView.setVisibility(View.VISIBLE);
				}else {
					detailView.setVisibility(View.GONE);
				}
				detailView.setTextColor(textStyle.getTextColor());
				detailView.setShadowLayer(textStyle.getShadowRadius(), textStyle.getShadowDx(), textStyle.getShadowDy(), textStyle.getShadowColor());
				detailView.setTextSize(textStyle.getTextSize());
				detailView.setSingleLine(true);
				detailView.setEllipsize(TextUtils.TruncateAt.END);
				detailView.setText(currentText);
				// currentText is detail weather info
				locationView.setVisibility(View.VISIBLE);
				locationView.setTextColor(textStyle.getTextColor());
				locationView.setShadowLayer(textStyle.getShadowRadius(), textStyle.getShadowDx(), textStyle.getShadowDy(), textStyle.getShadowColor());
				locationView.setTextSize(textStyle.getTextSize());
				locationView.setText(cityPlaceHolder);//cityPlaceHolder is a city location
				emptyIconView.setVisibility(View.GONE);
				iconView.setVisibility(View.GONE);
				// The icon appears only when a matching forecast supplied a number. It is
				// recolored to the text color so that it matches the labels.
				if(forecastStatus!=-2){
					iconView.setVisibility(View.VISIBLE);
					SoftReference<Bitmap> bitmapForecast;
					bitmapForecast = new SoftReference<Bitmap>(BitmapFactory
							.decodeResource(getResources(), WeatherIconResources.getIconResId(forecastStatus)));
					iconView.setImageBitmap(BitmapUtils.recolorBitmap(bitmapForecast.get(), textStyle.getTextColor()));//iconView is a weather icon view
				}
				// More than one theme color gives a left-to-right gradient, and a single color
				// gives a solid fill. Index 0 is read, so the theme needs at least one color.
				if (theme.getBackgroundColors().length>1) {
					GradientDrawable gradient = new GradientDrawable(
							GradientDrawable.Orientation.LEFT_RIGHT, theme.getBackgroundColors());
					container.setBackgroundDrawable(gradient);
				}else {
					container.setBackgroundColor(theme.getBackgroundColors()[0]);
				}
				// The listener receives this footer and the weather set shown.
				container.setOnClickListener(new WeatherClickListener(this,weatherSet));
			}
		}else {
			// weatherSet==null
			int now = DateUtils.getDaysBetween(Calendar.getInstance(),calendar);
			// The placeholder appears only when getDaysBetween(now, calendar) is 0 to 4. For
			// example, 3 shows it, while 5 or -1 leave the footer unfilled and without a click
			// listener.
			if(now>=0 && now<5){
				String knownNoWeatherInfo = getContext().getString(R.string.pcalendar_weather_empty_forecast);
				TextStyle newTextSytle = theme.getTextStyle();
				locationView.setTextColor(newTextSytle.getTextColor());
				locationView.setShadowLayer(newTextSytle.getShadowRadius(), newTextSytle.getShadowDx(), newTextSytle.getShadowDy(), newTextSytle.getShadowColor());
				locationView.setTextSize(newTextSytle.getTextSize());
				locationView.setText(knownNoWeatherInfo);
				conditionView.setVisibility(View.GONE);
				iconView.setVisibility(View.GONE);
				// The empty icon is decoded from weather_empty and recolored to the theme text
				// color, like the forecast icon.
				emptyIconView.setVisibility(View.VISIBLE);
				SoftReference<Bitmap> bitmap;
					bitmap = new SoftReference<Bitmap>(BitmapFactory
							.decodeResource(getResources(), R.drawable.weather_empty));
				emptyIconView.setImageBitmap(BitmapUtils.recolorBitmap(bitmap.get(), newTextSytle.getTextColor()));
				if (theme.getBackgroundColors().length>1) {
					GradientDrawable gradient = new GradientDrawable(
							GradientDrawable.Orientation.LEFT_RIGHT, theme.getBackgroundColors());
					container.setBackgroundDrawable(gradient);
				}else {
					container.setBackgroundColor(theme.getBackgroundColors()[0]);
				}
				container.setOnClickListener(new EmptyClickListener(this));
			}
		}
	}

	private void findViews(View contentView) {
		container = (LinearLayout) contentView.findViewById(R.id.background);
		locationView = (TextView) contentView.findViewById(R.id.location);
		conditionView = (TextView) contentView.findViewById(R.id.condition);
		iconView = (ImageView) contentView.findViewById(R.id.icon);
		detailView = (TextView) contentView.findViewById(R.id.detail);
		emptyIconView = (ImageView) contentView.findViewById(R.id.empty_icon);
	}
}

package com.sollerix.coco.weather.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Weather of one city: its code and names, the current conditions, up to five forecast days and the
 * banner that the weather server's answer carries. WeatherRepository and LocationWeatherStore keep a
 * map of these (city code to set) as Gson JSON in the preferences.
 */
public class WeatherSet implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cityCode;
	private String cityCn;
	private String provinceCn;
	/** True for the city found by location. */
	private boolean location;
	/** When the city was added (ms). */
	private long addcurrentMillis;
	/** When this data was fetched (ms). */
	private long currentMillis;
	/** Update time of the forecast, in seconds since the epoch, as a string. */
	private String forecast_date;
	private String postal_code;
	private String bannerTitle;
	private String bannerPicUrl;
	private String bannerDownloadUrl;
	private WeatherCurrentCondition weatherCurrentCondition;
	private List<WeatherForecastCondition> weatherForecastConditions = new ArrayList<WeatherForecastCondition>();

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityCn() {
		return cityCn;
	}

	public void setCityCn(String cityCn) {
		this.cityCn = cityCn;
	}

	public String getProvinceCn() {
		return provinceCn;
	}

	public void setProvinceCn(String provinceCn) {
		this.provinceCn = provinceCn;
	}

	public boolean isLocation() {
		return location;
	}

	public void isLocation(boolean location) {
		this.location = location;
	}

	public long getAddcurrentMillis() {
		return addcurrentMillis;
	}

	public void setAddcurrentMillis(long addcurrentMillis) {
		this.addcurrentMillis = addcurrentMillis;
	}

	public long getCurrentMillis() {
		return currentMillis;
	}

	public void setCurrentMillis(long currentMillis) {
		this.currentMillis = currentMillis;
	}

	public String getForecast_date() {
		return forecast_date;
	}

	public void setForecast_date(String forecast_date) {
		this.forecast_date = forecast_date;
	}

	public void setPostal_code(String postal_code) {
		this.postal_code = postal_code;
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

	public void setBannerTitle(String bannerTitle) {
		this.bannerTitle = bannerTitle;
	}

	public String getBannerPicUrl() {
		return bannerPicUrl;
	}

	public void setBannerPicUrl(String bannerPicUrl) {
		this.bannerPicUrl = bannerPicUrl;
	}

	public String getBannerDownloadUrl() {
		return bannerDownloadUrl;
	}

	public void setBannerDownloadUrl(String bannerDownloadUrl) {
		this.bannerDownloadUrl = bannerDownloadUrl;
	}

	public WeatherCurrentCondition getWeatherCurrentCondition() {
		return weatherCurrentCondition;
	}

	public void setWeatherCurrentCondition(WeatherCurrentCondition weatherCurrentCondition) {
		this.weatherCurrentCondition = weatherCurrentCondition;
	}

	public void addWeatherForecastConditions(WeatherForecastCondition condition) {
		weatherForecastConditions.add(condition);
	}

	public WeatherForecastCondition getWeatherForecastConditionsAt(int index) {
		return weatherForecastConditions.get(index);
	}

	public int getWeatherForecastConditionsSize() {
		return weatherForecastConditions.size();
	}
}

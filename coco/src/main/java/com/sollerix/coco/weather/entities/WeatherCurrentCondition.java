package com.sollerix.coco.weather.entities;

import java.io.Serializable;

/**
 * Current conditions of one city, as WeatherRepository reads them from the "current_conditions"
 * object of the weather server's answer (icon, condition, humidity, wind_condition, tempurature and
 * the optional "air" object). Kept inside a WeatherSet, which is stored as JSON by Gson.
 */
public class WeatherCurrentCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Numeric icon code as a string, e.g. "1". */
	private String iconName;
	private String condition;
	private String humidity;
	private String windCondition;
	/** e.g. "25℃". */
	private String temperature;
	/** Day of month the conditions were read on. */
	private int date;
	private String dayofWeek;
	/** True when the answer carried an "air" object. */
	private boolean hasPM;
	private String conditionSumm;
	private String conditionDetail;

	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public void setHumidity(String humidity) {
		this.humidity = humidity;
	}

	public String getWindCondition() {
		return windCondition;
	}

	public void setWindCondition(String windCondition) {
		this.windCondition = windCondition;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public void setDayofWeek(String dayofWeek) {
		this.dayofWeek = dayofWeek;
	}

	public boolean getHasPM() {
		return hasPM;
	}

	public void setHasPM(boolean hasPM) {
		this.hasPM = hasPM;
	}

	public void setConditionSumm(String conditionSumm) {
		this.conditionSumm = conditionSumm;
	}

	public String getConditionDetail() {
		return conditionDetail;
	}

	public void setConditionDetail(String conditionDetail) {
		this.conditionDetail = conditionDetail;
	}

	/** True when there is a condition text to show. */
	public boolean isAvailable() {
		return condition != null && condition.length() > 0;
	}
}

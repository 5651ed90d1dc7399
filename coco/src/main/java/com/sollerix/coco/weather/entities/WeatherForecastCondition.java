package com.sollerix.coco.weather.entities;

import java.io.Serializable;
import java.util.Date;

/**
 * One day of a city's forecast, as WeatherRepository reads it from an entry of the
 * "forecast_conditions" array of the weather server's answer (icon, condition, tempurature,
 * wind_condition), dated today plus its index.
 */
public class WeatherForecastCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Numeric icon code as a string, e.g. "1". */
	private String iconName;
	private String condition;
	/** Range such as "25℃~18℃". */
	private String temperature;
	private String windCondition;
	/** Weekday name. */
	private String dayofWeek;
	private Date date;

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

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getWindCondition() {
		return windCondition;
	}

	public void setWindCondition(String windCondition) {
		this.windCondition = windCondition;
	}

	public String getDayofWeek() {
		return dayofWeek;
	}

	public void setDayofWeek(String dayofWeek) {
		this.dayofWeek = dayofWeek;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}
}

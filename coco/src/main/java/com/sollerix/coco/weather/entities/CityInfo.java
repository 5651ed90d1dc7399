/*
 * Holds three strings for one city (cityCode, provinceCn and cityCn) behind plain getters and
 * setters; the fields are package-private, so classes in this package can also reach them
 * directly.
 */
package com.sollerix.coco.weather.entities;

public class CityInfo {

	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getProvinceCn() {
		return provinceCn;
	}
	public void setCityCn(String cityCn) {
		this.cityCn = cityCn;
	}
	public String getCityCn() {
		return cityCn;
	}
	public void setProvinceCn(String provinceCn) {
		this.provinceCn = provinceCn;
	}
	
	String cityCode;
	String provinceCn;
	String cityCn;
}

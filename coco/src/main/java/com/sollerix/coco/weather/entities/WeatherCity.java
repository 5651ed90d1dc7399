/*
 * Holds one city row of the weather list: its code, province and city names, the update and
 * weather texts, its sort position, a favorite flag and a timestamp. It has only accessors.
 */
package com.sollerix.coco.weather.entities;

public class WeatherCity {
    /**
     * The fields are package-private, so code in this package can set them without going through
     * the setters.
     */
    String cityCode;
    String updateText;
    String provinceName;
    String weatherText;
    String cityName;
    int sortOrder;
    boolean favorite;
    long timestamp;

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getUpdateText() {
        return updateText;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getWeatherText() {
        return weatherText;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * The primitive is boxed, so this never returns null.
     */
    public Boolean getFavorite() {
        return favorite;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setWeatherText(String weatherText) {
        this.weatherText = weatherText;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The Boolean is unboxed here, so passing null throws a NullPointerException.
     */
    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }
}

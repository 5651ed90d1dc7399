package com.sollerix.coco.weather.entities;

public class WeatherSet implements java.io.Serializable {
}

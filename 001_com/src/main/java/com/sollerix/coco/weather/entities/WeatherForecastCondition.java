package com.sollerix.coco.weather.entities;

public class WeatherForecastCondition implements java.io.Serializable {
}

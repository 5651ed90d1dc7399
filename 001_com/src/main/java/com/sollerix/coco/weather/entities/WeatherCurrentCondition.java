package com.sollerix.coco.weather.entities;

public class WeatherCurrentCondition implements java.io.Serializable {
}

package com.sollerix.coco.entities;

/**
 * Plain holder for one day's date numbers and almanac texts; nothing checks that the numbers and
 * strings describe the same day.
 */
public class AdInfo {
	int year;
	int month;
	int day;
	int dayOffset;
	int weekIndex;
	/**
	 * Starts at 0, like the other ints; the strings stay null until their setters are called.
	 */
	int extraFlag = 0;
	
	String lunarMonth;
	String zodiac;
	String solarTerm;
	String festival;
	String ganZhiDay;
	String ganZhiYear;
	
	public String getGanZhiDay(){
		return ganZhiDay;
	}
	
	public String getGanZhiYear(){
		return ganZhiYear;
	}
	
	public void setLunarMonth(String lunarMonth){
		this.lunarMonth = lunarMonth;
	}
	
	public String getLunarMonth(){
		return lunarMonth;
	}
	
	public void setFestival(String festival){
		this.festival = festival;
	}
	
	public void setZodiac(String zodiac){
		this.zodiac = zodiac;
	}

	public String getSolarTerm(){
		return solarTerm;
	}
	
	public int getExtraFlag(){
		return extraFlag;
	}
	
	public String getFestival(){
		return festival;
	}

	public int getYear(){
		return year;
	}
	
	public int getDay(){
		return day;
	}
	
	public void setGanZhiDay(String ganZhiDay){
		this.ganZhiDay = ganZhiDay;
	}
	
	public void setGanZhiYear(String ganZhiYear){
		this.ganZhiYear = ganZhiYear;
	}
	
	public int getMonth(){
		return month;
	}
	
	public void setSolarTerm(String solarTerm){
		this.solarTerm = solarTerm;
	}
	
	public int getDayOffset(){
		return dayOffset;
	}
	
	public void setYear(int year){
		this.year = year;
	}
	
	public void setMonth(int month){
		this.month = month;
	}
	
	public void setDay(int day){
		this.day = day;
	}
	
	public void setDayOffset(int dayOffset){
		this.dayOffset = dayOffset;
	}
	
	public void setWeekIndex(int weekIndex){
		this.weekIndex = weekIndex;
	}
	
	public void setExtraFlag(int extraFlag){
		this.extraFlag = extraFlag;
	}
	
	public int getWeekIndex(){
		return weekIndex;
	}
}

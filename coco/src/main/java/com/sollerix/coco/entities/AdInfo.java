/*
 * Holds two sets of values with no logic between them. One set is calendar data for one day: the
 * date, offsets, lunar month, zodiac, solar term, festival and stem-branch texts. The other is the
 * splash advertisement's media URLs, display counts and int flags. Fields are package-private, so
 * classes in this package can read and write them without the accessors.
 */
package com.sollerix.coco.entities;

public class AdInfo {
	int year;
	int month;
	int day;
	int dayOffset;
	int weekIndex;
	/**
	 * Set to 0 explicitly; the other int fields rely on the Java default, which is also 0.
	 */
	int extraFlag = 0;
	
	/**
	 * String fields start as null, and each getter returns null until its setter has run.
	 */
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

	// Boot splash advertisement, filled by SplashAdManager from the cached boot_flash tabs.
	String prefix;
	String gifUrl;
	String floatGifUrl;
	String backgroundImg;
	String time;
	/**
	 * repeatTimes and floatTimes are stored as given; nothing here rejects negative or zero
	 * counts.
	 */
	int repeatTimes;
	int floatTimes;
	String jumpUrl;
	/**
	 * isFill, isSkip and isTrigger stay ints rather than booleans, so whatever value the source
	 * holds passes through unchanged and callers decide which values mean on.
	 */
	int isFill;
	int isSkip;
	int isTrigger;
	/**
	 * An int code passed through as read; this class gives it no meaning.
	 */
	int openWith;

	public String getPrefix(){
		return prefix;
	}

	public void setPrefix(String prefix){
		this.prefix = prefix;
	}

	public String getGifUrl(){
		return gifUrl;
	}

	public void setGifUrl(String gifUrl){
		this.gifUrl = gifUrl;
	}

	public String getFloatGifUrl(){
		return floatGifUrl;
	}

	public void setFloatGifUrl(String floatGifUrl){
		this.floatGifUrl = floatGifUrl;
	}

	public String getBackgroundImg(){
		return backgroundImg;
	}

	public void setBackgroundImg(String backgroundImg){
		this.backgroundImg = backgroundImg;
	}

	public void setTime(String time){
		this.time = time;
	}

	public int getRepeatTimes(){
		return repeatTimes;
	}

	public void setRepeatTimes(int repeatTimes){
		this.repeatTimes = repeatTimes;
	}

	public int getFloatTimes(){
		return floatTimes;
	}

	public void setFloatTimes(int floatTimes){
		this.floatTimes = floatTimes;
	}

	public String getJumpUrl(){
		return jumpUrl;
	}

	public void setJumpUrl(String jumpUrl){
		this.jumpUrl = jumpUrl;
	}

	public int getIsFill(){
		return isFill;
	}

	public void setIsFill(int isFill){
		this.isFill = isFill;
	}

	public int getIsSkip(){
		return isSkip;
	}

	public void setIsSkip(int isSkip){
		this.isSkip = isSkip;
	}

	public int getIsTrigger(){
		return isTrigger;
	}

	public void setIsTrigger(int isTrigger){
		this.isTrigger = isTrigger;
	}

	public int getOpenWith(){
		return openWith;
	}

	public void setOpenWith(int openWith){
		this.openWith = openWith;
	}
}

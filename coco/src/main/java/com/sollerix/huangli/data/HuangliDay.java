package com.sollerix.huangli.data;

import com.sollerix.coco.entities.LunarConverter;
import com.sollerix.coco.entities.LunarDate;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Holder for one almanac row. day uses the same year*10000 + month*100 + day integer as the table.
 */
public class HuangliDay {
    private int day ;
    private String xishen;
	private String caishen;
    private String chongsha;
    private String fushen;
    private String ji; 
    private String pengzubaiji; 
    private String shiershen;   
    private String taishen;
    private String riwuxing;
    private String xingxiu;
    private String jishi;
    private String xi;
    private String cai;
    private String yi;
    private String yangguishen;
    private String yinguishen;
    private int filledCount;
    
    /**
     * 0 until setDay is called.
     */
    public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public String getYi() {
		return yi;
	}
	public void setYi(String yi) {
		this.yi = yi;
	}
	public String getJi() {
		return ji;
	}
	public void setJi(String ji) {
		this.ji = ji;
	}
	public String getXishen() {
		return xishen;
	}
	public void setXishen(String xishen) {
		this.xishen = xishen;
	}
	public String getCaishen() {
		return caishen;
	}
	public void setCaishen(String caishen) {
		this.caishen = caishen;
	}
	public String getChongsha() {
		return chongsha;
	}
	public void setChongsha(String chongsha) {
		this.chongsha = chongsha;
	}
	public String getFushen() {
		return fushen;
	}
	public void setFushen(String fushen) {
		this.fushen = fushen;
	}
	public String getPengzubaiji() {
		return pengzubaiji;
	}
	public void setPengzubaiji(String pengzubaiji) {
		this.pengzubaiji = pengzubaiji;
	}
	public String getShiershen() {
		return shiershen;
	}
	public void setShiershen(String shiershen) {
		this.shiershen = shiershen;
	}
	public String getTaishen() {
		return taishen;
	}
	public void setTaishen(String taishen) {
		this.taishen = taishen;
	}
	public String getRiwuxing() {
		return riwuxing;
	}
	public void setRiwuxing(String riwuxing) {
		this.riwuxing = riwuxing;
	}
	public String getXingxiu() {
		return xingxiu;
	}
	public void setXingxiu(String xingxiu) {
		this.xingxiu = xingxiu;
	}
	public String getJishi() {
	    // Only jishi is trimmed on read. Other getters return values as stored, and null passes
	    // through.
	    if(jishi != null){
	        return jishi.trim();
	    }
		return null;
	}
	public void setJishi(String jishi) {
		this.jishi = jishi;
	}
	public String getXi() {
		return xi;
	}
	public void setXi(String xi) {
		this.xi = xi;
	}
	public String getYangguishen() {
		return yangguishen;
	}
	public void setYangguishen(String yangguishen) {
		this.yangguishen = yangguishen;
	}
	public String getYinguishen() {
		return yinguishen;
	}
	public void setYinguishen(String yinguishen) {
		this.yinguishen = yinguishen;
	}
	/**
	 * Set by getAlmanac from its running count of non-empty columns.
	 */
	public void setFilledCount(int count){
		filledCount = count;
	}
	public String getCai() {
		return cai;
	}
	public void setCai(String cai) {
		this.cai = cai;
	}

	private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
	private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
	/** The 30 纳音 names, one for each pair of the sixty stem-branch days, from 甲子/乙丑 on. */
	private static final String[] NA_YIN = { "海中金", "炉中火", "大林木", "路旁土", "剑锋金",
			"山头火", "涧下水", "城头土", "白蜡金", "杨柳木", "泉中水", "屋上土", "霹雳火", "松柏木",
			"长流水", "沙中金", "山下火", "平地木", "壁上土", "金箔金", "覆灯火", "天河水", "大驿土",
			"钗钏金", "桑柘木", "大溪水", "沙中土", "天上火", "石榴木", "大海水" };

	/** {lunar year, month 1-12, day, 1 for a leap month} of day; the solar date comes from day. */
	private int[] lunar() {
		return LunarConverter.convert(day / 10000, (day % 10000) / 100, day % 100);
	}

	/** Position 0-59 of the day in the sixty-day cycle, 0 being 甲子 (1949-10-01 was one). */
	private int dayCycleIndex() {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(day / 10000, (day % 10000) / 100 - 1, day % 100);
		long julianDay = utc.getTimeInMillis() / 86400000L + 2440588L;
		return (int) ((julianDay + 49) % 60);
	}

	/** 岁次: the stem-branch name of the lunar year the day falls in, e.g. 岁次甲辰. */
	public String getSuiCi() {
		int index = ((lunar()[0] - 4) % 60 + 60) % 60;
		return "岁次" + STEMS.charAt(index % 10) + BRANCHES.charAt(index % 12);
	}

	/** The day's 纳音, from its place in the sixty-day cycle. */
	public String getNaYin() {
		return NA_YIN[dayCycleIndex() / 2];
	}

	/** The lunar month of the day, e.g. 闰四月. */
	public String getYueLi() {
		int[] lunar = lunar();
		return LunarDate.getMonthName(lunar[1], lunar[3] == 1);
	}

	/** The lunar day of the month, e.g. 初八. */
	public String getYueLiByTian() {
		return LunarDate.getDayName(lunar()[2]);
	}

	private static final String ZODIAC = "鼠牛虎兔龙蛇马羊猴鸡狗猪";
	private static final String[] JIAN_CHU = { "建", "除", "满", "平", "定", "执", "破", "危", "成", "收", "开", "闭" };
	private static final String[] ZHI_SHEN = { "青龙", "明堂", "天刑", "朱雀", "金匮", "天德", "白虎", "玉堂",
			"天牢", "玄武", "司命", "勾陈" };

	/** 冲: the animal of the branch opposite the day's, with that stem-branch day, e.g. 马(庚午). */
	public String getChong() {
		int index = dayCycleIndex();
		int branch = (index + 6) % 12;
		return ZODIAC.charAt(branch) + "(" + STEMS.charAt((index + 6) % 10) + BRANCHES.charAt(branch) + ")";
	}

	/** 煞: 申子辰 days 煞南, 寅午戌 煞北, 亥卯未 煞西, 巳酉丑 煞东. */
	public String getSha() {
		return "南东北西".charAt(dayCycleIndex() % 12 % 4) + "";
	}

	/** 建除十二神: 建 falls on the day whose branch is the month's branch. */
	public String getJianChu() {
		return JIAN_CHU[(dayCycleIndex() % 12 - monthBranch() + 12) % 12];
	}

	/** 黄道黑道十二神: 青龙 falls on 子 in 寅申 months, 寅 in 卯酉, 辰 in 辰戌, 午 in 巳亥, 申 in 子午, 戌 in 丑未. */
	public String getZhiShen() {
		int start = (monthBranch() + 10) % 6 * 2;
		return ZHI_SHEN[(dayCycleIndex() % 12 - start + 12) % 12];
	}

	/**
	 * Branch 0-11 of the solar month the day falls in: 寅 from 立春 (the sun at 315 degrees), 卯 from
	 * 惊蛰, and so on, as the sun stands at the end of the day in China (UTC+8).
	 */
	private int monthBranch() {
		Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(day / 10000, (day % 10000) / 100 - 1, day % 100, 16, 0, 0);
		double t = (utc.getTimeInMillis() / 86400000.0 + 2440587.5 - 2451545.0) / 36525.0;
		double m = Math.toRadians(357.52911 + 35999.05029 * t);
		double longitude = 280.46646 + 36000.76983 * t
				+ (1.914602 - 0.004817 * t) * Math.sin(m) + 0.019993 * Math.sin(2 * m)
				+ 0.000289 * Math.sin(3 * m) - 0.00569
				- 0.00478 * Math.sin(Math.toRadians(125.04 - 1934.136 * t));
		double sinceLichun = ((longitude - 315) % 360 + 360) % 360;
		return ((int) (sinceLichun / 30) + 2) % 12;
	}
}

package com.sollerix.huangli.data;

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
}

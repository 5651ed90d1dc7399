/*
 * Holds an activity record as six strings, built either with the no-arg constructor and setters or
 * with the full constructor. It is Serializable, so any field added here must be serializable too.
 */
package com.sollerix.coco.entities;

import java.io.Serializable;

public class HuoDongXinXi implements Serializable {
	/**
	 * A fixed 1L keeps instances serialized earlier readable as long as field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String title;
	private String location;
	private String td;
	private String thumb;
	private String enrollStr;
	
	public HuoDongXinXi(){}

	public String getEnrollStr() {
		return enrollStr;
	}

	public String getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public String getTd() {
		return td;
	}

	public String getThumb() {
		return thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setEnrollStr(String enrollStr) {
		this.enrollStr = enrollStr;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setTd(String td) {
		this.td = td;
	}
	
	public void setThumb(String thumb) {
		this.thumb = thumb;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * All six parameters are Strings, so passing them out of order still compiles; the order is
	 * id, title, location, td, thumb, enrollStr.
	 */
	public HuoDongXinXi(String id, String title, String location, String td, String thumb, String enrollStr) {
		this.id = id;
		this.title = title;
		this.location = location;
		this.td = td;
		this.thumb = thumb;
		this.enrollStr = enrollStr;
	}
}

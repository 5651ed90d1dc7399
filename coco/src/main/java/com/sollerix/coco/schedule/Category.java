package com.sollerix.coco.schedule;

/**
 * A schedule category (tag) as the category list returns it: id, title, icon URL and attribute
 * (0 for the plain categories; the "all" entry carries Integer.MAX_VALUE).
 */
public class Category {
	private String id;
	private String title;
	private String pic;
	private int attribute;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}

	public int getAttribute() {
		return attribute;
	}

	public void setAttribute(int attribute) {
		this.attribute = attribute;
	}
}

package com.sollerix.coco.template;

/**
 * One theme of the server's list ("active_themes"): its id, name and small picture; custom marks
 * the themes of the user's own category.
 */
class ThemeInfo {
	private int id;
	private String name;
	private String smallBackgroundUrl;
	private boolean custom;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSmallBackgroundUrl() {
		return smallBackgroundUrl;
	}

	public void setSmallBackgroundUrl(String smallBackgroundUrl) {
		this.smallBackgroundUrl = smallBackgroundUrl;
	}

	public boolean isCustom() {
		return custom;
	}

	public void setCustom(boolean custom) {
		this.custom = custom;
	}
}

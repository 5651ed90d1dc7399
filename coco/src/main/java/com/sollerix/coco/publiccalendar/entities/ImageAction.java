package com.sollerix.coco.publiccalendar.entities;

/**
 * One picture of a slide show and what tapping it does: open its link when it has one, else
 * show the picture itself.
 */
public class ImageAction {
	private String imageUrl;
	private String url;

	public ImageAction(String imageUrl, String url) {
		this.imageUrl = imageUrl;
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getUrl() {
		return url;
	}
}

package com.sollerix.coco;

/**
 * One recommended app of RecommApp.
 */
class RecommAppItem {
	final RecommApp activity;
	String name;
	String desc;
	String iconUrl;
	String downloadUrl;
	String packageName;

	RecommAppItem(RecommApp activity) {
		this.activity = activity;
	}
}

package com.sollerix.coco.template;

/**
 * One theme category of the server's list ("category" and "current" of the theme list).
 */
class ThemeCategory {
	String id;
	String sequence;
	String title;
}

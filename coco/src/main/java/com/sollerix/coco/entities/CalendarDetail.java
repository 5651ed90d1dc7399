package com.sollerix.coco.entities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.sollerix.coco.utils.BitmapLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A calendar's theme as its theme JSON (the calendar row's theme column, see CalendarData's
 * default) writes it: "mu" the calendar's icon address, "bgc" the background colour(s) (ARGB hex,
 * several separated by commas for a gradient), "st" the text style of the texts drawn over the
 * background, "detail" the calendar's detail text. Input that is no JSON object gives an empty
 * theme (no icon, transparent background, default text style).
 */
public class CalendarDetail {
	private JSONObject json;
	private String source;
	/** The background picture, once load has read it. */
	Bitmap background;
	private volatile boolean loading;
	private volatile boolean loaded;

	public CalendarDetail() {
		json = new JSONObject();
	}

	public CalendarDetail(String theme) {
		source = theme;
		try {
			json = theme == null ? new JSONObject() : new JSONObject(theme);
		} catch (JSONException e) {
			json = new JSONObject();
		}
	}

	/** The calendar's icon address, or null. */
	public String getAvatarUrl() {
		String url = json.optString("mu", null);
		return url == null || url.length() == 0 ? null : url;
	}

	public String getLogoUrl() {
		return getAvatarUrl();
	}

	/**
	 * The picture the detail names: the theme's icon, or the given text itself when that is an
	 * image address (a calendar's logo) rather than theme JSON.
	 */
	public String getImagePath() {
		String url = getAvatarUrl();
		if (url == null && source != null && source.length() > 0 && !source.trim().startsWith("{"))
			return source;
		return url;
	}

	/** The theme's background picture address ("bgu"), or null. */
	public String getBackgroundImage() {
		String url = json.optString("bgu", null);
		return url == null || url.length() == 0 ? null : url;
	}

	/**
	 * Reads the background picture for drawing: from a local file or the image cache, fetched
	 * first when download is true.
	 */
	public void load(Context context, boolean download) {
		loading = true;
		background = BitmapLoader.loadBitmap(context, getBackgroundImage(), false, download, false);
		loaded = true;
		loading = false;
	}

	/** load has run to its end. */
	public boolean isLoaded() {
		return loaded;
	}

	/** load is running. */
	public boolean isLoading() {
		return loading;
	}

	public boolean hasBackgroundImage() {
		return getBackgroundImage() != null;
	}

	public boolean hasLogoImage() {
		return getLogoUrl() != null;
	}

	/** The stored file (or address) of the theme's picture, or null. */
	public String getFileName() {
		return getBackgroundImage();
	}

	/** The theme's colours; the first one fills a panel in the theme's colour. */
	public int[] getColors() {
		return getBackgroundColors();
	}

	public String getDetail() {
		return json.optString("detail", null);
	}

	public TextStyle getTextStyle() {
		return new TextStyle(json.optJSONObject("st"));
	}

	/** One colour or more; never empty. */
	public int[] getBackgroundColors() {
		String[] parts = json.optString("bgc", "00ffffff").split(",");
		int[] colors = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			colors[i] = parseColor(parts[i].trim(), 0x00ffffff);
		}
		return colors;
	}

	/** An ARGB hex colour as the theme writes it ("ff4f5b6b"); fallback when unreadable. */
	static int parseColor(String hex, int fallback) {
		if (hex == null || hex.length() == 0) {
			return fallback;
		}
		try {
			return (int) Long.parseLong(hex.startsWith("#") ? hex.substring(1) : hex, 16);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	// The theme editor's settings (ThemeCustom): the text styles of the theme JSON - "st" the
	// calendar's title, "ynm" the year and month, "wdt"/"wkt" the week days and weekend days, "ddt"
	// the days, "ldt" the lunar days - with "x"/"y" the place of a text (-1: where the calendar
	// puts it), "tid" the template a text took its look from; "ba" the background's alpha, "du"
	// the decoration picture, "mk" the mark, "sti"/"ymi"/"wki"/"dyi" the pictures that stand for
	// the texts, "ci" whether there are such pictures, "n" and "tag" the theme's name and tag.
	private Drawable markDrawable;
	private Drawable decorationDrawable;

	private JSONObject style(String key) {
		JSONObject style = json.optJSONObject(key);
		if (style == null) {
			style = new JSONObject();
			put(json, key, style);
		}
		return style;
	}

	private static void put(JSONObject target, String key, Object value) {
		try {
			target.put(key, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private int color(String key, int fallback) {
		JSONObject style = json.optJSONObject(key);
		return style == null ? fallback : parseColor(style.optString("cl"), fallback);
	}

	private void setColor(String key, String name, int color) {
		put(style(key), name, String.format("%08x", color));
	}

	private int number(String key, String name, int fallback) {
		JSONObject style = json.optJSONObject(key);
		return style == null ? fallback : style.optInt(name, fallback);
	}

	private double real(String key, String name, double fallback) {
		JSONObject style = json.optJSONObject(key);
		return style == null ? fallback : style.optDouble(name, fallback);
	}

	private String text(String key) {
		String value = json.optString(key, null);
		return value == null || value.length() == 0 ? null : value;
	}

	public int getTitleColor() {
		return color("st", 0xff4f5b6b);
	}

	public void setTitleColor(int color) {
		setColor("st", "cl", color);
	}

	public int getTitleX() {
		return number("st", "x", -1);
	}

	public void setTitleX(int x) {
		put(style("st"), "x", x);
	}

	public int getTitleY() {
		return number("st", "y", -1);
	}

	public void setTitleY(int y) {
		put(style("st"), "y", y);
	}

	public float getTitleSize() {
		return (float) real("st", "sz", 25);
	}

	public void setTitleSize(float size) {
		put(style("st"), "sz", (double) size);
	}

	public int getTitleFont() {
		return number("st", "tf", 0);
	}

	public void setTitleFont(int font) {
		put(style("st"), "tf", font);
	}

	public long getTitleTemplate() {
		return (long) real("st", "tid", 0);
	}

	public void setTitleTemplate(long id) {
		put(style("st"), "tid", id);
	}

	public int getTextShadow() {
		JSONObject st = json.optJSONObject("st");
		return st == null ? 0 : parseColor(st.optString("sc"), 0);
	}

	public void setTextShadow(int color) {
		setColor("st", "sc", color);
	}

	public int getYnmColor() {
		return color("ynm", 0xffff7e21);
	}

	public void setYnmColor(int color) {
		setColor("ynm", "cl", color);
	}

	public int getYnmX() {
		return number("ynm", "x", -1);
	}

	public void setYnmX(int x) {
		put(style("ynm"), "x", x);
	}

	public int getYnmY() {
		return number("ynm", "y", -1);
	}

	public void setYnmY(int y) {
		put(style("ynm"), "y", y);
	}

	public float getYnmSize() {
		return (float) real("ynm", "sz", 24);
	}

	public void setYnmSize(float size) {
		put(style("ynm"), "sz", (double) size);
	}

	public int getYnmFont() {
		return number("ynm", "tf", 0);
	}

	public void setYnmFont(int font) {
		put(style("ynm"), "tf", font);
	}

	public long getYnmTemplate() {
		return (long) real("ynm", "tid", 0);
	}

	public void setYnmTemplate(long id) {
		put(style("ynm"), "tid", id);
	}

	public int getWeekColor() {
		return color("wdt", 0xff4f5b6b);
	}

	public void setWeekColor(int color) {
		setColor("wdt", "cl", color);
	}

	public int getWeekendColor() {
		return color("wkt", 0xff4f5b6b);
	}

	public void setWeekendColor(int color) {
		setColor("wkt", "cl", color);
	}

	public int getWeekFont() {
		return number("wdt", "tf", 0);
	}

	public void setWeekFont(int font) {
		put(style("wdt"), "tf", font);
		put(style("wkt"), "tf", font);
	}

	public int getDayColor() {
		return color("ddt", 0xff444f5c);
	}

	public void setDayColor(int color) {
		setColor("ddt", "cl", color);
	}

	public int getLunarColor() {
		return color("ldt", 0xffa5abb3);
	}

	public void setLunarColor(int color) {
		setColor("ldt", "cl", color);
	}

	public int getBackgroundAlpha() {
		return json.optInt("ba", 255);
	}

	public void setBackgroundAlpha(int alpha) {
		put(json, "ba", alpha);
	}

	public String getTitleImage() {
		return text("sti");
	}

	public void setTitleImage(String url) {
		put(json, "sti", url);
	}

	public String getYnmImage() {
		return text("ymi");
	}

	public void setYnmImage(String url) {
		put(json, "ymi", url);
	}

	public String getWeekImage() {
		return text("wki");
	}

	public void setWeekImage(String url) {
		put(json, "wki", url);
	}

	public String getDayImage() {
		return text("dyi");
	}

	public void setDayImage(String url) {
		put(json, "dyi", url);
	}

	public void setHasCustomImages(boolean has) {
		put(json, "ci", has);
	}

	public void setDecorationUrl(String url) {
		put(json, "du", url);
	}

	public Drawable getDecorationDrawable() {
		return decorationDrawable;
	}

	public void setDecorationDrawable(Drawable drawable) {
		decorationDrawable = drawable;
	}

	public void setMarkUrl(String url) {
		put(json, "mk", url);
	}

	public Drawable getMarkDrawable() {
		return markDrawable;
	}

	public void setMarkDrawable(Drawable drawable) {
		markDrawable = drawable;
	}

	public void setBackgroundUrl(String url) {
		put(json, "bgu", url);
	}

	public String getThemeTitle() {
		return text("n");
	}

	public String getThemeTag() {
		return text("tag");
	}

	/** The background read by load, or null when there is none. */
	public Drawable getBackground(Context context) {
		if (background == null || background.isRecycled())
			return null;
		return new BitmapDrawable(context.getResources(), background);
	}

	/** Replaces the background picture to draw (null: none). */
	public void setBackground(Drawable drawable) {
		background = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
	}

	/** The theme JSON with the changes made to it. */
	public JSONObject toJson() {
		return json;
	}
}

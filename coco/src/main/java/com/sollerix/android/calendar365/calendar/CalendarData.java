/*
 * Holds one calendar's settings and flags and moves them between JSON text, an Android Parcel and
 * the app. parseCalendar builds an instance from a response whose "calendar" object fillFromJson
 * copies field by field, then overlays theme and extension strings from an optional "extend"
 * object. writeToParcel flattens most fields in a fixed order, and the CREATOR must read them back
 * in that same order. A few derived checks combine the primary, public, data domain and timezone
 * fields. Both the constructor and fillFromJson leave the default, selected and visible flags
 * true.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarData implements Parcelable {
	/**
	 * Numeric id read from the JSON "id" key; the calendar order comparator sorts by it.
	 */
	long calendarId;
	
	String syncState;
	
	/**
	 * The constructor sets this to the current time, and fillFromJson replaces it with the JSON
	 * value taken as epoch milliseconds.
	 */
	Date created;
	
	Date modified;
	
	long sequence;
	
	String title;
	
	String location;
	
	String description;
	
	String timezone;
	
	boolean primary;
	
	boolean isPublic; // public status of calendar, true if it is public, false if it is private.
	
	boolean pubStatusOnly;
	
	boolean searchable;
	
	/**
	 * The value "google" marks a Google account; isGoogleAccount, isLocalOnly and isPrimaryOther
	 * compare it exactly and case-sensitively.
	 */
	String dataDomain;
	
	/**
	 * Values 1, 2 and 3 select isShareCalendar, isNativeEventCalendar and isShareEventCalendar in
	 * turn; any other value matches none of them.
	 */
	int calendarType;
	
	int accessType;
	
	String uuid;
	
	String color;
	
	boolean isDefault;
	
	boolean selected;
		
	boolean visible;

	String logo;
	
	/**
	 * Default theme as a JSON string, kept and parceled as raw text; setThemeConfig and
	 * parseCalendar replace it whole rather than merging keys.
	 */
	String themeConfig = "{\"dt\":{\"cls\":\"ff50403b\",\"dx\":1,\"r\":1,\"dy\":1,\"cl\":\"ffffffff\",\"tf\":0,\"sc\":\"33000000\",\"sz\":14},\"nt\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":20},\"ddb\":\"00fafafa\",\"sct\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":15},\"tf\":\"yingxiao.ttf\",\"wkb\":\"00f5f5f5\",\"wdb\":\"00fafafa\",\"ltt\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ffa5abb3\",\"tf\":0,\"sc\":\"00000000\",\"sz\":11},\"dkt\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff444f5c\",\"tf\":1,\"sc\":\"00000000\",\"sz\":23},\"ddt\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff444f5c\",\"tf\":1,\"sc\":\"00000000\",\"sz\":23},\"tdt\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ffff6600\",\"tf\":1,\"sc\":\"00000000\",\"sz\":23},\"bgc\":\"00ffffff\",\"st\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":25},\"tbu\":\"http:\\/\\/img.example\\/today\\/today_ico_6.png\",\"dkb\":\"00f5f5f5\",\"lkt\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ffa5abb3\",\"tf\":0,\"sc\":\"00000000\",\"sz\":11},\"sr\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":25},\"wkt\":{\"cls\":\"ffc2c2c2\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":36},\"tdb\":\"fff5f5f5\",\"mu\":\"http:\\/\\/img.example\\/icon\\/1bf4a73d-3662-4456-b67c-9b6ed411abbf.jpg\",\"l\":\"ffffffff\",\"bgn\":\"e750159b-3c3b-43dd-a70d-cfc2bb87b71e.jpg\",\"lst\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff1ba8db\",\"tf\":0,\"sc\":\"00000000\",\"sz\":11},\"v\":0,\"bgu\":\"http:\\/\\/img.example\\/pic\\/default\\/e750159b-3c3b-43dd-a70d-cfc2bb87b71e.jpg\",\"sb\":\"fff5f5f5\",\"wdt\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":36},\"dsb\":\"ffff7e21\",\"ldt\":{\"cls\":\"ffffffff\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ffa5abb3\",\"tf\":0,\"sc\":\"00000000\",\"sz\":11},\"ynm\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ffff7e21\",\"tf\":1,\"sc\":\"00000000\",\"sz\":24},\"et\":{\"cls\":\"ffa8a8a8\",\"dx\":0,\"r\":0,\"dy\":0,\"cl\":\"ff4f5b6b\",\"tf\":0,\"sc\":\"00000000\",\"sz\":25}}";
	
	/**
	 * Raw "ext" string from the extend object; writeToParcel does not write it.
	 */
	String extension;

	/**
	 * A new instance starts as default, selected and visible, with created and modified both set
	 * to the current time, so writeToParcel can read them.
	 */
	public CalendarData() {
		super();
		setDefault(true);
		setSelected(true);
		setVisible(true);
		setCreated(Calendar.getInstance().getTime());
		setModified(Calendar.getInstance().getTime());
	}

	public boolean isSearchable() {
		return searchable;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public void setPubStatusOnly(boolean pubStatusOnly) {
		this.pubStatusOnly = pubStatusOnly;
	}

	/**
	 * Stamps the current time when created is null, so this getter never returns null.
	 */
	public Date getCreated() {
		if (created == null) {
			setCreated(new Date());
		}
		return created;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}
	
	public void setLocation(String location) {
		this.location = location;
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}

	public long getCalendarId() {
		return calendarId;
	}

	public String getLocation() {
		return location;
	}

	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getSequence() {
		return sequence;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getSyncState() {
		return syncState;
	}

	public String getThemeConfig() {
		return themeConfig;
	}

	public String getTimezone() {
		return timezone;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * True when the calendar keeps a time zone other than the device's current one, so a new
	 * schedule in it is recorded in another zone than the calendar's.
	 */
	public boolean needsTimezoneCheck() {
		// A null or empty zone counts as no mismatch. Example: timezone "Asia/Tokyo" on a device
		// whose default ID is "Europe/Berlin" gives true; IDs are compared as exact strings, so
		// two IDs with equal offsets still give true.
		return timezone != null && timezone.length() > 0 && !timezone.equals(java.util.TimeZone.getDefault().getID());
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isDefault() {
		return isDefault;
	}
	
	/**
	 * Exact, case-sensitive match; a null domain gives false.
	 */
	public boolean isGoogleAccount() {
		return getDataDomain() != null && getDataDomain().equals("google");
	}
	
	/**
	 * Example: a non-primary, private calendar with domain "google" is not local-only, while the
	 * same calendar with a null domain is.
	 */
	public boolean isLocalOnly() {
		return !isPrimary() && !isPublic() && !isGoogleAccount();
	}

	/**
	 * Unlike isGoogleAccount, this counts a null domain as other, so a primary calendar with no
	 * domain gives true.
	 */
	public boolean isPrimaryOther() {
		return isPrimary() && (getDataDomain() == null || !getDataDomain().equals("google"));
	}

	public boolean isPrimary() {
		return primary;
	}
	
	/**
	 * The CREATOR must read fields back in exactly this order, and any field added here needs a
	 * matching read there. Booleans go out as int 1 or 0, and created and modified as epoch
	 * milliseconds, so both must be non-null here. logo and extension are not written, so a copy
	 * rebuilt from the parcel lacks them.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(calendarId);
		out.writeString(syncState);
		out.writeLong(created.getTime());
		out.writeLong(modified.getTime());
		out.writeLong(sequence);
		out.writeString(title);
		out.writeString(location);
		out.writeString(description);
		out.writeString(timezone);
		out.writeInt(primary ? 1 : 0);
		out.writeInt(isPublic ? 1 : 0);
		out.writeInt(pubStatusOnly ? 1 : 0);
		out.writeInt(searchable ? 1 : 0);
		out.writeString(dataDomain);
		out.writeInt(calendarType);
		out.writeInt(accessType);
		out.writeString(uuid);
		out.writeString(color);
		out.writeInt(isDefault ? 1 : 0);
		out.writeString(themeConfig);
		out.writeInt(visible ? 1 : 0);
		out.writeInt(selected ? 1 : 0);
	}

	/**
	 * Android finds the parceling factory through this static field named CREATOR.
	 */
	public static final Creator<CalendarData> CREATOR = new CalendarDataParcelCreator();

	public boolean isPubStatusOnly() {
		return pubStatusOnly;
	}

	public boolean isPublic() {
		return isPublic;
	}

	public boolean isPublicEnabled() {
		return isPublic();
	}

	public void setCalendarId(long calendarId) {
		this.calendarId = calendarId;
	}

	public void setPrimary(boolean primary){
		this.primary = primary;
	}
	
	public void setDataDomain(String dataDomain) {
		this.dataDomain = dataDomain;
	}

	public String getDataDomain() {
		return dataDomain;
	}

	public String getDescription() {
		return description;
	}
	
	public String getExtension() {
		return extension;
	}

	public void setSyncState(String syncState) {
		this.syncState = syncState;
	}

	public void setThemeConfig(String themeConfig) {
		this.themeConfig = themeConfig;
	}
	
	public String getLogo() {
		return logo;
	}

	/**
	 * Same lazy stamping as getCreated.
	 */
	public Date getModified() {
		if (modified == null) {
			setModified(new Date());
		}
		return modified;
	}
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public String getColor() {
		return color;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
	public int getAccessType() {
		return accessType;
	}

	public int getCalendarType() {
		return calendarType;
	}

	/** calendarType 1, 2 and 3 (Calendar365.SHARED, OTHERS, HOLIDAY): the kinds that the schedule screen logs apart. */
	public boolean isShareCalendar() {
		return calendarType == 1;
	}

	public boolean isNativeEventCalendar() {
		return calendarType == 2;
	}

	public boolean isShareEventCalendar() {
		return calendarType == 3;
	}
	

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAccessType(int accessType) {
		this.accessType = accessType;
	}

	public void setCalendarType(int calendarType) {
		this.calendarType = calendarType;
	}
	public void setPublic(boolean isPublic) {
		this.isPublic = isPublic;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	public void setColor(String color) {
		this.color = color;
	}
	
	/**
	 * Returns null when the text is not valid JSON or has no top-level "calendar" object. A
	 * JSONException thrown after the instance is created is also caught, and the caller then gets
	 * a partly filled calendar. Inside "extend", later steps overwrite the themeConfig that
	 * earlier ones set.
	 */
	public static CalendarData parseCalendar(String s) {
		CalendarData calendar = null;
		try {
			JSONObject json = new JSONObject(s);
			if (json.has("calendar")) {
				calendar = new CalendarData();
				fillFromJson(json.getJSONObject("calendar"), calendar);
				if (json.has("extend")) {
					JSONObject extend = json.getJSONObject("extend");
					if (extend.has("theme")) {
						// Passes extend itself, so the stored theme is extend's own "theme" value.
						applyTheme(extend, calendar);
					}
					if (extend.has("ext")) {
						calendar.setExtension(extend.getString("ext"));
					}
					// Here the nested theme object is passed, so applyTheme reads a "theme" key
					// inside it; if that key is missing, getString throws and parsing stops with
					// the fields set so far.
					if (extend.has("birthday") && extend.optJSONObject("theme") != null) {
						applyTheme(extend.getJSONObject("theme"), calendar);
					}
					// Same as the birthday step; when both keys exist, this one runs last and
					// wins.
					if (extend.has("safeperiod") && extend.optJSONObject("theme") != null) {
						applyTheme(extend.getJSONObject("theme"), calendar);
					}
				}
			}
		} catch (JSONException e) {			e.printStackTrace();
		}
		return calendar;
	}
	
	/**
	 * Reads the "theme" key of whatever object it is given and stores that string as themeConfig;
	 * throws JSONException when the key is absent.
	 */
	public static void applyTheme(JSONObject extend, CalendarData calendar) throws JSONException {
		calendar.setThemeConfig(extend.getString("theme"));
	}

	/**
	 * The argument is unboxed, so null cannot be passed here.
	 */
	public void setVisible(Boolean visible) {
		this.visible = visible;
	}
	/**
	 * Call only after has(key), because get throws JSONException for an absent key.
	 */
	private static boolean isJsonNull(JSONObject json, String key) throws JSONException {
		return json.get(key) == JSONObject.NULL || json.isNull(key);
	}
	

	/**
	 * Copies only the keys that are present and leaves other fields as they were. Most fields are
	 * accepted under both a snake_case and a camelCase key; the camelCase check runs second, so it
	 * wins when both appear. Most string values are skipped when JSON null, but logo and the
	 * numeric and boolean keys are read without that test.
	 */
	public static void fillFromJson(JSONObject json, CalendarData calendar) throws JSONException {
		if (json.has("logo")) {
			calendar.setLogo(json.getString("logo"));
		}
		if (json.has("id")) {
			calendar.setCalendarId(json.getLong("id"));
		}
		if (json.has("sync_state") && !isJsonNull(json, "sync_state")) {
			calendar.setSyncState(json.getString("sync_state"));
		}
		if (json.has("syncState") && !isJsonNull(json, "syncState")) {
			calendar.setSyncState(json.getString("syncState"));
		}
		if (json.has("created")) {
			// The JSON number is taken as epoch milliseconds.
			calendar.setCreated(new Date(json.getLong("created")));
		}
		if (json.has("modified")) {
			calendar.setModified(new Date(json.getLong("modified")));
		}
		if (json.has("title") && !isJsonNull(json, "title")) {
			calendar.setTitle(json.getString("title"));
		}
		if (json.has("location") && !isJsonNull(json, "location")) {
			calendar.setLocation(json.getString("location"));
		}
		if (json.has("description") && !isJsonNull(json, "description")) {
			calendar.setDescription(json.getString("description"));
		}
		if (json.has("timezone") && !isJsonNull(json, "timezone")) {
			calendar.setTimezone(json.getString("timezone"));
		}
		if (json.has("color") && !isJsonNull(json, "color")) {
			calendar.setColor(json.getString("color"));
		}
		if (json.has("pub_status_only")) {
			calendar.setPubStatusOnly(json.getBoolean("pub_status_only"));
		}
		if (json.has("pubStatusOnly")) {
			calendar.setPubStatusOnly(json.getBoolean("pubStatusOnly"));
		}
		if (json.has("searchable")) {
			calendar.setSearchable(json.getBoolean("searchable"));
		}
		if (json.has("data_domain") && !isJsonNull(json, "data_domain")) {
			calendar.setDataDomain(json.getString("data_domain"));
		}
		if (json.has("dataDomain") && !isJsonNull(json, "dataDomain")) {
			calendar.setDataDomain(json.getString("dataDomain"));
		}
		if (json.has("calendar_type")) {
			calendar.setCalendarType(json.getInt("calendar_type"));
		}
		if (json.has("calendarType")) {
			calendar.setCalendarType(json.getInt("calendarType"));
		}
		if (json.has("uuid") && !isJsonNull(json, "uuid")) {
			calendar.setUuid(json.getString("uuid"));
		}
		if (json.has("is_public")) {
			calendar.setPublic(json.getBoolean("is_public"));
		}
		if (json.has("public")) {
			calendar.setPublic(json.getBoolean("public"));
		}
		if (json.has("access_type")) {
			calendar.setAccessType(json.getInt("access_type"));
		}
		if (json.has("accessType")) {
			calendar.setAccessType(json.getInt("accessType"));
		}
		if (json.has("is_primary")) {
			calendar.setPrimary(json.getBoolean("is_primary"));
		}
		if (json.has("primary")) {
			calendar.setPrimary(json.getBoolean("primary"));
		}
		
		// Whatever the JSON holds, these three flags end up true, as in the constructor.
		calendar.setDefault(true);
		calendar.setSelected(true);
		calendar.setVisible(true);
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}
	
	/**
	 * 0 means the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}

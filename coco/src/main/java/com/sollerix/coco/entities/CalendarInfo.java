package com.sollerix.coco.entities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.sollerix.android.calendar365.calendar.CalendarData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A calendar as the calendar screens pass it around: its theme (see CalendarDetail) and, for a
 * calendar of the server's listing, its id, name, description, subscriber count and picture.
 */
public class CalendarInfo extends CalendarDetail implements Parcelable {
	private final String theme;
	private long id;
	private String name;
	private String description;
	private int subscriberCount;
	private String imageUrl;

	/** A calendar with the default theme that a new calendar starts from. */
	public CalendarInfo() {
		this(new CalendarData().getThemeConfig());
	}

	public CalendarInfo(String theme) {
		super(theme);
		this.theme = theme;
	}

	private CalendarInfo(Parcel in) {
		this(in.readString());
		id = in.readLong();
		name = in.readString();
		description = in.readString();
		subscriberCount = in.readInt();
		imageUrl = in.readString();
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getSubscriberCount() {
		return subscriberCount;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	/** The theme's colours; the first one fills the calendar's panel. */
	public int[] getThemeColors() {
		return getBackgroundColors();
	}

	/** The background picture is a file on the device. */
	public boolean isLocal() {
		String image = getBackgroundImage();
		return image != null && !isRemoteAddress(image);
	}

	/** The background picture is fetched from an address. */
	public boolean isRemote() {
		String image = getBackgroundImage();
		return image != null && isRemoteAddress(image);
	}

	private static boolean isRemoteAddress(String image) {
		return image.startsWith("http://") || image.startsWith("https://");
	}

	/** Reads the background picture, fetching it first when download is true. */
	public void prepare(Context context, boolean download) {
		load(context, download);
	}

	/** The background read by prepare, or null when there is none. */
	public Drawable getBackground(Context context) {
		if (background == null || background.isRecycled())
			return null;
		return new BitmapDrawable(context.getResources(), background);
	}

	/** The theme JSON this info was made from ({} for none). */
	public JSONObject toJson() {
		try {
			return theme == null ? new JSONObject() : new JSONObject(theme);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(theme);
		dest.writeLong(id);
		dest.writeString(name);
		dest.writeString(description);
		dest.writeInt(subscriberCount);
		dest.writeString(imageUrl);
	}

	public static final Parcelable.Creator<CalendarInfo> CREATOR = new Parcelable.Creator<CalendarInfo>() {
		@Override
		public CalendarInfo createFromParcel(Parcel in) {
			return new CalendarInfo(in);
		}

		@Override
		public CalendarInfo[] newArray(int size) {
			return new CalendarInfo[size];
		}
	};
}

package com.sollerix.coco.publiccalendar.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A public calendar as its detail page shows it: title, description, logo, follower count, and
 * whether the user follows it. Passed to the page as the "info" extra.
 */
public class PublicCalDetails implements Parcelable {
	private long id;
	private String title;
	private String desc;
	private String logo;
	private int userCount;
	private boolean subscribed;

	public PublicCalDetails(long id, String title, String desc, String logo, int userCount, boolean subscribed) {
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.logo = logo;
		this.userCount = userCount;
		this.subscribed = subscribed;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getLogo() {
		return logo;
	}

	public int getUserCount() {
		return userCount;
	}

	/** True while the user follows the calendar. */
	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeString(logo);
		dest.writeInt(userCount);
		dest.writeInt(subscribed ? 1 : 0);
	}

	public static final Creator<PublicCalDetails> CREATOR = new Creator<PublicCalDetails>() {
		@Override
		public PublicCalDetails createFromParcel(Parcel in) {
			return new PublicCalDetails(in.readLong(), in.readString(), in.readString(),
					in.readString(), in.readInt(), in.readInt() != 0);
		}

		@Override
		public PublicCalDetails[] newArray(int size) {
			return new PublicCalDetails[size];
		}
	};
}

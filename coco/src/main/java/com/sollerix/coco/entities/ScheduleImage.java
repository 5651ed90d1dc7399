/*
 * A sortable, parcelable image entry: compareTo orders by sortOrder ascending, and writeToParcel
 * sends the fields in the order HuoDongXinXiCreator reads them back.
 */
package com.sollerix.coco.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleImage implements Parcelable, Comparable<ScheduleImage> {
	public static final Parcelable.Creator<ScheduleImage> CREATOR = new HuoDongXinXiCreator();

	public String title;
	public String url;
	public String name;
	
	public int sortOrder;
	/**
	 * Defaults to 1, so getDisplayText returns imageUrl unless visible is set to another value.
	 */
	public int visible = 1;
	public String imageUrl;
	

	@Override
	public int compareTo(ScheduleImage o) {
		return this.sortOrder - o.sortOrder;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(url);
		dest.writeString(name);
		dest.writeInt(sortOrder);
		dest.writeInt(visible);
		dest.writeString(imageUrl);
	}

	public String getDisplayText() {
		if (this.visible == 1) {
			return this.imageUrl;
		} else {
			return this.title;
		}
	}
}

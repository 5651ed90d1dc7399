/*
 * Rebuilds a ScheduleImage from a Parcel and serves as ScheduleImage.CREATOR.
 */
package com.sollerix.coco.entities;

import android.os.Parcel;
import android.os.Parcelable;

class HuoDongXinXiCreator implements Parcelable.Creator<ScheduleImage> {

	@Override
	public ScheduleImage createFromParcel(Parcel source) {
		// Reads in exactly the order writeToParcel writes (title, url, name, sortOrder, visible,
		// imageUrl), so changing one side means changing the other.
		ScheduleImage result = new ScheduleImage();
		result.title = source.readString();
		result.url = source.readString();
		result.name = source.readString();
		result.sortOrder = source.readInt();
		result.visible = source.readInt();
		result.imageUrl = source.readString();
		return result;
	}

	@Override
	public ScheduleImage[] newArray(int size) {
		return new ScheduleImage[size];
	}
}

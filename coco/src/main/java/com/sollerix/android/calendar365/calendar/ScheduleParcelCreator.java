/*
 * Rebuilds a Schedule from a Parcel by reading one serialized object, so the writer must have used
 * writeSerializable.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.Parcel;
import android.os.Parcelable;

class ScheduleParcelCreator implements Parcelable.Creator<Schedule> {
	@Override
	public Schedule createFromParcel(Parcel source) {
		return (Schedule) source.readSerializable();
	}

	@Override
	public Schedule[] newArray(int size) {
		return new Schedule[size];
	}
}

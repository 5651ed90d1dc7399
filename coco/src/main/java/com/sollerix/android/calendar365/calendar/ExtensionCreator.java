/*
 * Rebuilds an Extension from a parcel by reading one serialized object and casting it; also
 * allocates Extension arrays.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.Parcel;
import android.os.Parcelable;

class ExtensionCreator implements
Parcelable.Creator<Extension> {

	@Override
	public Extension createFromParcel(Parcel parcel) {
		return (Extension)parcel.readSerializable();
	}

	@Override
	public Extension[] newArray(int size) {
		return new Extension[size];
	}

}

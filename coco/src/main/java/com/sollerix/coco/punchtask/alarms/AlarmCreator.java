/*
 * Parcel factory behind Alarm.CREATOR; it delegates to Alarm's Parcel constructor and builds
 * arrays of null slots.
 */
package com.sollerix.coco.punchtask.alarms;

import android.os.Parcel;
import android.os.Parcelable;

class AlarmCreator implements Parcelable.Creator<Alarm>{
		@Override
		public Alarm createFromParcel(Parcel p){
			return new Alarm(p);
		}

		@Override
		public Alarm[] newArray(int size) {
			return new Alarm[size];
		}
	}

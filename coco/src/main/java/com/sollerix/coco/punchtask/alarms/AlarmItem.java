/*
 * Holds one alarm's settings (id, on/off flag, hour, minute, weekday repeat and trigger time) and
 * carries them through Android Parcels. The nested WeekRepeat keeps the repeat days as bits of one
 * int, with bit 0 for Monday through bit 6 for Sunday. writeToParcel and the Parcel constructor
 * must keep the same field order, because CREATOR rebuilds an item by reading the values back in
 * that sequence.
 */
package com.sollerix.coco.punchtask.alarms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public final class AlarmItem implements Parcelable{
	public int alarmId;
	public boolean enabled;
	public WeekRepeat repeat;
	public long triggerTime;
	static final class WeekRepeat{
		private static int[] DAY_ORDER = new int[]{
			Calendar.MONDAY,
			Calendar.TUESDAY,
			Calendar.WEDNESDAY,
			Calendar.THURSDAY,
			Calendar.FRIDAY,
			Calendar.SATURDAY,
			Calendar.SUNDAY
		};
		private int mask;
		WeekRepeat(int mask){
			this.mask = mask;
		}
		public boolean isDaySet(int day){
			return ((mask & (1 << day)) > 0);
		}
		
		public void setDay(int day, boolean set){
			if(set)
				mask |= (1 << day);
			else
				mask &= ~(1 << day);
		}
		
		public int getMask(){
			return mask;
		}
		
		public boolean hasAnyDay(){
			return (mask != 0);
		}
		public int findNextDay(Calendar cal){
			if(mask == 0){
				return -1;
			}
			// Maps Calendar.DAY_OF_WEEK (Sunday=1 to Saturday=7) onto the Monday-first bit index:
			// Monday 2 gives (2+5)%7=0, and Sunday 1 gives 6.
			int today = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			// Returns how many days ahead the next set day lies, where 0 means today. For example,
			// today Saturday (index 5) with only Monday set checks 5, then 6, then 0, and returns
			// 2.
			for(int i = 0; i < 7; i ++){
				if(isDaySet((today + i) % 7)){
					return i;
				}
			}
			// no weekday bit set among the seven days
			return 7;
		}
	}
	
	
	public static int REPEAT_NONE = 0;
	public static int REPEAT_DAILY = 1;
	public static int REPEAT_WEEKLY = 2;
	public static int REPEAT_MONTHLY = 3;
	
	public int hour;
	public int minute;
	public AlarmItem(){
		// -1 marks an alarm that has no id yet; triggerTime stays 0 until it is assigned.
		alarmId = -1;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		enabled = true;
		repeat = new WeekRepeat(0);
		// Ends with mask 31: bits 0–4 (Monday to Friday) are set and Saturday and Sunday are
		// clear.
		for (int i = 0; i < 7; i++) { // 默认每周5天
			if (i < 5)
				repeat.setDay(i, true);
			else
				repeat.setDay(i, false);
		}
	}
	
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.alarmId);
		// enabled is written as an int, and the Parcel constructor reads it back as true only for
		// 1.
		dest.writeInt(this.enabled?1:0);
		dest.writeInt(this.hour);
		dest.writeInt(this.minute);
		dest.writeInt(this.repeat.getMask());
		dest.writeLong(this.triggerTime);
	}
	
	public AlarmItem(Parcel in){
		alarmId = in.readInt();
		enabled = in.readInt()==1?true:false;
		hour = in.readInt();
		minute= in.readInt();
		repeat = new WeekRepeat(in.readInt());
		triggerTime = in.readLong();
	}
	
//	parcelable's creator, must use this name
	public static final Parcelable.Creator<AlarmItem> CREATOR = new Parcelable.Creator<AlarmItem>() {

        @Override
        public AlarmItem createFromParcel(Parcel source) {
            return new AlarmItem(source);
        }

        @Override
        public AlarmItem[] newArray(int size) {
            return new AlarmItem[size];
        }
	};
}

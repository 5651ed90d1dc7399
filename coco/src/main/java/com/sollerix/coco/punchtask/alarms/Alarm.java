/*
 * Holds one alarm's time, enabled flag, weekly repeat mask and timestamp, and flattens it to and
 * from a Parcel so it can travel in intent extras or as raw bytes. RepeatDays keeps one bit per
 * weekday, with Monday at bit 0, and counts the days to the next set day.
 */
package com.sollerix.coco.punchtask.alarms;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public final class Alarm implements Parcelable{
	public int alarmId = -1;
	// Time to trigger alarm
	public int hour;
	public int minute;
	public boolean enabled;
	public RepeatDays repeat;
	public long timestamp;
	
	
	public static final Parcelable.Creator<Alarm> CREATOR = new AlarmCreator();
	
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one without the other
	 * garbles every field after the change.
	 */
	public Alarm(Parcel p){
		alarmId = p.readInt();
		enabled = (p.readInt() == 1);
		hour = p.readInt();
		minute = p.readInt();
		repeat = new RepeatDays(p.readInt());
		timestamp = p.readLong();
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(alarmId);
		out.writeInt(enabled ? 1 : 0);
		out.writeInt(hour);
		out.writeInt(minute);
		out.writeInt(repeat.getBits());
		out.writeLong(timestamp);
	}
	
	/**
	 * Defaults to the current hour and minute, enabled, repeating Monday to Friday: bits 0 to 4
	 * are set, so bits is 31.
	 */
	public Alarm(){
		alarmId = -1;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		enabled = true;
		this.repeat = new RepeatDays(0);
		for(int i = 0; i < 7; i++){
			if( i < 5){
				repeat.setDay(i, true);
			}else{
				repeat.setDay(i, false);
			}
		}
		
	}
	

	static final class RepeatDays{
		
		 private static int[] DAY_CODES = new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY,  Calendar.SUNDAY};

		private int bits;
		
		RepeatDays(int value){
			bits = value;
		}
		
		public boolean isDaySet(int day){
			return (1 << day & bits) > 0;
		}
		
		public boolean hasAnyDay(){
			return (bits != 0);
		}
		
		public void setDay(int day, boolean value){
			if(value){
				bits |= (1 << day);
			}else{
				bits &= ~(1 << day);
			}
		}
		
		public int getBits(){
			return bits;
		}
		
		/**
		 * Returns -1 with no days set, otherwise the days from today to the next set day, 0 if
		 * today is set. Example: Wednesday gives index 2; with only Monday set, indices 2 to 6
		 * miss and index 0 hits at i=5, so the result is 5.
		 */
		public int daysUntilNext(Calendar calendarNow){
			if(bits == 0){
				return -1;
			}

			// 将DAY_OF_WEEK转换为以周一为0的索引，再数到下一个已设置的天
			int day = (calendarNow.get(Calendar.DAY_OF_WEEK) + 5) % 7;
			int count = 0;
			for(int i = 0; i < 7; i++){
				if(isDaySet((day + i) % 7)){
					break;
				}
				
				count ++;
			}
	
			return count;
		}
		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	
	
}

/*
 * Rebuilds a CalendarData from a Parcel by reading its fields one at a time in a fixed sequence. A
 * Parcel carries no field names, so this read order has to match the write order exactly; one slip
 * shifts every later field onto the wrong type or value.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

class CalendarDataParcelCreator implements Parcelable.Creator<CalendarData>
{
    @Override
    public CalendarData createFromParcel(Parcel p){
        CalendarData data = new CalendarData();
        data.calendarId = p.readLong();
        data.syncState = p.readString();
        // Both timestamps arrive as epoch milliseconds and are wrapped in new Date objects.
        data.created = new Date(p.readLong());
        data.modified = new Date(p.readLong());
        data.sequence = p.readLong();
        data.title = p.readString();
        data.location = p.readString();
        data.description = p.readString();
        data.timezone = p.readString();
        // Booleans travel as ints, and only 1 reads as true, so 0, -1 or any other value gives
        // false.
        data.primary = p.readInt()==1;
        data.isPublic = p.readInt() == 1;
        data.pubStatusOnly = p.readInt() ==1;
        data.searchable = p.readInt() == 1;
        data.dataDomain = p.readString();
        data.calendarType = p.readInt();
        data.accessType = p.readInt();
        data.uuid = p.readString();
        data.color = p.readString();
        data.isDefault = p.readInt() == 1;
        data.themeConfig = p.readString();
        data.visible = p.readInt() == 1;
        data.selected = p.readInt() == 1;
        return data;
    }

    @Override
    public CalendarData[] newArray(int size){
        return new CalendarData[size];
    }

}

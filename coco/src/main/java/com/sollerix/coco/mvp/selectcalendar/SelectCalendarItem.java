/*
 * Gson-mapped model of one calendar row, filled either from the JSON keys named by SerializedName
 * or built by the presenter; refreshList recomputes checked from the selected id.
 */
package com.sollerix.coco.mvp.selectcalendar;

import com.google.gson.annotations.SerializedName;

public class SelectCalendarItem {

    /**
     * Only access types 2 and 3 survive the loaders' filters; the presenter gives the primary
     * calendar type 3.
     */
    @SerializedName("access_type")
    private int accessType;

    @SerializedName("calendar_id")
    private long calendarID;

    @SerializedName("checked")
    private boolean checked;

    @SerializedName("logo")
    private String logo;

    @SerializedName("title")
    private String title;

    public int getAccessType() {
        return accessType;
    }

    public long getCalendarID() {
        return calendarID;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setCalendarID(long calendarID) {
        this.calendarID = calendarID;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

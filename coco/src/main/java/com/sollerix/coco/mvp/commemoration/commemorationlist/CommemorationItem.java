/*
 * Plain data holder for one list row with no logic of its own; CommemorationListAdapter reads it
 * when binding and ItemDateComparator when sorting.
 */
package com.sollerix.coco.mvp.commemoration.commemorationlist;

/**
 * One display row: preformatted texts, the days until the next anniversary, which picks the
 * colour style (0 red, any other green), and a checked flag shown by the row's checkbox.
 */
public class CommemorationItem {

    private long id;
    /**
     * ItemDateComparator sorts ascending on this value, and the adapter picks the red style only
     * when it is 0.
     */
    private int daysUntil;
    private String title;
    private String dateText;
    private String weekdayText;
    private String remark;
    private String tag;
    private String description;
    /**
     * Shown only when the adapter is built with showCheckbox true; the checkbox is not clickable,
     * so this field alone decides its state on each bind.
     */
    private boolean checked;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public int getDaysUntil() {
        return daysUntil;
    }

    public String getDateText() {
        return dateText;
    }

    public void setWeekdayText(String weekdayText) {
        this.weekdayText = weekdayText;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getWeekdayText() {
        return weekdayText;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setDaysUntil(int daysUntil) {
        this.daysUntil = daysUntil;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

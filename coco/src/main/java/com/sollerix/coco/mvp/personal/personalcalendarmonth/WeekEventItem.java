/*
 * Holds one event shown in a week cell: a title and an integer type that WeekView maps to a box
 * colour and to icon rules, plus a highlight flag, an id and two optional bitmaps. WeekView draws
 * the alternate bitmap on today's cell and the normal one elsewhere.
 */
package com.sollerix.coco.mvp.personal.personalcalendarmonth;

import android.graphics.Bitmap;

public class WeekEventItem {
    private String title;
    private boolean highlighted;
    private long id;
    /**
     * WeekView colours types 1 to 4 differently and takes icons only from types 1, 3 and 4.
     */
    private int type;
    private Bitmap icon;
    private Bitmap altIcon;

    public WeekEventItem(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public int getType(){
        return type;
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public Bitmap getIcon(){
        return icon;
    }

    public Bitmap getAltIcon(){
        return altIcon;
    }

    @Override
    public boolean equals(Object object) {
        if(object==this) return true;
        if(!(object instanceof WeekEventItem)) return false;
        WeekEventItem item = (WeekEventItem)object;
        // Identity is type plus title only, so id, highlight and icons are ignored; this object's
        // title must be non-null.
        return this.type == item.type && this.title.equals(item.title);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setAltIcon(Bitmap altIcon){
        this.altIcon = altIcon;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setId(long id) {
        this.id = id;
    }
}

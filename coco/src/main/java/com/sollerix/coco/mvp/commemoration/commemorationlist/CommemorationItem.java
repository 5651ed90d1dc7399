package com.sollerix.coco.mvp.commemoration.commemorationlist;

/**
 * One display row: preformatted texts, a type that picks the colour style (0 red, any other
 * green), and a checked flag shown by the row's checkbox.
 */
public class CommemorationItem {

    private long id;
    private int type;
    private String title;
    private String solarDate;
    private String lunarDate;
    private String remark;
    private String tag;
    private String description;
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

    public int getType() {
        return type;
    }

    public String getSolarDate() {
        return solarDate;
    }

    public void setLunarDate(String lunarDate) {
        this.lunarDate = lunarDate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSolarDate(String solarDate) {
        this.solarDate = solarDate;
    }

    public String getDescription() {
        return description;
    }

    public String getRemark() {
        return remark;
    }

    public String getLunarDate() {
        return lunarDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setType(int type) {
        this.type = type;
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

/*
 * Holds a banner entry's text fields and two flags on top of the shared item fields; each accessor
 * only stores or returns its field.
 */
package com.sollerix.coco.InfoList;

public class BannerInfoItem extends InfoItem {
    String detail;
    String note;
    String headline;
    /**
     * Both flags start false and the strings null until their setters run.
     */
    boolean enabled;
    boolean visible;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getNote() {
        return this.note;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getHeadline() {
        return this.headline;
    }

    public String getDetail() {
        return this.detail;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }
}

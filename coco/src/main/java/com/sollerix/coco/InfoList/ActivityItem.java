/*
 * Carries the data for one activity entry on top of the shared item fields: display strings, a
 * link, a position, an on/off flag and an intent. Every accessor simply stores or returns a field,
 * with no checks.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;

public class ActivityItem extends InfoItem {
    String summary;
    String label;
    String detail;
    String name;
    String url;
    /**
     * The index defaults to 0 and the flag below to false until their setters run; no range is
     * enforced.
     */
    int index;
    boolean active;
    /**
     * Null until setIntent is called; getIntent hands back the stored reference.
     */
    Intent intent;

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getIndex() {
        return this.index;
    }

    public String getSummary() {
        return this.summary;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return this.label;
    }

    public String getDetail() {
        return this.detail;
    }
}

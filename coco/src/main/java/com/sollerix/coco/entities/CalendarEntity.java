package com.sollerix.coco.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One calendar offered on the first-run guide: id, title, description, picture, position and
 * whether it starts selected, and whether it is a group calendar. Sorting follows the position.
 */
public class CalendarEntity implements Comparable<CalendarEntity> {
    private long id;
    private String title;
    private String description;
    private int sequence;
    private boolean selected;
    private String backgroundImage;
    private boolean group;

    /** Reads the same keys as the guide's extra entries: id, title, desc, sequence, is_selected, background_img. */
    public static CalendarEntity fromJson(JSONObject json) throws JSONException {
        CalendarEntity entity = new CalendarEntity();
        entity.setId(json.getLong("id"));
        entity.setTitle(json.getString("title"));
        entity.setDescription(json.optString("desc"));
        entity.setSequence(json.optInt("sequence"));
        entity.setSelected(json.optInt("is_selected") == 1);
        entity.setBackgroundImage(json.optString("background_img"));
        return entity;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    @Override
    public int compareTo(CalendarEntity other) {
        return Integer.compare(sequence, other.sequence);
    }
}

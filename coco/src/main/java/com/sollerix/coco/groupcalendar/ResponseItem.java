/*
 * Gson model that pairs one editor with one calendar entry.
 */
package com.sollerix.coco.groupcalendar;

import com.google.gson.annotations.SerializedName;
import com.sollerix.coco.entities.ScheduleUser;

public class ResponseItem {
    /**
     * Gson fills this field from either the editorItem key or the editor key and writes it out as
     * editorItem; latestItem likewise also accepts schedule.
     */
    @SerializedName(alternate = {"editor"}, value = "editorItem")
    private ScheduleUser editorItem;
    @SerializedName(alternate = {"schedule"}, value = "latestItem")
    private GroupCalendarEntity latestItem;

    public ScheduleUser getEditorItem() {
        return editorItem;
    }

    public GroupCalendarEntity getLatestItem() {
        return latestItem;
    }

    public void setEditorItem(ScheduleUser editorItem) {
        this.editorItem = editorItem;
    }

    public void setLatestItem(GroupCalendarEntity latestItem) {
        this.latestItem = latestItem;
    }
}

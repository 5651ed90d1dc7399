package com.sollerix.coco.groupcalendar;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model; each field also accepts the shorter JSON key "editor" or "schedule".
 */
public class ResponseItem {
    @SerializedName(alternate = {"editor"}, value = "editorItem")
    private EditorItem editorItem;
    @SerializedName(alternate = {"schedule"}, value = "latestItem")
    private GroupCalendarEntity latestItem;

    public EditorItem getEditorItem() {
        return editorItem;
    }

    public GroupCalendarEntity getLatestItem() {
        return latestItem;
    }

    public void setEditorItem(EditorItem editorItem) {
        this.editorItem = editorItem;
    }

    public void setLatestItem(GroupCalendarEntity latestItem) {
        this.latestItem = latestItem;
    }
}

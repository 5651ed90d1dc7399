/*
 * Gson model of one deleted item, read from the JSON keys id, title and viewTime; the adapter
 * shows the title and time and sends noteId with a restore request.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import com.google.gson.annotations.SerializedName;

public class DeletedNoteItem {
    @SerializedName("id")
    long noteId;
    @SerializedName("title")
    String noteTitle;
    @SerializedName("viewTime")
    String viewTime;

    public String getViewTime() {
        return viewTime;
    }

    public long getNoteId() {
        return noteId;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

}

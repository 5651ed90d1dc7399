/*
 * Gson target for one page of a trash list reply: its state, whether more pages exist, and the
 * items on that page.
 */
package com.sollerix.coco.mvp.more.vip.deletedschedulenote;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DelScheduleNoteBean {
    @SerializedName("hasMore")
    boolean hasMore;
    @SerializedName("state")
    String state;
    @SerializedName("data")
    ArrayList<DeletedNoteItem> data;
}

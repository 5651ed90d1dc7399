package com.sollerix.coco.manager;

import java.io.Serializable;

/**
 * One day of the official holiday plan: its date ("yyyy-MM-dd"), its status (rest day, working
 * day...) and its remark. HolidayManager keeps them serialized in its cache file.
 */
public class HolidayModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String date;
    private int status;
    private String title;

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

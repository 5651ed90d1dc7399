/*
 * Adds a single long timestamp, stored and returned unchanged, to the shared item fields.
 */
package com.sollerix.coco.InfoList;

public class TimedInfoItem extends InfoItem {
    long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}

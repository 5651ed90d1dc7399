package com.sollerix.coco.mvp.schedule.groupschedulepreview;

/**
 * Empty interface with no methods, so implementing it adds no obligations.
 */
public interface GroupSchedulePreviewEvents {
}

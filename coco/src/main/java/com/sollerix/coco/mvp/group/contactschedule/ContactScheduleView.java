/*
 * Callbacks through which loaded schedules, the cover image, a detail intent or a failure code are
 * pushed to the screen.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.content.Intent;

import com.sollerix.coco.mvp.group.data.ContactSchedule;

import java.util.List;

public interface ContactScheduleView {
    void showSchedules(List<ContactSchedule> schedules);

    void onFailure(int reason);

    void showScheduleDetail(Intent intent);

    void showCoverImage(String imageUrl);
}

/*
 * Mediates between the view and the model. List loads go through the model with a
 * ScheduleLoadListener that forwards the results to the view. Detail loads run a
 * ScheduleDetailLoader, which reads the view and context fields of this presenter directly.
 */
package com.sollerix.coco.mvp.group.contactschedule;

import android.content.Context;

import com.sollerix.coco.R;

public class ContactSchedulePresenter {
    ContactScheduleView view;
    Context context;
    private ContactScheduleModel model;

    public ContactSchedulePresenter(ContactScheduleView view, Context context) {
        this.context = context;
        this.model = new ContactScheduleModel(context);
        this.view = view;
    }

    public void loadSchedules(String url, long userId) {
        model.loadSchedules(url, userId, new ScheduleLoadListener(this));
    }

    public void loadScheduleDetail(String uuid, long cid) {
        new ScheduleDetailLoader(this, context, cid, uuid)
                .setMessage(R.string.wait)
                .execute();
    }
}

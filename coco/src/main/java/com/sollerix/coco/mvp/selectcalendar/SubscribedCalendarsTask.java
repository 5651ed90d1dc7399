/*
 * Background fetch of the user's subscribed calendars for the presenter. doInBackground downloads
 * the JSON, caches the raw text in GroupPrefs when it parses, and keeps only access types 2 and 3.
 * dismissDialog then applies the result to the presenter's shared list. A null result, from an
 * empty reply or a failed parse, shows the server error toast and leaves the list unchanged.
 */
package com.sollerix.coco.mvp.selectcalendar;

import android.content.Context;
import android.text.TextUtils;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.group.data.GroupDataResponse;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

class SubscribedCalendarsTask extends ProgressDialogTask<String, String, List<SelectCalendarItem>> {

    final SelectCalendarPresenterImpl presenter;

    SubscribedCalendarsTask(SelectCalendarPresenterImpl presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected List<SelectCalendarItem> doInBackground(String... strings) {
        String url = "https://calendar-service.example/group/subscribeCalendars.do";
        // An empty or null reply returns null, which dismissDialog turns into the error toast.
        String responseText = NetUtils.httpGet(presenter.context, url);

        if (TextUtils.isEmpty(responseText)) {
            return null;
        }

        GroupDataResponse<List<SelectCalendarItem>> response = null;
        try {
            Type type = new SubscribedCalendarsTypeToken(this).getType();
            response = presenter.gson.fromJson(responseText, type);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (null != response && null != response.getData()) {
            List<SelectCalendarItem> responseItems = response.getData();
            // The unfiltered response text is cached, so loadLocalCalendars applies the same
            // access-type filter on the next start.
            presenter.preferences.setList(responseText);
            Iterator<SelectCalendarItem> iterator = responseItems.iterator();
            while (iterator.hasNext()) {
                SelectCalendarItem item = iterator.next();
                if (item.getAccessType() != 2 && item.getAccessType() != 3) {
                    iterator.remove();
                }
            }
            return responseItems;
        }
        return null;
    }

    @Override
    protected void dismissDialog(List<SelectCalendarItem> response) {
        super.dismissDialog(response);

        if (null == response) {
            presenter.view.showToast(getContext().getString(R.string.error_server));
        } else {
            // keep the first entry, replace everything after it with the loaded calendars
            SelectCalendarItem selectedItem = presenter.calendarItems.get(0);
            presenter.calendarItems.clear();
            presenter.calendarItems.add(selectedItem);
            // Row 0 is kept so the primary calendar survives; a row inserted by onCalendarCreated
            // is dropped unless the server also returns it.
            presenter.calendarItems.addAll(response);
            presenter.refreshList();
        }
    }
}

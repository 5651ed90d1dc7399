/*
 * Loads the membership end date and turns it into the paid-status row. The string from the
 * endpoint chosen by presenter.vip comes through the dismissDialog override to handleResponse,
 * which parses endDate as yyyy-MM-dd. It builds a title with a remaining-days suffix, stores it as
 * presenter.paidItem of type 4, redraws through buildItems and saves the end time to VipPrefs.
 * VipPresenter starts this task only when the stored member flag for the current mode is set.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.Context;

import com.funambol.util.r;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeItem;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class EndDateTask extends ProgressDialogTask {
    final VipPresenter presenter;

    EndDateTask(VipPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchEndDate((Void[]) params);
    }

    protected void handleResponse(String result) {
        super.dismissDialog(result);
        if (!r.a(result)) {
            try {
                JSONObject object = new JSONObject(result);
                if (object.has("state") && object.getString("state").equals("ok") && object.has("endDate")) {
                    String str = object.getString("endDate");
                    // SimpleDateFormat parses in the default time zone, so end is local midnight
                    // at the start of that day. A malformed value throws ParseException, and
                    // nothing is updated.
                    Date end = new SimpleDateFormat("yyyy-MM-dd").parse(str);
                    String title = "会员有效期至：" + str;
                    int days = DateUtils.getDaysBetweenDates(new Date(), end);
                    // The suffix depends on the day count: 5 gives "(还有5天)", 0 gives the due-today
                    // note, and a negative count leaves the title without a suffix.
                    if (days > 0) {
                        title = title + " (还有" + days + "天)";
                    } else if (days == 0) {
                        title = title + " (今天到期)";
                    }
                    presenter.paidItem = new SupportWeItem();
                    presenter.paidItem.setType(4);
                    presenter.paidItem.setTitle(title);
                    // paidItem must be set before this call; buildItems adds it only when the
                    // member flag is set and the network is available.
                    presenter.view.showSupportItems(presenter.buildItems());
                    // Stored as the epoch milliseconds of that local midnight.
                    presenter.memberManager.setExpiredTime(end.getTime());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void dismissDialog(Object result) {
        handleResponse((String) result);
    }

    protected String fetchEndDate(Void... params) {
        String url = "https://api.calendar.example/account/getMigoEndDate.do";
        if (presenter.vip) {
            url = "https://api.calendar.example/account/getYhouseEndDate.do";
        }
        return NetUtils.httpGet(presenter.context, url);
    }
}

/*
 * Handles the today button in two ways. If the selected date is already today and the host
 * activity supplies an ad item, it opens the ad's link. Otherwise it resets selectedDate to the
 * start of today and refreshes the week view, header, title and ads in the same way a date pick
 * does.
 */
package com.sollerix.coco.mvp.calendarviews.weekview;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import app.ads.AdItem;

import com.sollerix.coco.MainTab;
import com.sollerix.coco.nd.DateUtils;
import com.sollerix.coco.schedule.HuodongWebView;

import java.util.Calendar;

class TodayButtonClickListener implements View.OnClickListener {
    final WeekViewFragment fragment;

    TodayButtonClickListener(WeekViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AdItem tadItem = null;
        // The cast requires the host to be MainTab. A detached fragment returns null here, which
        // leaves tadItem null and takes the reset branch.
        MainTab activity = (MainTab) fragment.getActivity();
        if (activity != null)
            tadItem = activity.getAdProvider();
        if (tadItem != null && DateUtils.isToday(fragment.selectedDate)){
            // With today selected and an empty link, a click does nothing.
            if(!TextUtils.isEmpty(tadItem.getLinkUrl())) {
                // An openWith value of 2 hands the link to whichever app handles ACTION_VIEW; any
                // other value opens it in HuodongWebView with the URL and the ad flag set.
                if(tadItem.getOpenWith() == 2){
                    Uri uri = Uri.parse(tadItem.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    fragment.startActivity(intent);
                }else{
                    Intent i = new Intent();
                    i.putExtra("url",tadItem.getLinkUrl());
                    i.putExtra("extra_is_show_ad", true);
                    i.setClass(fragment.context, HuodongWebView.class);
                    fragment.startActivity(i);
                }
            }
        } else {
            Calendar formerSelectedDate = fragment.selectedDate;
            fragment.selectedDate = WeekViewFragment.startOfToday();
            // Events are reloaded only when today falls in a different month from the previous
            // selection.
            if (!DateUtils.isSameMonth(fragment.selectedDate, formerSelectedDate)) {
                fragment.loadEvents();
            }
            fragment.weekView.goToDate(fragment.selectedDate);
            fragment.headerView.onCalendarChanged(fragment.selectedDate);
            fragment.titleText.setText(fragment.monthFormat.format(fragment.selectedDate.getTime()));
            fragment.refreshAdViews();
        }
    }
}

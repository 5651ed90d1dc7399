/*
 * Opens a fixed credit information page inside HuodongWebView when the about screen's link is
 * clicked, passing the address under the same "url" extra the other listeners use.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

class CalendarAboutWebListener implements View.OnClickListener {

    final CalendarAbout calendarAbout;

    CalendarAboutWebListener(CalendarAbout calendarAbout) {
        this.calendarAbout = calendarAbout;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(calendarAbout, HuodongWebView.class);
        intent.putExtra("url", "https://credit.szfw.org/CX201901232380121360789.html");
        calendarAbout.startActivity(intent);
    }


}

/*
 * Sends the user to the app's store listing through a VIEW intent with a market scheme, and logs a
 * rate event.
 */
package com.sollerix.coco;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

// open market page on click
class CalendarRateClickListener implements View.OnClickListener {
    final CalendarAbout about;

    CalendarRateClickListener(CalendarAbout about) {
        this.about = about;
    }

    @Override
    public void onClick(View v) {
        try {
            about.startActivity(new Intent("android.intent.action.VIEW",
                    Uri.parse("market://details?id=com.sollerix.coco")));
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(about, R.string.play_not_installed_warning, Toast.LENGTH_LONG).show();
        }
        // The event is logged whether or not the store opened.
        MobclickAgent.onEvent(about, "600_CalendarAboutt", "去评价");
    }
}

/*
 * Opens the traffic restriction page in the in-app web view for the adapter's current date and the
 * city code held in the item's footer, logging an analytics event first.
 */
package com.sollerix.coco.InfoList;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

import java.text.SimpleDateFormat;

//点击打开“限行”
class TrafficLimitClickListener implements View.OnClickListener {
    RichInfoItem item;
    InfoListItemAdapter adapter;

    TrafficLimitClickListener(InfoListItemAdapter infoListItemAdapter, RichInfoItem infoItem) {
        adapter = infoListItemAdapter;
        item = infoItem;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "621_PersonalListView", "看今天·限行");
        // Formats with the device's default time zone and locale, giving a zero-padded
        // year-month-day string with hyphens for the date parameter.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = simpleDateFormat.format(adapter.calendar.getTime());
        String url = "https://www.app-host.example/traffic/detail.do?citycode="
                + item.getFooter() + "&date=" + date;
        Intent webViewIntent = new Intent(adapter.context, HuodongWebView.class);
        webViewIntent.putExtra("url", url);
        adapter.context.startActivity(webViewIntent);
    }
}

/*
 * Hosts event web pages inside CocoPayWebActivity. Every page load carries headers from
 * EncryptUtils built from the device id and account token, which onCreate caches. loadPayUrl
 * passes http and https links to the superclass. It handles the jumpEvent, openEvent and unOrder
 * custom links itself and hands any other scheme to the system. openHuodongSchedule turns a JSON
 * reply into a HuodongScheduleActivity launch, passing the schedule, order and event as extras.
 */
package com.sollerix.coco.schedule;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.R;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.data.DeviceInfo;
import com.sollerix.coco.pay.CocoPayWebActivity;
import com.sollerix.coco.utils.EncryptUtils;
import com.sollerix.coco.utils.LogUtils;

import org.json.JSONObject;

public class NewHuodongWebView extends CocoPayWebActivity {

    /**
     * deviceId and accountToken are cached in onCreate and reused for the headers of every later
     * load, including those from onNewIntent and jumpEvent.
     */
    private String deviceId;
    private String accountToken;

    Handler handler = new OpenScheduleHandler(this);

    // Set from the "isHoliday" extra, which no screen in the tree sends; nothing says what the
    // mode would change on the page, so it is only kept.
    boolean isHoliday;

    void updateHolidayMode(boolean holiday) {
        isHoliday = holiday;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values must be set before the first loadUrl below, because they feed its headers.
        deviceId = new DeviceInfo(this).getDeviceId();
        accountToken = new AccountManager(this).getAccount().getToken();

        ImageView close = (ImageView) findViewById(R.id.shareButton);
        close.setImageDrawable(getResources().getDrawable(R.drawable.publiccalendar_back));
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new CloseClickListener(this));

        Button about = (Button) findViewById(R.id.addButton);
        about.setOnClickListener(new AddButtonClickListener(this));

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        if (intent.hasExtra("isHoliday")) {
            isHoliday = intent.getBooleanExtra("isHoliday", false);
            updateHolidayMode(isHoliday);
        }
        if (url != null)
            webView.loadUrl(url, EncryptUtils.createHeaders(url, deviceId, accountToken));
    }

    /**
     * Acts only when "state" equals "ok", and then reads the "s", "o" and "e" objects. The "o" and
     * "e" objects become the "order" and "event" extras that HuodongScheduleActivity parses. Any
     * failure is printed and nothing is launched.
     */
    void openHuodongSchedule(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getString("state").equals("ok")) {
                JSONObject json = object.getJSONObject("s");
                Schedule schedule = com.sollerix.android.calendar365.calendar.ScheduleUtils.parseSchedule(json.toString());
                Intent intent2Schedule;

                intent2Schedule = new Intent(getBaseContext(), HuodongScheduleActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required because the launch goes through the base
                // context rather than through this activity.
                intent2Schedule.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent2Schedule.putExtra("schedule", (Parcelable) schedule);
                intent2Schedule.putExtra("order", object.getJSONObject("o").toString());
                intent2Schedule.putExtra("event", object.getJSONObject("e").toString());

                getBaseContext().startActivity(intent2Schedule);


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean loadPayUrl(WebView view, String url) {

        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
            return super.loadPayUrl(view, url);
        } else if (url.startsWith("coco://365rili.com/jumpEvent")) {
            url = "http://" + uri.getQueryParameter("url");
            view.loadUrl(url, EncryptUtils.createHeaders(url, deviceId, accountToken));
            setResult(RESULT_OK);
        } else if (url.startsWith("coco://365rili.com/openEvent")) {
            // back=1 finishes this screen before the event is looked up, so the event can still
            // open after this page closes.
            if (uri.getQueryParameter("back") != null
                    && Integer.valueOf(uri
                    .getQueryParameter("back")) == 1) {
                finish();
            }
            if (url.contains("eventId")) {
                openEventFromUrl(uri);
            }
        } else if (url.startsWith("coco://365rili.com/unOrder")) {
            if (uri.getQueryParameter("back") != null
                    && Integer.valueOf(uri.getQueryParameter("back")) == 1) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            // Any other scheme goes to the system; when no app can handle it, the link is dropped
            // silently.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException noAppException) {
            }
        }
        // true tells the web view that every non-http link has been handled here.
        return true;
    }


    private void openEventFromUrl(Uri uri) {
        // The eventId parameter is parsed as an Integer and passed to FetchEventThread, which runs
        // on its own thread.
        final Integer eventid = Integer.valueOf(uri
                .getQueryParameter("eventId"));

        LogUtils.log("HuodongWebView", "parseEventId", "eventid  =  " + eventid);
        new FetchEventThread(this, eventid).start();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        String url = intent.getStringExtra("url");

        // A new intent reloads the page only when it carries "orderId" and com.funambol.util.v.a
        // returns false for its url.
        if (intent.hasExtra("orderId") && !com.funambol.util.v.a(url)) {
            webView.loadUrl(url, EncryptUtils.createHeaders(url, deviceId, accountToken));

        }


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.loadUrl("about:blank");
        finish();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    /**
     * Reads the page's back URL. "quit" closes the screen. "back" or an empty value steps back in
     * history, or closes when there is no history. Any other value is loaded once and then
     * cleared.
     */
    final void handleBackPress() {
        if (webView.getBackUrl().equals("quit")) {
            webView.loadUrl("about:blank");
            finish();
        } else if (webView.getBackUrl().equals("back")
                || webView.getBackUrl().equals("")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                webView.loadUrl("about:blank");
                finish();
            }
        } else if (!webView.getBackUrl().equals("")) {
            webView.loadUrl(webView.getBackUrl());
            webView.setBackUrl("");

        } else {
            webView.loadUrl("about:blank");
            finish();
        }
    }
}

package com.sollerix.coco;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

/**
 * Opens the cached splash image's link: openWith 2 in the system browser, any other value in
 * HuodongWebView. Login is finished, so leaving the page does not return to the splash screen.
 */
class SplashImageClickListener implements View.OnClickListener {
    final Login login;

    SplashImageClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        if (login.splashAd == null || login.splashAd.clickUrl == null) {
            return;
        }
        Intent intent;
        if (login.splashAd.openWith == 2) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(login.splashAd.clickUrl));
        } else {
            intent = new Intent(login, HuodongWebView.class);
            intent.putExtra("url", login.splashAd.clickUrl);
            intent.putExtra("extra_is_show_ad", true);
        }
        login.startActivity(intent);
        login.finish();
    }
}

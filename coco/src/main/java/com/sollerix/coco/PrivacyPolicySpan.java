package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollerix.coco.schedule.HuodongWebView;

/**
 * Clickable span that opens the privacy page inside the in-app web view.
 */
class PrivacyPolicySpan extends ClickableSpan {
    final MainTab tab;

    PrivacyPolicySpan(MainTab mainTab) {
        this.tab = mainTab;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.tab, HuodongWebView.class);
        intent.putExtra("url", "https://www.appservice.example/pages/userAgreement.html");
        this.tab.startActivity(intent);
    }

    /**
     * Replaces the default link look: fixed blue color and no underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.argb(255, 66, 173, 218));
        ds.setUnderlineText(false);
    }
}

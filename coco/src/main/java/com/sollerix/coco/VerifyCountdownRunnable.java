/*
 * Updates the verify screen's hint on each countdown tick. Above zero seconds it shows the
 * remaining time in colored text. At zero or below it switches to a help message with a tappable
 * span and cancels the countdown timer.
 */
package com.sollerix.coco;

import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;

class VerifyCountdownRunnable implements Runnable {
    final VerifyActivity.VerifyCountdownHolder task;

    VerifyCountdownRunnable(VerifyActivity.VerifyCountdownHolder task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.outer.countdownSeconds <= 0) {
            Spanned spanned = Html.fromHtml("如没有收到验证码，请检查手机号<br>是否正确后，点击此处重新获取验证码<br>每天只能发送5条验证信息");
            VerifyActivity.VerifyHelpSpan helpSpan = task.outer.new VerifyHelpSpan();
            ((Spannable)spanned).setSpan(helpSpan, 22, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            task.outer.hintText.setText(spanned);
            // LinkMovementMethod is what routes taps on the text to clickable spans in it.
            task.outer.hintText.setMovementMethod(LinkMovementMethod.getInstance());
            task.outer.countdownTimer.cancel();
        } else {
            String format = task.outer.getString(R.string.verify_sent_success);
            task.outer.hintText.setText(Html.fromHtml(String.format(format, "<font color=\"#35aceb\">" + task.outer.countdownSeconds + "s</font>")));
        }
    }
}

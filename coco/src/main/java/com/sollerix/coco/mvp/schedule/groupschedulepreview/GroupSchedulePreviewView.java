/*
 * Declares the calls the presenter side makes on the group preview screen. ScheduleLoadCallback
 * pairs showContent with hideError and hideContent with showError, and may call openWebPage before
 * finishing. ScheduleDeleteCallback uses navigateToGroupCalendar or showRemovedDialog.
 */
package com.sollerix.coco.mvp.schedule.groupschedulepreview;

import android.content.Intent;
import android.graphics.Bitmap;

import com.sollerix.coco.mvp.schedule.schedulepreview.PreviewView;

/**
 * Screen contract for the group schedule preview on top of PreviewView. setJoinButton takes its
 * color as a packed ARGB int.
 */
public interface GroupSchedulePreviewView extends PreviewView {
    void hideError();
    void hideContent();
    void navigateToGroupCalendar(Intent intent);
    void refreshView2();
    void showContent();
    void showRateDialog();
    void openEditor(Intent intent);
    void openWebPage(Intent intent);
    void showRemovedDialog();
    void showCover(Bitmap bitmap, boolean visible);
    /**
     * MemberListCallback passes the fully opaque value 0xff888e92 with its joined label and then
     * disables the button through setJoinButtonEnabled(false).
     */
    void setJoinButton(String text, int color);
    void setJoinButtonEnabled(boolean enabled);
    void hideBottomBar();
    void showToast(String text);
    void showError(String message);
    void setTitleText(String title);
    void showCountdownOff();
    void updateFooter();
    void showLoading();
    void showBanner(String text);
    void hideBanner();
    void showActivityEntry();
    void hideActivityEntry();
    void showCover(String text);
    void showSearchMode();
    void showManagerActions();
    void showMemberActions();
    void startCalendarActivity(Intent intent);
}

package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.Intent;

import com.sollerix.coco.data.schedule.model.StringPair;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.schedule.ScheduleContacts;

import java.util.List;

/**
 * Screen contract for the schedule preview. The callbacks and listeners in this package drive it
 * through the presenter, and it hands intents, permission requests and dialogs back to the
 * platform.
 */
public interface PreviewView {
    void showLoadingDialog();
    void hideProgress();
    void showMessage(String message);
    void finish();

    void showLocation(String location);
    void showRepeat(String repeat);
    void showAlarmTime(String alarm);
    void showTitle(String title);
    void showDate(String date);
    void showLink(String url);
    void showCalendarName(String name);
    void showInviteUrl(String url);
    void showHint(String hint);
    void showTag(String tagName);
    void setSubtitle(String subtitle);
    void setEditable(boolean editable);

    /**
     * ScheduleReloadCallback fills showDelete from the user preference isTimezone, and userId from
     * the presenter.
     */
    void showParticipants(ScheduleContacts contacts, long userId, boolean showDelete);
    void showAlarms(List<ScheduleImage> alarms);
    void showEmpty();

    /**
     * The selected argument is an index into items.
     */
    void showAlertDialog(String title, String message, String[] items, int selected);
    void showCalendars(List<StringPair> calendars);

    void startActivityForResultOf(Intent intent, int requestCode, boolean replace);
    void handleResult(int resultCode, Intent data);

    void showButtons();
    void hideButtons();
    void updateMenu();

    void onSaveClicked();
    void onShareClicked();
    void onImageClick();
    void refreshSchedule();
    void resetView();
    void onLinkOpen();
    void onRepeatSelected();
    void onCalendarOpen();
    void openCalendar(Intent intent);
    void shareIntent(Intent intent);
    void openLink(Intent intent);
    void showSchedule(PreviewPresenter presenter);

    void onDeleteConfirmed();
    void onSetAlarm();

    void onInviteClicked();
    /**
     * The requestCode comes back with the permission result, so the caller's result handling has
     * to check that same code.
     */
    void requestPermissionsAt(String[] permissions, int requestCode);

    void openIntent(Intent intent);
    void startIntent(Intent intent);
    void launchIntent(Intent intent);
    void forwardIntent(Intent intent);


    void dismissDialog();
    void sendIntent(Intent intent);
    void enableShare();
    void disableShare();

    void startShareActivity(Intent intent);
    void openEditor();
    void clearContent();
    void hideCompletionToggle();
    void refreshView();
    void showToast(String message);
    void onReturn();
}

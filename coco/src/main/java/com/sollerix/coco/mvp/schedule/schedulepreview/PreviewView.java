/*
 * Lists everything the schedule preview presenter can ask of its screen: showing or hiding each
 * section, showing dialogs and toasts, and launching other screens with prepared intents. The
 * presenter keeps this view, and the callbacks reach it through the presenter, for example
 * ScheduleLoadCallback, ParticipantsLoadCallback and InviteShareCallback. setPresenter links the
 * presenter back to the screen.
 */
package com.sollerix.coco.mvp.schedule.schedulepreview;

import android.content.Intent;

import com.sollerix.coco.data.schedule.model.StringPair;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.schedule.ScheduleContacts;

import java.util.List;

public interface PreviewView {
    /**
     * ParticipantsLoadCallback calls this after a failed load, but only when the presenter's
     * contacts report size 0.
     */
    void hideParticipantsSection();
    void hideEditButton();
    void showTitleBarText(String message);
    /**
     * ScheduleLoadCallback calls this when the schedule fails to load, which closes the preview.
     */
    void finish();

    void showAddedFromSourceDialog(String sourceName);
    void showUrl(String url);
    void showWechatInviteDialog(String userName);
    void showCalendarName(String calendarName);
    void showDescription(String description);
    void showTime(String time);
    void showCategory(String category);
    void showScheduleTitle(String title);
    /**
     * ParticipantsLoadCallback uses this to show one of two hints about adding participants,
     * depending on the contact count.
     */
    void showHint(String hint);
    void showRepeat(String repeat);
    void showLocation(String location);
    void setEditable(boolean editable);

    /**
     * ParticipantsLoadCallback fills showDelete from the user preference isTimezone, and userId from
     * the presenter.
     */
    void showParticipants(ScheduleContacts contacts, long userId, boolean showDelete);
    void showImages(List<ScheduleImage> images);
    void hideCountdownRow();

    void showAlertDialog(String title, String message, String[] items, int selected);
    void showAlarms(List<StringPair> alarms);

    void startActivityForResultOf(Intent intent, int requestCode, boolean replace);
    void handleResult(int resultCode, Intent data);

    void dismissCountdownHint();
    void hideCountdownArrow();
    void showCountdownOff();

    void hideUrl();
    void onRateRequested();
    void hideImages();
    void showBottomBar();
    void showCountdownOn();
    void showEditButton();
    void showCompleted();
    void hideLocation();
    void openAddParticipant(Intent intent);
    void openScheduleEditor(Intent intent);
    void openGallery(Intent intent);
    void setPresenter(PreviewPresenter presenter);

    void hideParticipants();
    void showCountdownArrow();

    void showCountdownHint();
    /**
     * The index of the picked choice comes back to the presenter's onCheckChoice, so the order of
     * the choices has to match its cases.
     */
    void showCompleteChoiceDialog(String[] choices, int selected);

    void openMapNavigation(Intent intent);
    void openWebView(Intent intent);
    void openUserList(Intent intent);
    void openContactScheduleEditor(Intent intent);


    void hideRepeat();
    /**
     * Receives the finished invite intent from either InviteShareCallback or ShareBitmapCallback,
     * with its "image" extra already set.
     */
    void openShare(Intent intent);
    void hideDescription();
    void hideHint();

    void openLocationDetail(Intent intent);
    void showCountdownUnavailable();
    void hideCategory();
    void hideCompletionToggle();
    void hideBottomBar();
    void showToast(String message);
    void showNotCompleted();
}

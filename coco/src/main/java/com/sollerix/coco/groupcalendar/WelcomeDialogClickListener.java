/*
 * Handles the button on a first-run welcome dialog. It cancels the dialog and turns off the
 * "first_click_welcome_dialog_365" flag in GroupClickPrefs. It then opens
 * GroupSchedulePreviewActivity for one fixed schedule when a network is available, or shows the
 * error_liveschedule toast when it is not.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.mvp.schedule.groupschedulepreview.GroupSchedulePreviewActivity;
import com.sollerix.coco.preferences.GroupClickPrefs;
import com.sollerix.coco.utils.NetworkHelper;

class WelcomeDialogClickListener implements View.OnClickListener{
    final Dialog dialog;
    final GroupCalendarViewFragment fragment;
    final GroupClickPrefs settings;

    WelcomeDialogClickListener(GroupCalendarViewFragment aFragment, Dialog aDialog, GroupClickPrefs aSettings) {
        fragment = aFragment;
        dialog = aDialog;
        settings = aSettings;
    }

    public void onClick(View v) {
        dialog.cancel();
        // The flag is turned off before the network check, so it goes off even when the device is
        // offline.
        settings.setGroupEnabled("first_click_welcome_dialog_365", false);

        // Only the preview needs the network; cancelling the dialog and updating the flag happen
        // either way.
        if (NetworkHelper.isNetworkAvailable(fragment.context)) {
            Intent intent = new Intent(fragment.context,
                    GroupSchedulePreviewActivity.class);
            // These use the same id and uuid extra keys that LatestScheduleItemClickListener passes to
            // GroupSchedulePreviewActivity.
            intent.putExtra("id", 301798999L);
            intent.putExtra("uuid", "d84297b6-7d7b-41a4-9a8f-3bb29be8aa50");

            fragment.startActivity(intent);
        } else {
            Toast.makeText(fragment.context, R.string.error_liveschedule, Toast.LENGTH_SHORT).show();
        }
    }
}

package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.preferences.LocalPicsPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A picture picked in the editor is saved with the schedule, uploaded to the image store and shown in the preview. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleImagesJobTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    @Test
    public void pickedImageIsUploadedAndPreviewed() throws Exception {
        AllEdit edit = CreateScheduleJobTest.openEditorFromDayView();
        GroupServerSupport.register(edit.getApplication(), "alice");
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(edit.getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        ((EditText) edit.findViewById(2131232405)).setText("beach day");
        edit.findViewById(2131230801).performClick(); // add a picture
        CreateScheduleJobTest.through(edit, chooser -> {
            chooser.findViewById(R.id.album).performClick();
            Intent gallery = shadowOf(chooser).getNextStartedActivityForResult().intent;
            shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        });
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        CalendarScheduleStore store = new CalendarScheduleStore(edit);
        Schedule saved = store.searchSchedules("beach day").get(0);
        List<String> pics = saved.getExtend().getPics();
        assertEquals(1, pics.size()); // the picked picture's name, under which it is uploaded
        LocalPicsPrefs local = new LocalPicsPrefs(edit);
        // the receiver's upload takes the local copy off the list once the image store has it
        GroupServerSupport.await(() -> local.getLocalPicsUrl().contains("\"" + saved.getUuid() + "\":[]"));
        assertTrue(local.getLocalPicsUrl().contains("\"" + saved.getUuid() + "\":[]"));

        Intent shown;
        do shown = shadowOf(edit).getNextStartedActivity();
        while (!shown.getComponent().getClassName().equals(SchedulePreviewActivity.class.getName()));
        SchedulePreviewActivity preview = Robolectric.buildActivity(SchedulePreviewActivity.class, shown).setup().get();
        CreateScheduleJobTest.layout();
        assertEquals(1, ((ViewGroup) preview.findViewById(R.id.img_info_b1)).getChildCount());
    }
}

package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.groupcalendar.GroupServerSupport;
import com.sollerix.coco.mvp.schedule.schedulepreview.SchedulePreviewActivity;
import com.sollerix.coco.preferences.LocalPicsPrefs;
import com.sollerix.coco.view.CustomDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** A picture whose upload failed while offline is sent again from the retry dialog; then the group schedule is saved with it and the picture it had. */
    @Test
    public void failedPictureIsRetriedAndSaved() throws Exception {
        ScheduleFragment editor = editorSavedOffline();
        retryOnline(loopback, editor.getActivity());
        assertEquals("kept.jpg", editor.schedule.getExtend().getPics().get(0));
        assertEquals(2, editor.schedule.getExtend().getPics().size());
    }

    /** After the retry dialog is cancelled, saving again while still offline offers the retry again, and it saves both pictures. */
    @Test
    public void cancelledRetrySavesAgain() throws Exception {
        ScheduleFragment editor = editorSavedOffline();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(2131232372).performClick(); // CustomDialog: cancel
        editor.saveChanges();
        GroupServerSupport.await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof CustomDialog);
        retryOnline(loopback, editor.getActivity());
        assertEquals(2, editor.schedule.getExtend().getPics().size());
    }

    /** A group editor holding a stored picture and a picked one, saved offline until the "1张图片上传失败" dialog shows. */
    private ScheduleFragment editorSavedOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GroupServerSupport.register(app, "alice");
        long cid = GroupServerSupport.createGroup(app, "Choir");
        Intent intent = new Intent(app, GroupScheduleActivity.class).putExtra("calendar", cid);
        ScheduleFragment editor = Robolectric.buildActivity(GroupScheduleActivity.class, intent).setup().get().scheduleFragment;
        editor.pics = keptAndPicked(app);
        loopback.server.stop(); // offline: the upload fails
        editor.saveChanges();
        GroupServerSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
        return editor;
    }

    /** Goes online and taps the failure dialog's continue, until the saved schedule is opened and the editing screen closes. */
    public static void retryOnline(LoopbackServer loopback, Activity screen) throws Exception {
        loopback.restart();
        ShadowDialog.getLatestDialog().findViewById(2131232471).performClick(); // CustomDialog: continue
        GroupServerSupport.await(screen::isFinishing); // the save's answer comes back before the test ends
        assertTrue(screen.isFinishing());
    }

    /** A stored picture and a picked one, as the picture picker hands them back. */
    public static ArrayList<ScheduleImage> keptAndPicked(Application app) throws Exception {
        ScheduleImage kept = new ScheduleImage();
        kept.visible = 0;
        kept.title = "http://imgs.server.example/schedule_pics/default/kept.jpg";
        ScheduleImage added = new ScheduleImage();
        File picked = new File(app.getCacheDir(), "late.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        added.imageUrl = picked.getPath();
        return new ArrayList<>(Arrays.asList(kept, added));
    }
}

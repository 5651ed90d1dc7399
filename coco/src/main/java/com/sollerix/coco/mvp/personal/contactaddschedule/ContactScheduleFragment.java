/*
 * Adapts the schedule editor to a schedule created from a contact list. Each override falls back
 * to ScheduleFragment unless the schedule is in localCalendarId and has participants. In that case
 * a new schedule goes from saveEdits to saveDraftLocal, which either saves at once through
 * uploadPicsAndSave or uploads the visible pictures through uploadPictures. UploadResultCallback
 * then fills uploadedPaths and failedPaths and triggers the save once every picture is accounted
 * for. Existing schedules are saved directly in saveEdits, and handleBack asks for confirmation
 * before discarding edits.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.ScheduleImage;
import com.sollerix.coco.schedule.ScheduleFragment;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ContactScheduleFragment extends ScheduleFragment {

    private ArrayList<String> selectedPaths;
    /**
     * Stored picture names gathered for the save; uploadPicsAndSave copies them into the
     * schedule's picture list.
     */
    List<String> uploadedPaths = new ArrayList<>();
    List<String> failedPaths = new ArrayList<>();

    boolean saving = false;
    ProgressDialog progressDialog = null;

    // Puts the uploaded picture paths into the schedule and starts saving it
    final void uploadPicsAndSave() {

        this.schedule.getExtend().getPics().clear();
        for (String path : uploadedPaths) {
            schedule.getExtend().getPics().add(path);
        }
        // Built once and reused on later saves. It is shown only while the activity is alive, but
        // the save task below starts either way.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), 2131624336);
            progressDialog.setMessage("正在保存");
            progressDialog.setCanceledOnTouchOutside(true);
        }
        if (ScreenUtils.isActivityAlive(getActivity()))
            progressDialog.show();

        new SaveScheduleTask(this, getActivity())
                .setTitle(R.string.please_wait)
                .setMessage(R.string.operating)
                .setCancelable(false)
                .execute(new String[0]);
    }

    @Override
    public void checkCalendarExists() {
        Intent intent = getActivity().getIntent();
        // Only a new schedule needs the contact_list extra; without it the activity finishes and
        // the superclass check is skipped. The contacts become the participants, which sends the
        // overrides below down their contact path.
        if (intent != null && isNewSchedule()) {
            ArrayList contacts = (ArrayList) intent.getSerializableExtra("contact_list");
            if (contacts == null) {
                getActivity().finish();
                return;
            }
            this.participants.addAll(contacts);
        }
        super.checkCalendarExists();
    }

    @Override
    public void saveDraftLocal() {

        // Same gate as the other overrides: a schedule outside localCalendarId, or one with no
        // participants, uses the superclass behavior.
        if (schedule.getCalendarId() != localCalendarId
                || participants.size() == 0) {
            super.saveDraftLocal();
            return;
        }

        // Rebuilt on every call, so earlier selections, collected names and failures never carry
        // over; only the retry dialog keeps them.
        selectedPaths = new ArrayList<>();
        uploadedPaths.clear();
        failedPaths.clear();

        int lastOrder = 0;

        // Pictures with visible == 1 still need uploading, so their imageUrl values are queued.
        if (pics != null) {
            for (int i = 0; i < pics.size(); i++) {
                if (pics.get(i).visible == 1) {
                    selectedPaths.add(pics.get(i).imageUrl);
                }
                lastOrder = Math.max(lastOrder, pics.get(i).sortOrder);
            }
        }

        JSONArray pictureJsonDeleteArray = new JSONArray();

        // The delete array is created empty just above, so this branch depends only on whether any
        // visible picture was queued.
        if (selectedPaths.size() <= 0 && pictureJsonDeleteArray.length() <= 0) {
            if (pics != null && pics.size() > 0) {
                for (int i = 0; i < pics.size(); i ++) {
                    ScheduleImage p = pics.get(i);
                    if (p != null && p.visible == 0) {
                        String title = p.title;
                        // Hidden pictures count as already stored. The name is the title minus its
                        // first 49 characters, so a 60-character title yields its last 11, and the
                        // title must be at least 49 characters long.
                        uploadedPaths.add(title.substring(49, title.length()));
                    }
                }
            }
            uploadPicsAndSave();
        }else {
            uploadPictures(selectedPaths);
        }
    }

    @Override
    public void handleBack() {

        if (schedule.getCalendarId() != localCalendarId
                || participants.size() == 0) {
            super.handleBack();
            return;
        }

        hideKeyboard(titleEdit);

        // With unsaved edits, the user must confirm through ExitDialogListener. Otherwise the
        // activity finishes at once, and for an existing schedule the exit transition is
        // suppressed.
        if (edited) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle("确认退出此次编辑？");
            builder.setMessage("本次编辑的内容将不保存");
            builder.setPositiveButton("退出",
                    new ExitDialogListener(this)
            );
            builder.setNegativeButton("取消", null);
            builder.create().show();
        } else {
            getActivity().finish();
            if (!isNewSchedule()) {
                getActivity().overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void saveEdits() {

        if (schedule.getCalendarId() != localCalendarId
                || participants.size() == 0) {
            super.saveEdits();
            return;
        }
        hideKeyboard(titleEdit);

        // The checks run in order: network, a non-blank title, then a limit of 1000 characters
        // counted before trimming, so 1001 characters that include spaces still show the alert.
        if (!NetworkHelper.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.searching_calendar_apply_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.titleEdit.getText().toString().trim().equals("")) {
            Toast.makeText(getActivity(), getString(R.string.content_not_none), Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.titleEdit.getText().toString().length() > 1000) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setTitle(R.string.alert);
            builder.setMessage(getActivity().getString(R.string.richengneirongbunengchaoguo));
            builder.setPositiveButton(R.string.alert_dialog_ok, null);
            builder.create().show();
            return;
        }
        schedule.setTitle(this.titleEdit.getText().toString());
        if (!isNewSchedule()) {

            // When logged in, the picture list is rebuilt from pics: hidden pictures contribute
            // their title and visible ones their imageUrl, each passed through extractFileName.
            if (AccountHelper.isLoginEnabled(getActivity())){
                schedule.getExtend().getPics().clear();
                if (pics != null && pics.size() > 0 && schedule != null) {
                    for (int i = 0; i < pics.size(); i++) {
                        if (pics == null || pics.get(i) == null)
                            continue;
                        if (pics.get(i).visible == 0)
                            schedule.getExtend().getPics().add(extractFileName(pics.get(i).title));
                        else
                            schedule.getExtend().getPics().add(extractFileName(pics.get(i).imageUrl));
                    }
                }
            }

            normalizeStartTime();
            // A modified schedule that carries a done, delete or check-completed mark needs
            // confirmation, because ClearAndSaveDialogListener clears those marks; otherwise the
            // save runs here directly.
            if (modified
                    && (schedule.isDoneBoo() || schedule.isDeleteBoo() || schedule.isCheckCompleted())) {
                CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                builder.setTitle("确定保存对日程的修改吗？");
                builder.setMessage("保存后，之前已标记完成的日程将变更为未标记。");
                builder.setPositiveButton(getActivity().getString(R.string.alert_dialog_ok),
                        new ClearAndSaveDialogListener(this)
                );
                builder.setNegativeButton(R.string.alert_dialog_cancel,
                        new NoOpDialogListener(this)
                );
                builder.create().show();
            } else {
                // Old alarms are removed before the current ones are added, so no stale alarm
                // remains; the result is RESULT_OK when the start time changed and 0 otherwise.
                repeatHelper.deleteAlarmsForSchedule(getActivity(), schedule.getId());
                repeatHelper.addAlarms(getActivity(),
                        alarms,
                        schedule);
                scheduleDao.updateSchedule(schedule);
                getActivity().setResult(startTimeChanged ? Activity.RESULT_OK : 0);
                getActivity().finish();
            }
        } else {
            saveDraftLocal();
        }
    }

    @Override
    public void uploadPictures(List<String> selectedPaths) {

        if (schedule.getCalendarId() != localCalendarId
                || participants.size() == 0) {
            super.uploadPictures(selectedPaths);
            return;
        }

        // An empty list returns without starting a task, so no callback runs and nothing is saved.
        if (selectedPaths.size() == 0)
            return;

        // The callback gets the same list and uses its size as the number of paths pending in this
        // round.
        new UploadImagesTask(getActivity(), selectedPaths, new UploadResultCallback(this, selectedPaths)).execute();
    }
}

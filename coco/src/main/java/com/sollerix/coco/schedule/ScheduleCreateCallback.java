/*
 * Handles the server reply to a schedule save: on state "ok" it reports success to the fragment's
 * saveCallback, clears the stored participant selection and opens the new group schedule by sid
 * and uuid. For a self-invited fragment, opening waits for repeatHelper's sync task, which passes
 * its result to a ScheduleSaveHandler; otherwise it opens at once. A reply that is not ok but
 * carries a reason reports and shows that reason.
 */
package com.sollerix.coco.schedule;

import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.preferences.SelectParticipatePrefs;
import com.sollerix.coco.task.SaveScheduleTask;

import org.json.JSONException;
import org.json.JSONObject;

class ScheduleCreateCallback implements SaveScheduleTask.ResultCallback {

    final ScheduleFragment fragment;

    ScheduleCreateCallback(ScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setResult(String result) {
        // A failed request shows a toast. A JSON parse error is logged, reported to the caller
        // and shown to the user.
        if (!r.a(result)) {
            try {
                JSONObject jsonResult = new JSONObject(result);
                String state = jsonResult.getString("state");
                // A reply whose state is not "ok" and that has no reason falls through both
                // branches, so nothing is reported or shown.
                if (state.equals("ok")) {

                    // 返回给调用fragment的一方，表示创建或保存成功了
                    if (fragment.saveCallback != null)
                        fragment.saveCallback.onSuccess();

                    // getLong and getString throw JSONException when the key is absent, which is
                    // handled by the catch below.
                    final Long sid = jsonResult.getLong("sid");
                    final String uuid = jsonResult.getString("uuid");

                    // 清空参与人
                    if (fragment.getActivity() != null) {
                        SelectParticipatePrefs prefs = new SelectParticipatePrefs(
                                fragment.getActivity()
                        );
                        prefs.clear();
                    }

                    // 先交给 repeatHelper 处理，成功后再打开
                    if (fragment.selfInvited) {
                        fragment.repeatHelper.startSyncTask(
                                fragment.getActivity(),
                                uuid,
                                fragment.schedule.getCalendarId(),
                                new ScheduleSaveHandler(this, sid, uuid)
                        );
                    }
                    // 直接打开
                    else
                        fragment.openGroupSchedule(sid, uuid);
                }
                // 有错误产生，返回原因，并提示用户
                else if (jsonResult.has("reason")) {
                    if (fragment.saveCallback != null)
                        fragment.saveCallback.onFailure(jsonResult.getString("reason"));
                    fragment.showMessage(jsonResult.getString("reason"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (fragment.saveCallback != null)
                    fragment.saveCallback.onFailure("创建日程失败");
                fragment.showMessage("创建日程失败");
            }
        } else {
            // When r.a(result) is true only a toast is shown; saveCallback is not told.
            Toast.makeText(fragment.getActivity(), "创建日程失败", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Sends the invitation of selected users to a schedule as a background request, then reports the
 * outcome with a toast on the calling context. After a reply that is not valid JSON it returns
 * early; otherwise it broadcasts a schedule-update action restricted to the app's own package.
 */
package com.sollerix.coco.mvp.selectparticipator;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class InviteParticipantsTask extends ProgressDialogTask<Void, Void, String> {
    final SelectParticipatorReceive receiver;
    final SelectParticipatorReceive.Request inviteInfo;
    final Context callerContext;

    /**
     * context goes to the progress-dialog superclass, while callerContext is used for the toasts,
     * the broadcast and the network call.
     */
    InviteParticipantsTask(SelectParticipatorReceive receiver, Context context, SelectParticipatorReceive.Request inviteInfo, Context callerContext) {
        super(context);

        this.receiver = receiver;
        this.inviteInfo = inviteInfo;
        this.callerContext = callerContext;
    }

    /**
     * Failure is toasted when r.a(result) holds or the reply's "state" is anything other than
     * "ok". Both cases still reach the broadcast, so listeners refresh either way.
     */
    @Override
    protected void dismissDialog(String result) {
        super.dismissDialog(result);
        if(r.a(result)){
            Toast.makeText(callerContext, "参与者添加日程失败", Toast.LENGTH_SHORT).show();
        }else {
            try {
                JSONObject jObject = new JSONObject(result);
                if(jObject.getString("state").equals("ok")){
                    Toast.makeText(callerContext, "已为参与者添加日程", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(callerContext, "参与者添加日程失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(callerContext, "参与者添加日程失败", Toast.LENGTH_SHORT).show();
                // Skips the update broadcast when the reply could not be parsed.
                return;
            }
        }

        Intent intent = new Intent("coco.action.schedule.update");
        intent.setPackage(callerContext.getPackageName());
        callerContext.sendBroadcast(intent);
    }

    /**
     * Posts the calendar id, schedule uuid and invitee ids as form pairs, and returns
     * NetUtils.request's string unchanged.
     */
    @Override
    protected String doInBackground(Void... voids) {
        java.util.List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("cid", inviteInfo.getCalendarId()));
        params.add(new NameValuePair("uuid", inviteInfo.getUuid()));
        params.add(new NameValuePair("inviteUserIds", inviteInfo.getInviteUserIds()));
        return NetUtils.request(callerContext, "https://calendar-service.example/schedule/invitePersonJoinSchedule.do", params);
    }
}

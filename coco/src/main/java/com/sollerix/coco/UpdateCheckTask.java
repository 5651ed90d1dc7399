package com.sollerix.coco;

import android.content.Context;
import android.os.Handler;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches membership status and, if unused, schedules a tab refresh.
 */
class UpdateCheckTask extends ProgressDialogTask {
    final MainTab tab;

    UpdateCheckTask(MainTab mainTab, Context context) {
        super(context);
        this.tab = mainTab;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return fetchMembershipResponse((Void[]) objArr);
    }

    protected void onMembershipLoaded(String str) {
        super.dismissDialog(str);
        // Skips parsing when the response fails the r.a check.
        if (!r.a(str)) {
            try {
                JSONObject jSONObject = new JSONObject(str);
                // Needs state "ok" and an explicit isUsed false; a missing isUsed key schedules
                // nothing.
                if ("ok".equals(jSONObject.getString("state")) && jSONObject.has("isUsed") && !jSONObject.getBoolean("isUsed")) {
                    // Refreshes 5000 ms later on the current thread's looper.
                    new Handler().postDelayed(new DelayedMemberCheckRunnable(this), 5000L);
                }
            } catch (JSONException e) {
                // Malformed JSON is only logged.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void dismissDialog(Object result) {
        onMembershipLoaded((String) result);
    }

    protected String fetchMembershipResponse(Void... voidArr) {
        return NetUtils.requestString(this.tab, "https://member.example/account/isUserMember.do");
    }
}

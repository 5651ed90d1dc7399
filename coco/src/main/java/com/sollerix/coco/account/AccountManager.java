/*
 * Drives sign-up, phone login, retried sign-up and logout against the server and local stores,
 * using Account for persistence. The three network flows post form parameters plus the device id,
 * then parse a JSON reply whose "state" picks the outcome. On success they copy fields into an
 * Account loaded from preferences and save it, returning "ok"; otherwise they return a localized
 * error message. logout instead resets the stored account and many preference stores in turn, and
 * is refused while a sync is running.
 */
package com.sollerix.coco.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.sync.adapter.SyncHandler;

import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.a.NoteDao;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.DeviceManager;
import com.sollerix.coco.preferences.GroupMsgSettingPrefs;
import com.sollerix.coco.preferences.GroupPrefs;
import com.sollerix.coco.preferences.GuidePrefs;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.preferences.PendingPrefs;
import com.sollerix.coco.preferences.ProtectToolsPrefs;
import com.sollerix.coco.preferences.SyncPrefs;
import com.sollerix.coco.preferences.TopPrefs;
import com.sollerix.coco.preferences.UserPrefs;
import com.sollerix.coco.preferences.VipPrefs;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.punchtask.PunchTaskPrefs;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import birthday.alarm.BirthdayAlarmManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountManager {
    /**
     * Backs getAccount, saveAccount and every logout step. The sign-up and login methods also take
     * their own Context for network calls, strings and broadcasts, but still load and save the
     * account through this one.
     */
    private Context context;

    public AccountManager(Context context){
        this.context = context;
    }

    /**
     * Empties the whole "syncPref" file with a synchronous commit.
     */
    public void clearSyncPreferences() {
        SharedPreferences.Editor editor = context.getSharedPreferences("syncPref", Context.MODE_MULTI_PROCESS).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Reads a fresh Account from preferences on every call; nothing is cached here, so edits to
     * the returned object persist only through saveAccount.
     */
    public Account getAccount(){
        return Account.loadAccount(this.context);
    }

    /**
     * On sign-up the note table is emptied; otherwise markAllSynced is called with "n" and the
     * current user id. Within logout this runs after a blank Account has been saved, so getAccount
     * gives id 0 at that point.
     */
    private void resetLocalCalendar(boolean isSignUp) {
        NoteDao dao = new NoteDao(this.context);
        if (isSignUp) {
            dao.clearNoteTable();
        } else {
            dao.markAllSynced("n", getAccount().getUserId());
        }
    }

    public boolean saveAccount(Account account){
        return account.saveToPreferences(context);
    }

    /**
     * Returns "ok" on success; any other return is a message for the user. An empty or missing
     * reply gives err_net_unknown, and the states "nouser" and "wrongpass" give their own
     * messages. Any other state, a missing required key such as "userid" or "x-365-http-key", or a
     * non-numeric userid ends in err_net_else. The login broadcast is sent only after the account
     * is saved, since every failure returns first.
     */
    public String signUp(Context context, String username, String password, boolean flag){
        Account account = this.getAccount();
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        params.add(new NameValuePair("username", username));
        params.add(new NameValuePair("password", password));
        params.add(new NameValuePair("deviceId", new DeviceManager(context).getDeviceId()));
        String res = NetUtils.post(context, "https://api.calendar.example/account/signup4clientV4.do", params);
        LogUtils.logMethod("MyAccountManager", "loginAndInit", "res length = " + (res == null ? 0 : res.length()));
        if ((res == null) || (res.length() == 0))
            return context.getString(R.string.err_net_unknown);
        try {
            JSONObject json = new JSONObject(res);
            String state = json.getString("state");
            if (state.equals("nouser"))
                return context.getString(R.string.err_nouser);
            if (state.equals("wrongpass"))
                return context.getString(R.string.err_wrongpass);
            if (!state.equals("ok"))
                return context.getString(R.string.err_net_else);
            // Long.parseLong throws NumberFormatException on a non-numeric id, which the catch
            // turns into err_net_else.
            account.setUserId(Long.parseLong(json.getString("userid")));
            if (json.has("uuid"))
                account.setUuid(json
                        .getString("uuid"));
            if (json.has("calendarID"))
                account.setCalendarId(json
                        .getLong("calendarID"));
            if (json.has("calendarName"))
                account
                        .setPrimaryCalendar(json
                                .getString("calendarName"));
            if (json.has("email"))
                account.setEmail(json.getString("email"));
            account.setHttpToken(json.getString("x-365-http-key"));
            account.setHttpsToken(json.getString("x-365-https-key"));
            account.setAccountName(username);
            // auto_reg must be present and numeric; 1 sets autoReg, and any other number clears
            // it.
            account.setAutoReg(json.getInt("auto_reg") == 1);

            // Runs after the tokens and account name are set, so it overlays only hasGoogle,
            // landray, phone, nick and the linked-service fields; a false result returns before
            // anything is saved.
            if (!account.updateFromJson(json))
                return context.getString(R.string.err_net_else);
            saveAccount(account);
            AccountUtils.fetchPersonDetail(context);
            CrashReport.setUserId(String.valueOf(account.getUserId()));
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.err_net_else);
        }
        // setPackage limits delivery to receivers in this app.
        Intent intent = new Intent("coco.action.after.login");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        LogUtils.logMethod("MyAccountManager", "loginAndInit",
                "COCO_ACTION_AFTER_LOGIN");
        return "ok";
    }

    /**
     * Same return contract as signUp, plus one case: a "failed" state carrying "msg" returns the
     * server's text unchanged. Here updateFromJson runs before the tokens are read. So a reply
     * missing "x-365-http-key" fails after the in-memory account was partly updated, and nothing
     * is saved.
     */
    public String loginByPhone(Context context, String phone, String password){
        Account account = this.getAccount();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("phoneNumber", phone));
        params.add(new NameValuePair("password", password));
        params.add(new NameValuePair("deviceId", new DeviceManager(context).getDeviceId()));
        String res = NetUtils.post(context, "https://api.calendar.example/account/p-login2.do", params);
        if ((res == null) || (res.length() == 0))
            return context.getString(R.string.err_net_unknown);
        try {
            JSONObject json = new JSONObject(res);
            String state = json.getString("state");
            if (state.equals("nouser"))
                return context.getString(R.string.err_nouser);
            if (state.equals("wrongpass"))
                return context.getString(R.string.err_wrongpass);
            else if (state.equals("ok")) {
                account.setUserId(Long.parseLong(json.getString("userid")));
                if (json.has("email"))
                    account.setEmail(json
                            .getString("email"));
                if (!account.updateFromJson(json))
                    return context.getString(R.string.err_net_else);

                account.setHttpToken(json.getString("x-365-http-key"));
                account.setHttpsToken(json.getString("x-365-https-key"));
                // The phone number the user entered replaces any cellphone that updateFromJson
                // copied from the reply.
                account.setPhone(phone);
                account.setAccountName(json.getString("username"));
                account.setAutoReg(json.getInt("auto_reg") == 1);
                if (json.has("nick") && !json.isNull("nick"))
                    account.setNickname(json.getString("nick"));
                // Records the login mode as "365" before saving; signUp and retrySignUp make no
                // such call.
                AccountHelper.saveLoginMode("365", context);
                saveAccount(account);
                AccountUtils.fetchPersonDetail(context);
                CrashReport.setUserId(String.valueOf(account.getUserId()));
            } else if (state.equals("failed") && json.has("msg"))
                    return json.getString("msg");
            else
                return context.getString(R.string.err_net_else);

        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.err_net_else);
        }
        Intent intent = new Intent("coco.action.after.login");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        LogUtils.logMethod("MyAccountManager", "loginByPhone",
                "COCO_ACTION_AFTER_LOGIN");
        return "ok";
    }

    /**
     * While SyncHandler reports a sync in progress, it shows a toast, returns false and changes
     * nothing. Otherwise it first saves a blank Account, so later steps such as resetLocalCalendar
     * read a signed-out account. It then clears each local store in turn and returns true.
     */
    public boolean logout(boolean isSignUp){
        if (SyncHandler.getInstance().isSyncing()) {
            Toast.makeText(this.context, R.string.err_connecting, Toast.LENGTH_LONG).show();
            return false;
        }
        saveAccount(new Account());
        new CalendarScheduleStore(this.context).createDefaultData();
        BirthdayAlarmManager.getInstance(this.context).deleteAllBirthdays();
        resetLocalCalendar(isSignUp);
        AccountHelper.resetLoginMode(this.context);
        new NotifyPrefs(this.context).clear();
        new UserPrefs(this.context).clear();
        new SyncPrefs(this.context).clear();
        GroupSyncPrefs.getInstance(this.context).clear();
        new TopPrefs(this.context).clear();
        new GuidePrefs(this.context).setMyHuodong(false);
        new GroupMsgSettingPrefs(this.context).reset();
        clearSyncPreferences();
        new DeviceManager(this.context).clear();
        new MessageBoxSync(this.context).clearAll();
        new GroupPrefs(this.context).clear();
        new PunchTaskPrefs(this.context).clearAll();
        new PendingPrefs(this.context).clear();
        // Only these three VIP flags are reset, then "coco.action.vip.update" is broadcast so
        // receivers see the cleared values.
        VipPrefs vipPrefs = new VipPrefs(this.context);
        vipPrefs.setTimezone(false);
        vipPrefs.setTimezoneMigu(false);
        vipPrefs.setShowYhouseVip(false);
        this.context.sendBroadcast(new Intent("coco.action.vip.update"));
        new ProtectToolsPrefs(this.context).clear();
        return true;
    }

    /**
     * Sends an existing user id instead of a username. On "ok" it fills and saves the account as
     * signUp does, taking the account name from the reply's "username". Unlike signUp, it sends no
     * login broadcast, fetches no person details and sets no crash-report user id. The return
     * contract is the same.
     */
    public String retrySignUp(Context context, String userid, String password){
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // 属性赋值
        params.add(new NameValuePair("userid", userid));
        params.add(new NameValuePair("password", password));
        params.add(new NameValuePair("deviceId", new DeviceManager(context).getDeviceId()));

        // 网络连接
        String res = NetUtils.post(context, "https://api.calendar.example/account/retrySignup4Coco2.do", params);
        // Loaded only after the network call returns, so it reflects the preferences as they stand
        // then.
        Account account = this.getAccount();

        // 返回处理
        if (res == null || res.length() == 0) {
            return context.getString(R.string.err_net_unknown);
        }
        try {
            JSONObject json = new JSONObject(res);
            String state = json.getString("state");
            if (state.equals("nouser")){
                return context.getString(R.string.err_nouser);
            }
            else if (state.equals("wrongpass")){
                return context.getString(R.string.err_wrongpass);
            }
            else if (state.equals("ok"))
            {
                account.setUserId(Long.parseLong(json.getString("userid")));

                if (json.has("uuid"))
                    account.setUuid(json.getString("uuid"));
                if (json.has("calendarID"))
                    account.setCalendarId(json.getLong("calendarID"));
                if (json.has("calendarName"))
                    account.setPrimaryCalendar(json.getString("calendarName"));
                if (json.has("email"))
                    account.setEmail(json.getString("email"));

                account.setHttpToken(json.getString("x-365-http-key"));
                account.setHttpsToken(json.getString("x-365-https-key"));

                account.setAccountName(json.getString("username"));
                account.setAutoReg(json.getInt("auto_reg") == 1);

                if (!account.updateFromJson(json)) {
                    return context.getString(R.string.err_net_else);
                }

                saveAccount(account);
            }
            else
            {
                return context.getString(R.string.err_net_else);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return context.getString(R.string.err_net_else);
        }

        return "ok";
    }

}

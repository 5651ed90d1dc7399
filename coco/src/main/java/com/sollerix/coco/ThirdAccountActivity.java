/*
 * Shows and edits the signed-in user's profile: avatar, account name, nickname, phone, email, and
 * WeChat and QQ bindings. onCreate sets up the Tencent SDK, creates the AccountManager, wires each
 * row to a listener built in the instance initializer, registers a broadcast receiver and starts a
 * background account refresh. Other screens report back through onActivityResult, where the
 * request code picks a server refresh, a local patch and save of the Account, or the avatar path
 * of pick or capture, crop, then header update. The receiver registered in onCreate is
 * unregistered in onDestroy, which also clears the static accountObserver.
 */
package com.sollerix.coco;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.funambol.util.r;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.MessageManager;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.UserPrefs;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.preferences.DayListPrefs;
import com.sollerix.coco.preferences.DefaultViewPrefs;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.preferences.ThemeCachePrefs;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.UriPathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ThirdAccountActivity extends BaseActivity {

    /**
     * Static, so shared by every instance; set when the after-logout broadcast arrives and reset
     * to null in onDestroy.
     */
    public static ThirdAccountCallback accountObserver;
    ImageView logoView;
    LinearLayout bindingLayout;
    View wxPermissionView;
    View qqPermissionView;
    private TextView accountNameView;
    private TextView nickNameView;
    private TextView weixinView;
    private TextView qqView;
    /**
     * Cleared when request code 9 returns RESULT_OK, just before the rows are rebound.
     */
    boolean refreshing = false;
    private TextView emailView;
    private TextView phoneView;
    private RelativeLayout avatarRow;
    private RelativeLayout accountRow;
    private RelativeLayout nicknameRow;
    private LinearLayout contactLayout;
    private Button actionButton;
    Account account;
    /**
     * Login mode from AccountHelper, compared in bindAccountData against "365", "auto", "weibo"
     * and "qz".
     */
    private String loginType;
    /**
     * Created in onCreate before initViews, because bindAccountData reads the Account from it.
     */
    AccountManager accountLoader;
    String tempPhotoPath;
    IWXAPI wxApi;
    private ThirdAccountCallbackHolder receiver = new ThirdAccountCallbackHolder();
    Tencent tencent;
    /**
     * Taken from the bind_wx extra; when true, a successful request 7 opens MainTab and closes
     * this screen.
     */
    boolean bindWeixin = false;
    /**
     * Permissions still awaited; onRequestPermissionsResult removes each granted one and resumes
     * the action only when the list is empty.
     */
    final List<String> pendingPermissions = new ArrayList<>();
    /**
     * Labels (storage, camera) listed in the missing-permission dialog; a permission absent from
     * this map is left out of that list.
     */
    private Map<String, String> permissionNames = new HashMap<>();
    QqLoginListener qqListener;
    View.OnClickListener bindPhoneListener;
    View.OnClickListener unbindListener;
    View.OnClickListener bindEmailListener;
    View.OnClickListener editNickListener;
    View.OnClickListener avatarListener;
    View.OnClickListener passwordListener;
    View.OnClickListener nicknameListener;
    View.OnClickListener emailListener;
    View.OnClickListener saveListener;

    {
        // The initializer runs before the constructor body, so every listener exists before
        // onCreate wires the rows. Each field holds the class on its line, whatever the field name
        // suggests. For example, bindEmailListener is a BindWeixinListener and editNickListener is
        // a ThirdAccountBindPhoneListener.
        permissionNames.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限");
        permissionNames.put(Manifest.permission.CAMERA, "相机权限");
        qqListener = new ThirdAccountLoginCallback(this);
        bindPhoneListener = new ThirdAccountQqLoginClickListener(this);
        unbindListener = new ThirdAccountClickListener(this);
        bindEmailListener = new BindWeixinListener(this);
        editNickListener = new ThirdAccountBindPhoneListener(this);
        avatarListener = new ThirdAccountMailClickListener(this);
        passwordListener = new ThirdAccountNickClickListener(this);
        nicknameListener = new AvatarClickListener(this);
        emailListener = new ThirdAccountEditClickListener(this);
        saveListener = new ThirdAccountHolder(this);
    }

    /**
     * Crop reports back as request code 103, which starts RestoreBackupTask with the returned
     * path.
     */
    private void openCropper(String path) {
        Intent intent = new Intent(this, Crop.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 103);
    }

    /**
     * Reuses the shared title bar: the back button carries the page title ("personal profile"),
     * reload is hidden and close goes through ThirdAccountCloseClickListener.
     */
    private void setupHeader() {
        ((Button) findViewById(R.id.btn_back)).setText("个人资料");
        ((Button) findViewById(R.id.imageButtonReload)).setVisibility(View.GONE);
        ((Button) findViewById(R.id.imageButtonClose)).setOnClickListener(new ThirdAccountCloseClickListener(this));
    }

    /**
     * Replaces the RESULT_CANCELED set in onCreate so the caller sees RESULT_OK.
     */
    final void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * commit() writes synchronously, so both preference files are empty when it returns; the
     * helper objects then clear day list, default view, links, messages and theme cache.
     */
    final void clearLocalData() {
        getSharedPreferences("calendarList", Context.MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences("isFirst", Context.MODE_PRIVATE).edit().clear().commit();
        new DayListPrefs(this).clear();
        new DefaultViewPrefs(this).clear();
        new LinkPrefs(this).clearLinks();
        new MessageManager(this).deleteAll();
        new ThemeCachePrefs(this).clear();
    }

    /**
     * Replaces the account field with accountLoader.getAccount() and pushes each value into its
     * row. Every row chooses between an unset label and the stored value, and between a bind and
     * an unbind listener. It sets listeners rather than adding them, so repeated calls from
     * initViews and request 9 leave one listener per view.
     */
    final void bindAccountData() {
        account = this.accountLoader.getAccount();
        avatarRow.setOnClickListener(nicknameListener);
        accountRow.setOnClickListener(emailListener);
        loginType = AccountHelper.getLoginMode(this);
        nicknameRow.setVisibility(View.VISIBLE);
        accountRow.setVisibility(View.VISIBLE);
        phoneView.setVisibility(View.VISIBLE);
        emailView.setVisibility(View.VISIBLE);
        if (r.a(account.getEmail())) {
            emailView.setText(R.string.email_unset);
            contactLayout.findViewById(2131230983).setVisibility(View.VISIBLE);
        } else {
            emailView.setText(account.getEmail());
        }
        contactLayout.findViewById(2131231069).setOnClickListener(avatarListener);
        if (account.getNickname() != null && account.getNickname().length() != 0) {
            nickNameView.setText(account.getNickname());
            LogUtils.log("initData ", "mAccount.getNickName() " + account.getNickname());
            LogUtils.log("initData ", "mAccount.getAccountName() " + account.getAccountName());
        } else {
            nickNameView.setText(R.string.no_nickname);
        }
        contactLayout.findViewById(2131233082).setOnClickListener(null);
        accountRow.findViewById(2131230981).setVisibility(View.VISIBLE);
        String phone = account.getPhone();
        contactLayout.findViewById(2131230982).setVisibility(View.VISIBLE);
        if (phone != null && phone.length() > 0) {
            phoneView.setText(phone);
        } else {
            phoneView.setText(R.string.account_unbind);
        }
        contactLayout.findViewById(2131233082).setOnClickListener(editNickListener);
        // The same view gets bindEmailListener (a BindWeixinListener) when the WeChat id branch
        // takes the unset path, and unbindListener otherwise, so a click either starts a bind or
        // an unbind.
        if (r.a(account.getWeixinId())) {
            weixinView.setText(R.string.account_unbind);
            bindingLayout.findViewById(2131230982).setVisibility(View.VISIBLE);
            bindingLayout.findViewById(2131233082).setOnClickListener(bindEmailListener);
        } else {
            weixinView.setText(account.getWeixinName());
            bindingLayout.findViewById(2131230982).setVisibility(View.VISIBLE);
            bindingLayout.findViewById(2131233082).setOnClickListener(unbindListener);
        }
        // Same pattern for QQ: bindPhoneListener, which holds a ThirdAccountQqLoginClickListener,
        // when unbound, and unbindListener when bound.
        if (r.a(account.getQz())) {
            qqView.setText(R.string.account_unbind);
            bindingLayout.findViewById(2131230983).setVisibility(View.VISIBLE);
            bindingLayout.findViewById(2131231069).setOnClickListener(bindPhoneListener);
        } else {
            qqView.setText(account.getQzName());
            bindingLayout.findViewById(2131230983).setVisibility(View.VISIBLE);
            bindingLayout.findViewById(2131231069).setOnClickListener(unbindListener);
        }
        accountNameView.setText(account.getAccountName());
        // Only equals("qz") decides the outcome, since a "qz" value fails the other three tests.
        // For that login type the WeChat label is set again and its row shown.
        if (!loginType.equals("365") && !loginType.equals("auto") && !loginType.equals("weibo")
                && loginType.equals("qz")) {
            if (r.a(account.getWeixinId())) {
                weixinView.setText(R.string.account_unbind);
            } else {
                weixinView.setText(account.getWeixinName());
            }
            bindingLayout.findViewById(2131230982).setVisibility(View.VISIBLE);
        }
        // Runs last so the logo reflects the login mode just read.
        updateAccountLogo();
    }

    /**
     * Finds each row and its inner views, sets fixed titles and the save button listener, then
     * calls bindAccountData. It runs again after every profile edit result and after request 11,
     * re-finding the same views and rebinding the data.
     */
    @SuppressLint("WrongViewCast")
    final void initViews() {
        avatarRow = (RelativeLayout) findViewById(2131232229);
        accountRow = (RelativeLayout) findViewById(2131230765);
        nicknameRow = (RelativeLayout) findViewById(2131232380);
        contactLayout = (LinearLayout) findViewById(2131232462);
        bindingLayout = (LinearLayout) findViewById(2131232519);
        bindingLayout.findViewById(2131232345).setVisibility(View.GONE);
        bindingLayout.findViewById(2131232341).setVisibility(View.GONE);
        ((TextView) avatarRow.findViewById(2131232083)).setText(R.string.logo);
        ((TextView) accountRow.findViewById(2131232083)).setText(R.string.account);
        nicknameRow.setOnClickListener(passwordListener);
        nicknameRow.setFocusable(true);
        nicknameRow.setFocusableInTouchMode(true);
        nicknameRow.findViewById(2131230981).setVisibility(View.VISIBLE);
        ((TextView) nicknameRow.findViewById(2131232083)).setText(R.string.nickname);
        contactLayout.findViewById(2131232345).setVisibility(View.GONE);
        ((TextView) contactLayout.findViewById(2131232346)).setText(R.string.cellphone);
        contactLayout.findViewById(2131232341).setVisibility(View.GONE);
        ((TextView) contactLayout.findViewById(2131232342)).setText(R.string.mail);
        ((TextView) bindingLayout.findViewById(2131232346)).setText(R.string.weixin);
        ((TextView) bindingLayout.findViewById(2131232342)).setText(R.string.tencent);
        actionButton = (Button) findViewById(2131232230);
        actionButton.setOnClickListener(saveListener);
        logoView = (ImageView) avatarRow.findViewById(2131232890);
        accountNameView = (TextView) accountRow.findViewById(2131231197);
        // setTextSize(float) takes sp units.
        accountNameView.setTextSize(13.33F);
        accountNameView.setTextColor(Color.parseColor("#888e92"));
        nickNameView = (TextView) nicknameRow.findViewById(2131231197);
        phoneView = (TextView) contactLayout.findViewById(2131232343);
        emailView = (TextView) contactLayout.findViewById(2131232344);
        weixinView = (TextView) bindingLayout.findViewById(2131232343);
        weixinView.setVisibility(View.VISIBLE);
        qqView = (TextView) bindingLayout.findViewById(2131232344);
        qqView.setVisibility(View.VISIBLE);
        bindAccountData();
    }

    /**
     * Runs RefreshAccountTask behind a non-cancelable progress dialog; called from onCreate and
     * after successful results for requests 6 and 7.
     */
    private void refreshAccountInfo() {
        new RefreshAccountTask(this, this).setCancelable(Boolean.valueOf(false)).setTitle(R.string.please_wait)
                .setMessage(R.string.gathering_account_info).execute(new Void[0]);
    }

    /**
     * Creates the WeChat API object, then unregisters and registers the app id, so each call
     * leaves a fresh registration.
     */
    final void registerWeixin() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.unregisterApp();
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Uses the fixed default background only when the mode is neither "365" nor "auto" and r.a
     * accepts the stored header URL. Otherwise AccountUtils.loadLogo fetches the logo and
     * AccountLogoCallback applies it. Called from bindAccountData and on both receiver actions.
     */
    private void updateAccountLogo() {
        Account current = new AccountManager(this).getAccount();
        String type = AccountHelper.getLoginMode(this);
        LogUtils.log("ThirdAccountActivity ++setAccountLogo", type);
        if (!type.equals("365") && !type.equals("auto") && r.a(new UserPrefs(this).getHeaderUrl())) {
            LogUtils.log("ThirdAccountActivity ++setAccountLogo if", type);
            logoView.setBackgroundResource(2131165541);
        } else {
            AccountUtils.loadLogo(this, new AccountLogoCallback(this, type));
        }
    }

    /**
     * Dispatches on requestCode. Codes 985, 6, 7 and 9 return early, but the edit codes, 11 and
     * the image codes fall through to later checks. A new code must not reuse any of these values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 985 with RESULT_OK closes this screen at once; nothing below runs.
            if (requestCode == 985) {
                finish();
                return;
            } else if (requestCode == 11101) {
                // Request 11101 with RESULT_OK passes the data to Tencent.onActivityResultData,
                // which reports to qqListener; then no other block matches.
                if (qqListener != null)
                    Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
            }
        }
        // Requests 6 and 7: after a successful result, refresh now and again five seconds later,
        // then toast success; any result then returns.
        if (requestCode == 6) {
            if (resultCode == RESULT_OK && data != null) {
                refreshAccountInfo();
                Handler handler = new Handler();
                // The Handler binds to the current thread's looper; onActivityResult runs on the
                // main thread, so the delayed runnable runs there too.
                handler.postDelayed(new DelayedRefreshRunnable(this), 5000);
                Toast.makeText(ThirdAccountActivity.this, R.string.bind_succeed, Toast.LENGTH_SHORT).show();

            }
            return;
        } else if (requestCode == 7) {
            if (resultCode == RESULT_OK && data != null) {
                refreshAccountInfo();
                Handler handler = new Handler();
                handler.postDelayed(new DelayedBindRefreshRunnable(this), 5000);
                Toast.makeText(ThirdAccountActivity.this, R.string.bind_succeed, Toast.LENGTH_SHORT).show();
                if (bindWeixin) {
                    Intent aIntent = new Intent();
                    aIntent.setClass(ThirdAccountActivity.this, MainTab.class);
                    startActivity(aIntent);
                    finish();
                }
            }
            return;
        } else if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                refreshing = false;
                bindAccountData();
            }
            return;
        } else if ((requestCode == 8 || requestCode == 5 || requestCode == 2
                || requestCode == 3 || requestCode == 4 || requestCode == 10)
                && (resultCode == RESULT_OK || (resultCode == 1 && requestCode == 5))) {
            String newPhone = null;
            String newNickname = null;
            String newAccountName = null;
            // Only extras that are present overwrite the account; a result with no phone extra
            // keeps the old phone. The email extra feeds setEmail.
            if (data != null) {
                newPhone = data.getStringExtra("phone");
                newNickname = data.getStringExtra("nick");
                newAccountName = data.getStringExtra("email");
            }
            if (newAccountName != null) {
                account.setEmail(newAccountName);
            }
            if (newPhone != null)
                account.setPhone(newPhone);
            if (newNickname != null) {
                account.setNickname(newNickname);
            }
            // Saved before initViews because bindAccountData replaces account with
            // accountLoader.getAccount() instead of reusing this object.
            account.saveToPreferences(this);
            this.initViews();
        }

        // The tag "weixin" or "qq" clears that binding's id and name locally. Any other tag still
        // saves and redraws with nothing changed.
        if (requestCode == 11) {
            if (resultCode == RESULT_OK && data != null) {
                String tag = data.getStringExtra("tag");
                if ("weixin".equals(tag)) {
                    account.setWeixinId(null);
                    account.setWeixinName(null);
                } else if ("qq".equals(tag)) {
                    account.setQz(null);
                    account.setQzName(null);
                }
                account.saveToPreferences(this);
                initViews();
            }
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                Uri selectedImage = data.getData();
                String picturePath = "file://" + UriPathUtils.getPath(this, selectedImage);
                openCropper(picturePath);
            } else if (requestCode == 100) {
                String picturePath = "file://" + tempPhotoPath;
                openCropper(picturePath);
            } else if (requestCode == 103) {
                String path = data.getStringExtra("path");
                // The cropped path goes to RestoreBackupTask, which sets the account header off
                // the main thread.
                new RestoreBackupTask(ThirdAccountActivity.this).execute(new String[]{path});
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK before the default back handling, so the caller sees OK even when the
        // user leaves by back.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // The extra is removed after reading, so bindWeixin is the only place the flag remains.
        bindWeixin = getIntent().getBooleanExtra("bind_wx", false);
        getIntent().removeExtra("bind_wx");
        accountLoader = new AccountManager(this);
        // Default result until finishWithResult sets RESULT_OK.
        setResult(RESULT_CANCELED);
        this.setContentView(R.layout.activity_my_account_info_page);
        this.setupHeader();
        // initViews needs accountLoader, so it must stay after that assignment; the receiver and
        // refresh come after the views exist.
        initViews();
        registerReceiver();
        refreshAccountInfo();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver();
        ThirdAccountActivity.accountObserver = null;
        super.onDestroy();
    }

    /**
     * Handles a return carrying isFromWx. The code extra goes to WeChatBindTask, unless there is
     * no network, in which case only a toast is shown. setIntent makes getIntent return this newer
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.getBooleanExtra("isFromWx", false)) {
            String code = intent.getStringExtra("code");
            if (!NetworkHelper.isNetworkAvailable(ThirdAccountActivity.this)) {
                Toast.makeText(ThirdAccountActivity.this,
                        R.string.message_networferror, Toast.LENGTH_SHORT).show();
                return;
            }
            new WeChatBindTask(this, this, code).setIndeterminate(true).setTitle(R.string.please_wait).setMessage(R.string.operating)
                    .setCancelable(Boolean.valueOf(false)).execute(new String[0]);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each granted permission is removed, for example storage granted and camera denied leaves
        // only camera pending.
        for(int i=0; i< permissions.length; i++) {
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                pendingPermissions.remove(permissions[i]);
        }
        if(pendingPermissions.size() < 1) {
            // With nothing pending, the view saved for request 12 or 13 is clicked again so the
            // interrupted action resumes.
            if (requestCode == 12 && wxPermissionView != null) {
                wxPermissionView.performClick();
            }
            if(requestCode == 13 && qqPermissionView != null) {
                qqPermissionView.performClick();
            }
        } else {
            List<String> pendingPermissionNames = new ArrayList<>();
            String actionText = "去设置";
            boolean showGoSetting = false;
            for (String permission : pendingPermissions) {
                String name = permissionNames.get(permission);
                if (name != null)
                    pendingPermissionNames.add(name);
                // If any missing permission can still show a rationale, the button text and
                // showGoSetting change. ThirdAccountPermissionDialogListener decides what the flag
                // does.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    actionText = "去开启";
                    showGoSetting = true;
                }
            }
            // Non-cancelable, so the user must choose the positive button or the refuse button,
            // handled by ThirdAccountDismissListener.
            new AlertDialog.Builder(this)
                    .setTitle("365日历需要以下权限才可正常使用")
                    .setItems(pendingPermissionNames.toArray(new String[0]), null)
                    .setPositiveButton(actionText, new ThirdAccountPermissionDialogListener(this, showGoSetting, requestCode))
                    .setNegativeButton("残忍拒绝", new ThirdAccountDismissListener(this))
                    .setCancelable(false)
                    .create().show();
        }
    }

    @Override
    protected void onResume() {
        MobclickAgent.onEvent(this, "610_ThirdAccountActivity_PV");
        super.onResume();
        // Closes the screen whenever no user id is stored, checked on every resume.
        if (!Account.hasUserId(this)) {
            finish();
        }
    }

    /**
     * Overloads Activity.registerReceiver by name; this no-argument form registers receiver for
     * the logo-update and after-logout actions.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("coco.action.logo.update");
        filter.addAction("coco.action.after.logout");
        this.registerReceiver(receiver, filter);
    }

    /**
     * Must follow registerReceiver; Android throws IllegalArgumentException when unregistering a
     * receiver that is not registered.
     */
    public void unregisterReceiver() {
        this.unregisterReceiver(receiver);
    }

    /**
     * Declares no methods; the static accountObserver is typed by it.
     */
    public interface ThirdAccountCallback {
    }

    /**
     * Both actions refresh the logo; after-logout also installs a ThirdAccountCallbackWrapper as
     * accountObserver.
     */
    class ThirdAccountCallbackHolder extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("coco.action.logo.update")) {
                ThirdAccountActivity.this.updateAccountLogo();
            } else if (intent.getAction().equals("coco.action.after.logout")) {
                ThirdAccountActivity.this.updateAccountLogo();
                ThirdAccountActivity.accountObserver = new ThirdAccountCallbackWrapper(this);
            }
        }
    }

    /**
     * Adapts the Tencent IUiListener by casting the response to JSONObject and passing it to
     * onQqComplete, which ThirdAccountLoginCallback (the qqListener) overrides. Cancel and error
     * are ignored.
     */
    class QqLoginListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            onQqComplete((JSONObject) response);

        }

        // Handled by the concrete login callback.
        protected void onQqComplete(JSONObject response) {
            throw null;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(UiError e) {
        }
    }

    /**
     * Background task that takes the cropped image path, gets an upload signature, builds a signed
     * URL and sets the account header to the signature's filename, then toasts the outcome.
     */
    class RestoreBackupTask extends ProgressDialogTask {
        public RestoreBackupTask(Context context) {
            super(context);
            this.setIndeterminate(true);
            this.setMessage(R.string.message_restore_backup_ing);
        }

        @Override
        protected Object doInBackground(Object... _params) {
            String[] params = (String[]) _params;
            return restoreBackup(params);
        }

        /**
         * Calls super.dismissDialog first so the progress dialog closes before the toast; a null
         * result counts as failure.
         */
        protected void showRestoreResult(Boolean result) {
            super.dismissDialog((Object) result);
            if (result != null && result) {
                Toast.makeText(ThirdAccountActivity.this, R.string.message_restore_success, Toast.LENGTH_SHORT).show();
                // On success it broadcasts com.coco.action.account.update, an action the receiver
                // in this activity does not register for.
                ThirdAccountActivity.this.sendBroadcast(new Intent("com.coco.action.account.update"));
            } else {
                Toast.makeText(ThirdAccountActivity.this, R.string.message_restore_fail, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Routes the task result through showRestoreResult.
         */
        @Override
        protected void dismissDialog(Object result) {
            showRestoreResult((Boolean) result);
        }

        /**
         * Returns false with no path, when buildSignedUrl returns null, or when setAccountHeader
         * fails. Returns true after the header is set and person details are fetched. Only
         * params[0] is used.
         */
        protected Boolean restoreBackup(String... params) {
            if (params.length > 0) {
                ThirdAccountActivity context = ThirdAccountActivity.this;
                Map<String, String> uploadSignature = AccountUtils.fetchUploadSignature(context);
                String parent = params[0];
                String imgPatch = AccountUtils.buildSignedUrl(uploadSignature, parent);
                if (imgPatch != null) {
                    if (!AccountUtils.setAccountHeader(context, uploadSignature.get("filename")))
                        return false;
                    AccountUtils.fetchPersonDetail(context);
                    return true;
                }
            }
            return false;
        }
    }

}

/*
 * Drives in-app upgrades on top of Bugly's Beta module. startUpgradeCheck stores the activity and
 * asks Beta to check, UpgradeCallback receives the result, and getNewerUpgrade copies Beta's info
 * into an UpgradeInfoHolder, keeping it only if its version code is higher than the installed one.
 * promptUpgrade then shows a dialog whose button handler installs an APK that is already
 * downloaded and MD5-verified, opens the app market, or starts a download. Per-release state lives
 * in VersionUpdatePrefs, keyed by the version code as text: the downloaded APK path and the ignore
 * flag. Markers inside newFeature switch behaviour and are stripped before display.
 */
package com.sollerix.coco.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.R;
import com.sollerix.coco.preferences.VersionUpdatePrefs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.commons.codec.binary.Hex;

public class UpdateUtils {
    /**
     * Directory used by ApkDownloadTarget; assigned only in promptUpgrade.
     */
    static String downloadDir;
    /**
     * Set by startUpgradeCheck and read by UpgradeCallback, so a check must start through
     * startUpgradeCheck before the callback runs. The weak reference lets the activity be
     * collected, and then the callback does nothing.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * Returns null when Beta has no upgrade info; otherwise it returns a copy whose upgrade type
     * becomes 3 if the notes carry the manual marker.
     */
    public static UpgradeInfoHolder loadUpgradeInfo() {
        UpgradeInfoHolder info = null;
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        if (upgradeInfo != null) {
            int publishType;
            String id = upgradeInfo.id;
            String title = upgradeInfo.title; //更新标题
            String newFeature = upgradeInfo.newFeature; //更新信息
            int versionCode = upgradeInfo.versionCode; //版本号
            String versionName = upgradeInfo.versionName; //版本名称
            long publishTime = upgradeInfo.publishTime; //发布时间
            String apkMd5 = upgradeInfo.apkMd5; //安装包MD5
            String apkUrl = upgradeInfo.apkUrl; //安装包下载地址
            long fileSize = upgradeInfo.fileSize; //安装包大小
            long popInterval = upgradeInfo.popInterval; //弹窗间隔（ms）
            int popTimes = upgradeInfo.popTimes; //弹窗次数
            publishType = upgradeInfo.publishType; //发布类型（0:测试 1:正式）
            int upgradeType = upgradeInfo.upgradeType; //弹窗类型：1.建议 2.强制 3.手工

            // Logs every field under the MainTab class name, which helps compare what Beta
            // delivered with what the dialog shows.
            Log.i(MainTab.class.getName(), "id: " + id + "\n标题: " + title + "\n升级说明: " + newFeature + "\nversionCode: " + versionCode +
                    "\nversionName: " + versionName + "\n发布时间: " + publishTime + "\n安装包Md5: " + apkMd5 + "\n安装包下载地址: " + apkUrl +
                    "\n安装包大小: " + fileSize + "\n弹窗间隔（ms）: " + popInterval + "\n弹窗次数: " + popTimes + "\n发布类型（0:测试 1:正式）: " + publishType +
                    "\n弹窗类型（1:建议 2:强制 3:手工）: " + upgradeType);
            // The fields are copied into the holder so the rest of this class does not depend on
            // Beta's UpgradeInfo type.
            info = new UpgradeInfoHolder();
            info.id = upgradeInfo.id;
            info.title = upgradeInfo.title;
            info.newFeature = upgradeInfo.newFeature;
            info.publishTime = upgradeInfo.publishTime;
            info.publishType = upgradeInfo.publishType;
            info.upgradeType = upgradeInfo.upgradeType;
            info.popTimes = upgradeInfo.popTimes;
            info.popInterval = upgradeInfo.popInterval;
            info.versionCode = upgradeInfo.versionCode;
            info.versionName = upgradeInfo.versionName;
            info.apkMd5 = upgradeInfo.apkMd5;
            info.apkUrl = upgradeInfo.apkUrl;
            info.fileSize = upgradeInfo.fileSize;

            // The marker overrides any server type, e.g. a suggested release (1) becomes 3, which
            // UpgradeCallback never prompts for automatically.
            if (isManualUpdate(info)) {
                info.upgradeType = 3; // 手工
            }
        }
        return info;
    }

    /**
     * True only when the notes contain #download_update#; this makes the dialog download directly
     * even if an app market exists.
     */
    public static boolean isDownloadUpdate(UpgradeInfoHolder info) {
        String newFeature = info.getNewFeature();
        boolean downloadUpdate = false;
        if (!TextUtils.isEmpty(newFeature)) {
            if (newFeature.contains("#download_update#"))
                downloadUpdate = true;
        }
        return downloadUpdate;
    }

    public static void checkUpgrade() {
        // The outcome arrives asynchronously through Beta's upgrade listener rather than as a
        // return value.
        Beta.checkUpgrade(false, true);
    }

    public static void startUpgradeCheck(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
        UpdateUtils.checkUpgrade();
    }

    /**
     * Finds the saved path for this version code and compares the file's MD5 with the server
     * value, case-insensitively. An empty path, a missing file or an unreadable file all give
     * false.
     */
    public static boolean isApkDownloaded(Context context, UpgradeInfoHolder info) {
        String apkPath = getSavedValue(context, info);
        if (TextUtils.isEmpty(apkPath))
            return false;
        File apk = new File(apkPath);
        if (apk.exists()) {
            String fileMd5 = FileMd5.computeMd5(apk);
            if (fileMd5 != null) {
                // Hex.encodeHex yields lowercase digits, so both sides are upper-cased before
                // comparing.
                fileMd5 = fileMd5.toUpperCase();
            }
            String serMd5 = info.getApkMd5().toUpperCase();
            return serMd5.equals(fileMd5);
        }
        return false;
    }

    public static String getSavedValue(Context context, UpgradeInfoHolder info) {
        VersionUpdatePrefs preferences = new VersionUpdatePrefs(context);
        // The key is the version code as text, e.g. 121 becomes "121". A path saved for one
        // release is never used for another.
        return preferences.getApkDownloadedFile(String.valueOf(info.getVersionCode()));
    }

    /**
     * Returns the upgrade only if it is strictly newer than the installed package, and null
     * otherwise.
     */
    public static UpgradeInfoHolder getNewerUpgrade(Context context) {
        UpgradeInfoHolder upgradeInfo = loadUpgradeInfo();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: with installed versionCode 120, an offer of 121 is returned, while 120 or lower
        // gives null. If the package info could not be read, the result is also null.
        if (upgradeInfo == null || pinfo == null ||
                upgradeInfo.getVersionCode() <= pinfo.versionCode) {
            return null;
        }
        return upgradeInfo;
    }

    /**
     * downloadDir has to be set before the dialog exists, because the cancel path may create an
     * ApkDownloadTarget that reads it.
     */
    public static void promptUpgrade(Activity activity, UpgradeInfoHolder info) {
        downloadDir = getDownloadDir(activity);
        showUpgradeDialog(activity, info);
    }

    /**
     * Builds the upgrade dialog. Its text and buttons depend on whether the APK is already
     * downloaded, whether an app market exists and whether the upgrade is forced.
     */
    private static void showUpgradeDialog(Activity activity,
                                          final UpgradeInfoHolder info) {
        boolean isDownloaded = isApkDownloaded(activity, info);
        Dialog dialog = new Dialog(activity, R.style.coco_dialog);
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.upgrade_dialog_new, null);
        ImageView layout_date = (ImageView) view.findViewById(R.id.layout_date);
        TextView title = (TextView) view.findViewById(R.id.message_title);
        TextView featureDescView = (TextView) view.findViewById(R.id.tv_upgrade_desc);
        CheckBox cbox = (CheckBox) view.findViewById(R.id.cbox);
        View view_line_top = view.findViewById(R.id.view_line_top);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        View view_line = view.findViewById(R.id.view_line);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);

        // The layout_date view shows only when the device is off WiFi and nothing has been
        // downloaded yet.
        if (NetworkHelper.isWifi(activity) || isDownloaded) {
            layout_date.setVisibility(View.GONE);
        } else {
            layout_date.setVisibility(View.VISIBLE);
        }
        title.setText("新版本出炉(" + info.getVersionName() + ")");
        StringBuilder sb = new StringBuilder();
        if (isDownloaded) {
            title.setText("新版本出炉(" + info.getVersionName() + ")\nWiFi下已完成下载，立即安装？");
        }
        sb.append("更新内容\n");
        // The notes are shown with the control markers removed.
        sb.append(getUpdateMessage(info));
        featureDescView.setText(sb);
        // The checkbox reflects and edits the per-release ignore flag that UpgradeCallback checks
        // before a suggested upgrade.
        cbox.setChecked(isSavedFlag(activity, info));
        cbox.setOnCheckedChangeListener(new UpdateCheckListener(activity, info));

        btn_cancel.setText("下次再说");
        if (isDownloaded) {
            btn_ok.setText("立即安装");
            MobclickAgent.onEvent(activity, "630_UpdateUtils", "已下载时展示升级弹框");
        } else {
            // The market button is offered only when some activity can open the market link and
            // the release does not carry the download marker; otherwise the dialog offers a direct
            // update.
            if (hasAppMarket(activity) && !isDownloadUpdate(info)) {
                btn_ok.setText("应用市场");
                MobclickAgent.onEvent(activity, "650_UpdateUtils", "未下载时展示升级弹框--有应用市场");
            } else {
                btn_ok.setText("立即更新");
                MobclickAgent.onEvent(activity, "650_UpdateUtils", "未下载时展示升级弹框--无应用市场");
            }
        }

        // 2: 强制升级
        if (info.getUpgradeType() == 2) {
            // A forced upgrade hides the cancel button and the checkbox, so the dialog has a
            // single way out.
            dialog.setOnKeyListener(new ForceUpdateKeyListener());
            dialog.setCanceledOnTouchOutside(false);
            btn_cancel.setVisibility(View.GONE);
            cbox.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view_line_top.getLayoutParams();
            float scale = activity.getResources().getDisplayMetrics().density;
            // The top margin makes up for the hidden row, e.g. density 2.0 gives 31 pixels,
            // because the cast truncates 31.8.
            lParams.topMargin = (int) (15.9 * scale);
            btn_ok.setOnClickListener(new UpgradeDialogClickListener(activity, dialog, info));
        } else {
            btn_ok.setOnClickListener(new UpgradeDialogClickListener(activity, dialog, info));
            btn_cancel.setOnClickListener(new UpgradeDialogClickListener(activity, dialog, info));
        }

        dialog.setContentView(view);
        // The dialog is not cancelable, so it closes only through the click listener.
        dialog.setCancelable(false);
        // Showing a dialog on a finishing activity would fail, so the dialog is built but skipped
        // in that case.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Strips both markers from the notes, e.g. "Fixes#manual_update#" becomes "Fixes". Empty or
     * null notes are returned as they are.
     */
    public static String getUpdateMessage(UpgradeInfoHolder info) {
        String newFeature = info.getNewFeature();
        if (!TextUtils.isEmpty(newFeature)) {
            if (newFeature.contains("#download_update#")) {
                newFeature = newFeature.replace("#download_update#", "");
            }
            if (newFeature.contains("#manual_update#")) {
                newFeature = newFeature.replace("#manual_update#", "");
            }
        }
        return newFeature;
    }

    /**
     * True only when the notes contain #manual_update#; loadUpgradeInfo then sets the upgrade type
     * to 3.
     */
    public static boolean isManualUpdate(UpgradeInfoHolder info) {
        String newFeature = info.getNewFeature();
        boolean manualUpdate = false;
        if (!TextUtils.isEmpty(newFeature)) {
            if (newFeature.contains("#manual_update#"))
                manualUpdate = true;
        }
        return manualUpdate;
    }

    /**
     * One handler serves both buttons and tells them apart by view id. The context and info fields
     * are package-visible so the download listeners can save the finished path.
     */
    static class UpgradeDialogClickListener implements View.OnClickListener {
        Context context;
        UpgradeInfoHolder info;

        private Dialog dialog;

        public UpgradeDialogClickListener(Context context, Dialog dialog,
                                          UpgradeInfoHolder info) {
            this.context = context;
            this.dialog = dialog;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Cancel still starts a background download when on WiFi and no verified APK
                // exists, so the next prompt can offer an immediate install.
                case R.id.btn_cancel:
                    dialog.dismiss();
                    if (!isApkDownloaded(context, info)
                            && NetworkHelper.isWifi(context)) {
                        // The stale path is cleared and the folder emptied before queuing, so a
                        // partial or old file cannot pass as this release.
                        saveValue(context, info, "");
                        clearDownloadDir(context);
                        // 添加下载任务
                        ApkDownloadTarget upgradeDownload = new ApkDownloadTarget(this);
                        DownloadManager downloadManager = DownloadManager.getInstance();
                        downloadManager.addTask(context, upgradeDownload);
                    }
                    MobclickAgent.onEvent(context, "630_UpdateUtils", "升级弹框-取消");
                    break;
                case R.id.btn_ok:
                    // An MD5-verified file is installed straight away, with no network step.
                    if (isApkDownloaded(context, info)) {
                        String apkPath = getSavedValue(context, info);
                        installApk(context, apkPath);
                        MobclickAgent.onEvent(context, "630_UpdateUtils", "已下载时升级弹框-立即安装");
                    } else {
                        if (hasAppMarket(context) && !isDownloadUpdate(info)) {
                            try {
                                Uri uri = Uri.parse("market://details?id=com.sollerix.coco");
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                context.startActivity(intent);
                                // A device that has an app market but cannot open the link shows a
                                // toast instead of crashing.
                                MobclickAgent.onEvent(context, "5'9_MainTab", "跳市场更新");
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "找不到应用市场", Toast.LENGTH_SHORT).show();
                            }
                            MobclickAgent.onEvent(context, "630_UpdateUtils", "未下载时升级弹框-应用市场");
                        } else {
                            // The listener is added before startDownload so that the completion
                            // event is not missed and the saved path gets recorded.
                            Beta.getStrategyTask().addListener(new UpdateDownloadListener(this));
                            saveValue(context, info, "");
                            clearDownloadDir(context);
                            Beta.startDownload();
                            Toast.makeText(context, "正在下载,通知栏可查看进度", Toast.LENGTH_LONG).show();
                            MobclickAgent.onEvent(context, "630_UpdateUtils", "未下载时升级弹框-立即更新");
                        }
                    }
                    // 强制升级时弹框保持显示
                    if (info.getUpgradeType() != 2) {
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Computes a file's MD5 as hex text, or null when the file cannot be opened or read.
     */
    public static class FileMd5 {
        /**
         * One shared digest for all calls; digest() at the end returns the hash and resets it for
         * the next file.
         */
        static MessageDigest digest;

        static {
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        public static String computeMd5(File file) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);

                byte[] buffer = new byte[2048];
                int length = -1;

                // The file is read in 2048-byte chunks until read returns -1, feeding only the
                // bytes actually read.
                while ((length = inputStream.read(buffer)) != -1) {
                    digest.update(buffer, 0, length);
                }
                return new String(Hex.encodeHex(digest.digest()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed in every case, including after a read error.
                    if (inputStream != null)
                        inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Handles Beta's check result. It does nothing on a nonzero result code, on a collected
     * activity, or when nothing newer is offered. Forced upgrades are always shown, suggested ones
     * only if the user has not ticked the ignore box, and any other type, such as 3 (manual),
     * never prompts here.
     */
    public static class UpgradeCallback implements UpgradeListener {
        @Override
        public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
            Activity activity = activityRef.get();
            if (ret != 0) return;
            if (activity == null) return;
            UpgradeInfoHolder info = getNewerUpgrade(activity);
            if (info == null) return;
            switch (info.getUpgradeType()) {
                case 2: // 强制
                    promptUpgrade(activity, info);
                    MobclickAgent.onEvent(activity, "650_UpdateUtils", "执行强制升级");
                    break;
                case 1: // 建议
                    if (!isSavedFlag(activity, info)) {
                        promptUpgrade(activity, info);
                        MobclickAgent.onEvent(activity, "650_UpdateUtils", "执行推荐升级");
                    }
                    break;
            }
        }
    }

    /**
     * Holder for the upgrade fields copied from Beta. The defaults give an empty holder type 1
     * (suggested) and version code 0.
     */
    public static class UpgradeInfoHolder {
        private String id = "";
        private String title = "";
        private String newFeature = "";
        private int versionCode;
        private long publishTime = 0;
        private String apkMd5; //apk包的md5
        private String apkUrl; //apk包的下载地址
        private long fileSize; //apk包的大小
        private int publishType = 0; //0:测试 1:正式
        private int upgradeType = 1; //1:建议 2:强制 3:手工
        private int popTimes = 0;
        private long popInterval = 0;
        private String versionName = "";

        public UpgradeInfoHolder() {
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public String getVersionName() {
            return this.versionName;
        }

        public int getUpgradeType() {
            return this.upgradeType;
        }

        public String getApkUrl() {
            return this.apkUrl;
        }

        public String getNewFeature() {
            return this.newFeature;
        }

        public String getApkMd5() {
            return this.apkMd5;
        }
    }

    /**
     * True when at least one activity can open the market link for this package with
     * MATCH_DEFAULT_ONLY.
     */
    public static boolean hasAppMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=com.sollerix.coco");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> infoList = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return infoList.size() != 0;
    }

    public static String getDownloadDir(Context context) {
        // Asks Universal Image Loader's StorageUtils for a cache folder named coco_download and
        // returns its path.
        File dir = com.nostra13.universalimageloader.utils.StorageUtils.getOwnCacheDirectory(context, "coco_download");
        return dir.getPath();
    }

    public static void clearDownloadDir(Context context) {
        String downloadDir = getDownloadDir(context);
        File downloadFile = new File(downloadDir);
        if (downloadFile.isDirectory()) {
            // Only the direct entries are deleted; a non-empty subfolder stays, because
            // File.delete fails on it.
            for (File file : downloadFile.listFiles()) {
                file.delete();
            }
        }
    }

    public static boolean isSavedFlag(Context context, UpgradeInfoHolder info) {
        VersionUpdatePrefs preferences = new VersionUpdatePrefs(context);
        // Reads the ignore flag stored under the version code as text, the same key saveFlag
        // writes.
        return preferences.isIgnoreUpdate(String.valueOf(info.getVersionCode()));
    }

    public static void saveFlag(Context context, UpgradeInfoHolder info,
                                boolean checked) {
        VersionUpdatePrefs preferences = new VersionUpdatePrefs(context);
        preferences.setIgnoreUpdate(String.valueOf(info.getVersionCode()), checked);
    }

    /**
     * Passing "" clears the record; isApkDownloaded then treats the release as not downloaded.
     */
    public static void saveValue(Context context, UpgradeInfoHolder info,
                                 String apkPath) {
        VersionUpdatePrefs preferences = new VersionUpdatePrefs(context);
        preferences.setApkDownloadedFile(
                String.valueOf(info.getVersionCode()), apkPath);
    }

    public static void installApk(Context context, String apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "com.sollerix.coco.fileProvider", new File(apkFile));
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkFile)), "application/vnd.android.package-archive");
        }
        // The context may not be an activity, and starting an activity from a non-activity context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

/*
 * Supplies the content and actions of the VIP service screen. Its constructor fills the view
 * straight away with a title, the group number, a QR bitmap and fixed texts. Later the activity's
 * listeners call copyQqGroup, showQrDialog and saveQrToAlbum, and each of these first logs an
 * analytics event through MobclickAgent. All UI output goes through VipServiceView except the save
 * result toasts, which use the context directly.
 */
package com.sollerix.coco.mvp.more.vip.vipservice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.widget.Toast;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;

public class VipServicePresenter implements ServiceMarker{
    private Context context;
    VipServiceView view;
    String qqGroupNumber = "123456789";

    public VipServicePresenter(Context context, VipServiceView view) {
        this.context = context;
        this.view = view;
        populateView();
    }

    private void populateView() {
        view.setTitle("VIP客服");
        view.setQqNumber(qqGroupNumber);
        Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(2131165270)).getBitmap();
        view.setQrImage(bitmap);
        view.setDescription("365日历产品经理");
        view.setTip("您的问题会得到第一时间的反馈");
        view.setHintText("您可长按保存或截屏此二维码，在微信中使用扫一扫功能添加365日历产品经理为好友，随时随地反馈您的建议及问题。");
    }

    public void copyQqGroup() {
        MobclickAgent.onEvent(context, "660_VipServiceActivity", "QQ群Click");
        // Falls back to copying the group number when QQ cannot be opened
        if (!launchQqIntent("bEhDD9QPik5GVUNDZt9P2JvH1W682MVu")) {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(qqGroupNumber);
            view.showToast("QQ群号已复制");
        }
    }


    public void saveQrToAlbum() {
        MobclickAgent.onEvent(context, "660_VipServiceActivity", "保存到本地click");
        Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(2131166522)).getBitmap();
        // insertImage returns the new item's URI string, or null when the insert fails, and that
        // choice picks the toast below; on success a scan broadcast for that URI asks the media
        // scanner to index the image.
        String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        if (insertImage != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(insertImage)));
            Toast.makeText(context, "已保存至相册", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, context.getString(R.string.img_save_fail), Toast.LENGTH_SHORT).show();
        }
    }

    public void showQrDialog() {
        MobclickAgent.onEvent(context, "660_VipServiceActivity", "微信二维码长按弹出dialog");
        view.showSaveDialog();
    }

    /**
     * Returns true when launchIntent returns normally. Any exception it throws, such as when no
     * installed app handles the mqqopensdkapi scheme, gives false, so copyQqGroup can fall back to
     * the clipboard. The key is appended as the final query value of the percent-encoded inner
     * URL.
     */
    public boolean launchQqIntent(String key) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+key));
        try {
            view.launchIntent(intent);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

}

/*
 * Loads one Calrizo native ad and shows it as an in-app notice dialog. adapterLoadAd requests a
 * single ad through a CalrizoInnerNoticeAdListener; nativeAdInfo is assigned outside this class.
 * adapterShow builds a CalrizoNoticeDialog, fills it with the ad's image, title and description
 * plus the platform icon, shows it, then registers the dialog's container and every click view
 * with the ad info. Release only dismisses the dialog.
 */
package cn.zalretro.adsuyi.adapter.calrizo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;
import cn.zalretro.adsuyi.adapter.calrizo.widget.CalrizoNoticeDialog;

import com.calrizo.ad.NativeAd;
import com.calrizo.ad.bean.NativeAdInfo;

public class InnerNoticeAdLoader extends ADInnerNoticeLoader {
    private NativeAd nativeAd;
    private CalrizoNoticeDialog noticeDialog;
    NativeAdInfo nativeAdInfo;

    @Override
    public void adapterLoadAd(Context context, String posId, ADExtraData adExtraData) {
        this.nativeAd = new NativeAd(context);
        this.nativeAd.setListener(new CalrizoInnerNoticeAdListener(this));
        // The count of 1 asks for one ad, since the notice shows only one.
        this.nativeAd.loadAd(posId, 1);
    }

    @Override
    public void adapterRelease() {
        dismissDialog();
    }

    @Override
    public void adapterShow(Activity activity) {
        if (this.nativeAdInfo == null) {
            return;
        }
        this.noticeDialog = new CalrizoNoticeDialog(activity);
        this.noticeDialog.setNotificationListener(new CalrizoNoticeListener(this));
        this.noticeDialog.render(nativeAdInfo.getImageUrl(), this.nativeAdInfo.getTitle(), this.nativeAdInfo.getDesc(), R.drawable.adsuyi_calrizo_platform_icon);
        this.noticeDialog.show();

        if (this.nativeAdInfo != null && this.noticeDialog != null) {
            // The dialog's click view list is converted to the array form that registerView takes.
            this.nativeAdInfo.registerView(this.noticeDialog.getNoticeAdContainer(), this.noticeDialog.getClickViewListAll().toArray(new View[this.noticeDialog.getClickViewListAll().size()]));
        }
    }

    /**
     * Clears the field after dismissing, so a second call does nothing.
     */
    final void dismissDialog() {
        if (this.noticeDialog != null) {
            this.noticeDialog.dismiss();
            this.noticeDialog = null;
        }

    }
}

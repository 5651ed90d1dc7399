/*
 * Loads one KsNativeAd and presents it as an in-app notice dialog. adapterShow builds an
 * ADSuyiInnerNoticeThirdPartyAdDialog2 and fills it with the first valid image URL, app name,
 * description, platform icon and a button label. It then registers the dialog's click views with
 * the native ad and shows the dialog. The dialog is kept in noticeDialog so that dismissDialog,
 * which adapterRelease also uses, can close it.
 */
package cn.zalretro.adsuyi.adapter.ksad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import cn.zalretro.adsuyi.ad.adapter.bean.ADExtraData;
import cn.zalretro.adsuyi.ad.adapter.loader.ADInnerNoticeLoader;
import cn.zalretro.adsuyi.ad.widget.dialog.ADSuyiInnerNoticeThirdPartyAdDialog2;
import cn.zalretro.adsuyi.ad.widget.notice.ADSuyiNoticeAdContainer2;
import cn.zalretro.adsuyi.adapter.ksad.util.AdIdParser;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;

public class InnerNoticeAdLoader extends ADInnerNoticeLoader {

    private ADSuyiInnerNoticeThirdPartyAdDialog2 noticeDialog;
    private ADSuyiNoticeAdContainer2 noticeContainer;
    //广告数据对象
    KsNativeAd nativeAd;

    @Override
    public void adapterLoadAd(Context activity, String adspotId, ADExtraData data) {
        long adId = AdIdParser.parseAdId(adspotId);
        if (adId == 0L) {
            callFailed(-1, "广告位ID解析失败");
            return;
        }
        KsScene scene = new KsScene.Builder(adId).adNum(1).build();
        KsAdSDK.getLoadManager().loadNativeAd(scene, new InnerNoticeLoadListener(this));

    }


    @Override
    public void adapterShow(Activity activity) {
        // Must run only after nativeAd has been set by a successful load, because its images and
        // texts are read below.
        noticeDialog = new ADSuyiInnerNoticeThirdPartyAdDialog2(activity);
        noticeContainer = noticeDialog.getNoticeAdContainer();
        noticeDialog.setNotificationListener(new InnerNoticeClickListener(this));
        List<String> imageList = new ArrayList<>();
        List<KsImage> ksImageList = nativeAd.getImageList();
        // Only non-null images whose isValid is true are kept, in list order; for example,
        // [invalid, A, B] gives imageUrl A, and no valid image passes an empty string to render.
        for (int i = 0 ; i < ksImageList.size() ; i ++) {
            KsImage image = ksImageList.get(i);
            if (image != null && image.isValid())  imageList.add(image.getImageUrl());
        }
        String imageUrl = imageList.size() > 0 ? imageList.get(0) : "";
        // Interaction type 1 labels the button 立即下载 (download now); every other type gets 查看详情
        // (view details).
        noticeDialog.render(imageUrl, nativeAd.getAppName(), nativeAd.getAdDescription(),
                R.drawable.adsuyi_kuaishou_platform_icon, nativeAd.getInteractionType() == 1 ? "立即下载" : "查看详情");
        // 注册点击事件
        if (noticeContainer != null){
            List<View> clickViewList = new ArrayList<>();
            // The dialog's own click views are copied into a new list and the container is added
            // after them, so the whole notice area and its buttons all report clicks to the ad.
            if (!noticeDialog.getClickViewList().isEmpty()){
                clickViewList.addAll(noticeDialog.getClickViewList());
            }
            clickViewList.add(noticeContainer);
            nativeAd.registerViewForInteraction(noticeContainer, clickViewList, new InnerNoticeRegisterListener(this));
        }
        noticeDialog.show();
    }

    @Override
    public void adapterRelease() {
        dismissDialog();
    }

    final void dismissDialog() {
        // The field is nulled after dismiss, so a second call, such as release after an earlier
        // close, does nothing.
        if (null != noticeDialog) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

}

/** Stand-in for ADSuyi ad-mediation SDK: shows a Kuaishou native ad as a banner (image, title, text) in a container. */
package cn.zalretro.adsuyi.adapter.ksad.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;

import java.util.ArrayList;
import java.util.List;

public class BannerAdWrapper {
    private final Context context;
    private final KsNativeAd nativeAd;
    private final int width;
    private final int height;
    private InteractionListener interactionListener;
    private ShowListener showListener;

    public BannerAdWrapper(Context context, KsNativeAd nativeAd, int width, int height) {
        this.context = context;
        this.nativeAd = nativeAd;
        this.width = width;
        this.height = height;
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setShowListener(ShowListener showListener) {
        this.showListener = showListener;
    }

    public void show(ViewGroup container) {
        LinearLayout banner = new LinearLayout(context);
        banner.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(nativeAd.getAppName());
        TextView desc = new TextView(context);
        desc.setText(nativeAd.getAdDescription());
        banner.addView(title);
        banner.addView(desc);
        container.removeAllViews();
        container.addView(banner, new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(banner);
        nativeAd.registerViewForInteraction(banner, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ad) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ad) {
                if (showListener != null) {
                    showListener.onAdShow();
                }
            }
        });
    }

    public interface InteractionListener {
        void onAdClicked();
    }

    public interface ShowListener {
        void onAdShow();
    }
}

/** Stand-in for ADSuyi ad-mediation SDK: a received native ad. */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiNativeVideoListener;

public interface ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    String getPosId();

    boolean isVideo();

    boolean isNativeExpress();

    void onActionClick(ViewGroup adContainer, View action);

    void onAdContainerClick(View adContainer);

    void onCloseClick(View close);

    void setVideoListener(ADSuyiNativeVideoListener listener);
}

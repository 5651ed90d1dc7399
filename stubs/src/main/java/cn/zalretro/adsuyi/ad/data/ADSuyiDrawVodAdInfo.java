/** Stand-in for ADSuyi ad-mediation SDK: a received draw (immersive) video ad. */
package cn.zalretro.adsuyi.ad.data;

import android.view.View;
import android.view.ViewGroup;

import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodVideoListener;

public interface ADSuyiDrawVodAdInfo extends ADSuyiAdInfo {
    void render(ViewGroup adContainer);

    View getMediaView(ViewGroup viewGroup);

    void setVideoListener(ADSuyiDrawVodVideoListener listener);
}

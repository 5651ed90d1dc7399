/*
 * Wraps a platform's draw video ad object of type T. callClick, callClose and callExpose pass
 * events to the ad listener, and the callVideo methods pass events to the draw video listener,
 * each only when that listener is set. render, getMediaView and the click and release hooks are
 * empty defaults for subclasses to override; getMediaView returns null.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.adapter.listener.ADDrawVodListener;
import cn.zalretro.adsuyi.ad.data.ADSuyiBaseAdInfo;
import cn.zalretro.adsuyi.ad.data.ADSuyiDrawVodAdInfo;
import cn.zalretro.adsuyi.ad.error.ADSuyiError;
import cn.zalretro.adsuyi.ad.listener.ADSuyiDrawVodVideoListener;
import cn.zalretro.adsuyi.ad.listener.ADSuyiVideoListener;

public class ADDrawVodInfo<T> extends ADSuyiBaseAdInfo<ADDrawVodListener, T> implements ADSuyiDrawVodAdInfo  {

    /**
     * Held as the draw video listener type but invoked through ADSuyiVideoListener in the
     * callVideo methods.
     */
    private ADSuyiDrawVodVideoListener videoListener;
    private T adInfo;
    private String posId;
    private String posName;

    public ADDrawVodInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    public void callClick() {
        if (getAdListener() != null) {
            getAdListener().onAdClick(this);
        }
    }

    public void callClose() {
        if (getAdListener() != null) {
            getAdListener().onAdClose(this);
        }
    }

    public void callExpose() {
        if (getAdListener() != null) {
            getAdListener().onAdExpose(this);
        }
    }

    public void callVideoError(int code, String msg) {
        // Reading the field once keeps the null check and the call on the same reference.
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoError(this, new ADSuyiError(code, msg));
        }
    }

    public void callVideoFinish() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoComplete(this);
        }
    }

    public void callVideoLoad() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
        }
    }

    public void callVideoPause() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoPause(this);
        }
    }

    public void callVideoStart() {
        ADSuyiVideoListener videoListener = this.videoListener;
        if (videoListener != null) {
            videoListener.onVideoStart(this);
        }
    }

    @Override
    public void render(@NonNull ViewGroup adContainer) {

    }

    @Override
    public View getMediaView(@NonNull ViewGroup viewGroup) {
        // Returns null unless a subclass supplies a media view.
        return null;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public void onActionClick(ViewGroup adContainer, View action) {

    }

    @Override
    public void onAdContainerClick(View adContainer) {

    }

    @Override
    public void onCloseClick(View close) {

    }

    @Override
    public void releaseAdapter() {

    }

    @Override
    public final void releaseNb() {

    }

    @Deprecated
    @Override
    public T getAdapterAdInfo() {
        return null;
    }

    public T getAdInfo() {
        return adInfo;
    }

    /**
     * posId and posName are only stored here; this class has no getters for them.
     */
    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }

    @Override
    public void setVideoListener(ADSuyiDrawVodVideoListener listener) {
        this.videoListener = listener;
    }
}

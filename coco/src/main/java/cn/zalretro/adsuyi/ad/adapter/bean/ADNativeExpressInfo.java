/*
 * Native express variant of the native ad wrapper. render first lets the subclass fill the
 * container through adapterRender. On the first call only, it then attaches a listener to the
 * container's first child, so that attaching and detaching the child call callViewShow and
 * callViewHide. releaseNb removes that listener.
 */
package cn.zalretro.adsuyi.ad.adapter.bean;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeExpressAdInfo;

public class ADNativeExpressInfo<T> extends ADBaseNativeInfo<T> implements ADSuyiNativeExpressAdInfo {

    private boolean rendered;
    private View attachedView;

    private View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            callViewShow();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The listener removes itself on the first detach, so later attach and detach events
            // no longer call callViewShow or callViewHide.
            removeAttachListener();
            callViewHide();
        }
    };

    private void removeAttachListener() {
        if (attachedView != null) {
            attachedView.removeOnAttachStateChangeListener(attachListener);
        }
    }

    public ADNativeExpressInfo(T adInfo) {
        super(adInfo);
    }

    public void adapterRender(ViewGroup container) {
    }

    @Override
    @Deprecated
    public final T getAdapterAdInfo() {
        // Final, and returns whatever the base class returns.
        return super.getAdapterAdInfo();
    }

    @Override
    public View getNativeExpressAdView(@NonNull ViewGroup container) {
        return null;
    }

    @Override
    public boolean hasExpired() {
        return false;
    }

    @Override
    public boolean isNativeExpress() {
        return true;
    }

    @Override
    public final void releaseNb() {
        removeAttachListener();
    }

    @Override
    @Deprecated
    public void render(@NonNull ViewGroup container) {
        //先走适配器逻辑
        adapterRender(container);
        // adapterRender runs on every call, but the listener is attached at most once; rendered is
        // set even when the container is null or empty, so a later call with children attaches
        // nothing.
        if (rendered) {
            return;
        }
        rendered = true;
        if (container == null || container.getChildCount() <= 0) {
            return;
        }
        attachedView = container.getChildAt(0);
        if (attachedView != null) {
            attachedView.addOnAttachStateChangeListener(attachListener);
        }
    }
}

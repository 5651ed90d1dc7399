/** Stand-in for Umeng newxp promotion SDK: the listener types of the promotion views. */
package com.umeng.newxp.controller;

import android.view.View;

import com.umeng.newxp.Promoter;

public interface XpListenersCenter {

    interface onPageChangedListener {
        void onPageChanged(int page, Promoter promoter, View pageContainer);
    }

    interface LargeGalleryBindListener {
    }
}

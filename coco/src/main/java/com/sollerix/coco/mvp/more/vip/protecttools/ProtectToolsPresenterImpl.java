/*
 * Turns clicks on the protection-tools screen into view calls. The fingerprint and gesture
 * handlers each create an empty Intent and hand it to the view, which sets the target class and
 * starts it. Back simply asks the view to close the page.
 */
package com.sollerix.coco.mvp.more.vip.protecttools;

import android.content.Context;
import android.content.Intent;

public class ProtectToolsPresenterImpl implements ProtectToolsPresenter {

    private Context context;
    private ProtectToolsView view;

    public ProtectToolsPresenterImpl(Context context, ProtectToolsView view) {
        this.context = context;
        this.view = view;
    }

    /** The screen shows fixed entries only, so there is nothing to load. */
    @Override
    public void start() {
    }

    @Override
    public void onFingerprintClick() {
        Intent i = new Intent();
        view.openFingerprintSettings(i);
    }

    @Override
    public void onGestureClick() {
        Intent i = new Intent();
        view.openGestureSettings(i);
    }

    @Override
    public void onBackClick() {
        view.closePage();
    }

}

/*
 * Flips the reminder switch image and records the choice in the activity's remindEnabled, which
 * SaveSettingsClickListener later writes to SettingsStore.
 */
package com.sollerix.calslq.activity;

import android.view.View;
import android.widget.ImageView;

import app.prefs.SettingsStore;
import com.sollerix.coco.R;

class ToggleClickListener implements View.OnClickListener {
    ToggleClickListener(SLQSearchActivity container, SettingsStore settings, ImageView toggle) {
        this.activity = container;
        this.settings = settings;
        this.imageView = toggle;
    }

    @Override
    public void onClick(View v) {
        // remindEnabled becomes the opposite of the value settings currently holds; settings
        // itself is not changed here.
        if (settings.isEnabled()) {
            activity.remindEnabled = false;
        } else {
            activity.remindEnabled = true;
        }
        // The image follows remindEnabled: the open image when it is true, the closed image
        // otherwise.
        if (activity.remindEnabled) {
            imageView.setBackgroundResource(R.drawable.slq_switch_open);
        } else {
            imageView.setBackgroundResource(R.drawable.slq_switch_close);
        }
    }

    final SLQSearchActivity activity;
    final SettingsStore settings;
    final ImageView imageView;
}

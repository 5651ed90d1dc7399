/*
 * This is the importer listener for the repeat screen. onLoaded ignores load results. When a save
 * finishes, onSaved starts BirthdayActivity and finishes ImportRepeatActivity, and unlike the
 * filter screen's callback it sets no rate extra.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;

import app.event.model.BirthdayRecord;
import birthday.alarm.BirthdayImporter;

import java.util.List;

class ImportRepeatResultCallback implements BirthdayImporter.ImportListener {
    final ImportRepeatActivity activity;

    ImportRepeatResultCallback(ImportRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int importType, List<BirthdayRecord> items, boolean repeated) {
    }

    @Override
    public void onSaved(int importType) {
        Intent intent = new Intent();

        intent.setClass(activity, BirthdayActivity.class);

        activity.startActivity(intent);

        activity.finish();
    }
}

/*
 * This listener receives the importer's results for ImportFilterActivity. onLoaded sorts the
 * loaded records three ways: a null or empty list shows a toast, a list flagged as repeated is
 * packed into JSON and sent to ImportRepeatActivity, and any other list goes straight back to the
 * importer to be saved. onSaved then returns to BirthdayActivity and closes the filter screen.
 */
package com.sollerix.birthday.activity;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.R;

import app.event.model.BirthdayRecord;
import birthday.alarm.BirthdayImporter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ImportFilterResultCallback implements BirthdayImporter.ImportListener {
    final ImportFilterActivity activity;

    ImportFilterResultCallback(ImportFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(int importType) {
        Intent intent = new Intent();

        // Only this save path sets the rate extra; the repeat screen's save callback returns to
        // BirthdayActivity without it.
        intent.putExtra("rate", true);

        intent.setClass(activity, BirthdayActivity.class);

        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    public void onLoaded(int importType, List<BirthdayRecord> items, boolean repeated) {
        if (items != null && items.size() != 0) {
            // A repeated list is not saved here. It goes to ImportRepeatActivity as one JSON
            // string under the import extra, together with the import type.
            if (repeated) {
                JSONArray jsonArr = new JSONArray();

                for (BirthdayRecord item : items) {
                    JSONObject jObj = new JSONObject();

                    try {
                        jObj.put("name", item.name);
                        // The sex key carries the record's visibility field.
                        jObj.put("sex", item.visibility);
                        jObj.put("year", item.year);
                        jObj.put("month", item.month);
                        jObj.put("day", item.day);
                        jObj.put("isLunar", item.lunar);
                        jObj.put("isDuplicated", item.duplicate);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    }

                    jsonArr.put(jObj);
                }
                Intent intent = new Intent();

                intent.setClass(activity, ImportRepeatActivity.class);

                intent.putExtra("import", jsonArr.toString());

                intent.putExtra("type", importType);

                activity.startActivity(intent);

                activity.finish();
            } else {
                // A list without repeats is saved by the importer directly, with no review screen.
                activity.importer.importBirthdays(items);
            }
            return;
        }
        Toast.makeText(activity, R.string.birthday_import_no_birthday, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Receives the importer's results for the import-type screen. onLoaded shows a toast when nothing
 * was found. When duplicates are reported, it hands the whole list to ImportRepeatActivity as
 * JSON; otherwise it asks the importer to save everything. onSaved then reopens the birthday list
 * with the rate extra set and finishes the import screen.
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

class ImportCallback implements BirthdayImporter.ImportListener {
	final ImportTypeActivity activity;

	ImportCallback(ImportTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded(int i, List<BirthdayRecord> birthdays, boolean repeat) {
		if (birthdays == null || birthdays.size() == 0) {
			Toast.makeText(activity, R.string.birthday_import_no_birthday, Toast.LENGTH_SHORT).show();
		} else {
			if (repeat) {
				JSONArray imports = new JSONArray();
				for (BirthdayRecord birthday : birthdays) {
					JSONObject json = new JSONObject();
					try {
						json.put("name", birthday.name);
						json.put("sex", birthday.visibility);
						json.put("year", birthday.year);
						json.put("month", birthday.month);
						json.put("day", birthday.day);
						json.put("isLunar", birthday.lunar);
						json.put("isDuplicated", birthday.duplicate);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					imports.put(json);
				}
				Intent intent = new Intent();
				intent.setClass(activity, ImportRepeatActivity.class);
				// The records travel as one JSON array string, and the import type goes along as
				// the type extra.
				intent.putExtra("import", imports.toString());
				intent.putExtra("type", i);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// Without duplicates, everything is saved at once; onSaved is expected to
				// follow.
				activity.importer.importBirthdays(birthdays);
			}
		}
	}

	@Override
	public void onSaved(int i) {
		Intent intent = new Intent();
		intent.putExtra("rate", true);
		intent.setClass(activity, BirthdayActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}

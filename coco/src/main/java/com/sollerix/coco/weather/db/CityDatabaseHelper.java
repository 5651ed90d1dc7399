/*
 * Opens the "weathercity" database file only if it already exists in the app's database directory,
 * and returns null when the file is missing or fails to open; close closes the last one opened.
 */
package com.sollerix.coco.weather.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class CityDatabaseHelper {

	private Context context;
	private SQLiteDatabase db;

	public CityDatabaseHelper(Context context) {
		super();
		this.context = context;
	}

	public void close() {
		if (db != null)
			db.close();
	}

	public SQLiteDatabase open() {
		String cityDatabase = context.getDatabasePath("weathercity").getPath();
		File cityFile = new File(cityDatabase);
		if (!cityFile.exists()) {
			db = null;
		} else
			try {
				db = SQLiteDatabase.openDatabase(cityDatabase, null,
						SQLiteDatabase.NO_LOCALIZED_COLLATORS);
			} catch (Exception e) {
				db = null;
			}
		return db;
	}
}

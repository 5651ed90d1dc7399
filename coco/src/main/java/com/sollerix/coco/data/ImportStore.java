package com.sollerix.coco.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the entries waiting to be imported, as one JSON array.
 */
public class ImportStore {
	private final SharedPreferences prefs;

	public ImportStore(Context context) {
		prefs = context.getSharedPreferences("import_store", Context.MODE_PRIVATE);
	}

	/**
	 * The stored JSON array; an empty array when nothing waits.
	 */
	public String getImportJson() {
		return prefs.getString("import_json", "[]");
	}
}

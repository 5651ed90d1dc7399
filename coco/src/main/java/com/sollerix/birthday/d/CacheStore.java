package com.sollerix.birthday.d;

import java.io.File;

import app.util.FileStorage;

/**
 * Removes one of the per-account cache files (the friend lists, the blessing templates) that are
 * kept under FileStorage's path.
 */
public class CacheStore {

	public static boolean deleteCache(String fileName) {
		File file = new File(FileStorage.getFilePath(fileName));
		return file.exists() && file.delete();
	}
}

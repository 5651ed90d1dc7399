package com.sollerix.birthday.c;

import android.content.Context;

import java.io.File;

/**
 * The app's shared cache: the files in the context's cache directory. clearAll empties it, as on
 * logout.
 */
public class CacheManager {

	private static CacheManager instance;

	private final File cacheDir;

	private CacheManager(Context context) {
		cacheDir = context.getApplicationContext().getCacheDir();
	}

	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null)
			instance = new CacheManager(context);
		return instance;
	}

	public void clearAll() {
		delete(cacheDir, false);
	}

	private static void delete(File file, boolean self) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				delete(child, true);
		}
		if (self)
			file.delete();
	}
}

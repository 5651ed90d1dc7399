/*
 * Runs on a background thread to rebuild a disk cache's byte total, file count and per-file access
 * times from the files already in its directory.
 */
package com.sollerix.coco.mvp.more.vip.protecttools.gesture.drawgesture;

import java.io.File;

class CacheSizeLoader implements Runnable {
	final GestureStore.DiskCacheStore store;

	CacheSizeLoader(GestureStore.DiskCacheStore store) {
		this.store = store;
	}

	@Override
	public void run() {
		int totalSize = 0;
		int fileCount = 0;
		File[] files = store.directory.listFiles();
		// listFiles returns null when the directory can't be listed; the counters then stay as
		// they were.
		if (files != null) {
			for (File file : files) {
				totalSize += store.fileSize(file);
				fileCount += 1;
				store.fileTimes.put(file, file.lastModified());
			}

			store.totalSize.set(totalSize);
			store.fileCount.set(fileCount);
		}
	}
}

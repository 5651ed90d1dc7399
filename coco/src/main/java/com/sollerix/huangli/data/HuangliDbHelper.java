/*
 * Unpacks the bundled almanac database from a zip asset into the app's databases directory and
 * opens it. The constructor runs prepareDatabase, which copies the asset to disk and extracts it
 * when the zip copy is missing or the version stored in the db_ver preferences is below 9, then
 * records 9. Callers then call openDatabase, check getDatabase to learn whether opening worked,
 * and call close when done.
 */
package com.sollerix.huangli.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HuangliDbHelper {
	private Context context;
	private String assetName = "huangli.zip";
	/**
	 * Both directory fields are overwritten in the constructor with the path from getDatabasePath.
	 */
	private String databaseDir = "/data/data/com.sollerix.coco/databases/";
	private String extractDir = "/data/data/com.sollerix.coco/databases/";
	private String zipFileName = "huangli.zip";
	private SQLiteDatabase db;

	public HuangliDbHelper(Context context) {
		this.context = context;
		// The app's own databases directory, which is /data/data/<package>/databases/ only for
		// the device's first user.
		databaseDir = extractDir = context.getDatabasePath("Huangli").getParent() + "/";
		// Runs on every construction, so each new helper checks the zip file and stored version
		// before any open.
		prepareDatabase();
	}

	/**
	 * 准备数据库，必要时解压缩文件
	 * 
	 */
	private void prepareDatabase() {
		File checkFile = new File(extractDir + zipFileName);
		// The stored version defaults to 1, so a first install always extracts; raising 9 here and
		// in saveVersion's call forces a fresh extraction.
		if (!checkFile.exists() || getStoredVersion() < 9) {
			try {
				copyAssetToDisk();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Extraction is attempted even if the copy threw, using whatever file is on disk; the
			// version is saved only after extraction succeeds.
			File file = new File(extractDir + zipFileName);
			try {
				extractZip(file, extractDir);
				saveVersion(9);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将zip文件从assets中copy到指定目录
	 * 
	 * @throws IOException
	 */
	private void copyAssetToDisk() throws IOException {
		String outFileName = databaseDir + zipFileName;

		File f = new File(databaseDir);
		if (!f.exists()) {
			f.mkdirs();
		}

		File file = new File(outFileName);
		if (!file.exists()) {
			file.createNewFile();
		}

		// Open the zip asset as the input stream
		InputStream myInput = context.getAssets().open(assetName);
		try {
			// Open the target zip file as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
			try {
				// transfer bytes from the inputfile to the outputfile
				byte[] buffer = new byte[1024];
				int length;
				// read returns -1 at end of stream, which ends the loop.
				while ((length = myInput.read(buffer)) > 0) {
					myOutput.write(buffer, 0, length);
				}
				myOutput.flush();
			} finally {
				// Close the streams
				myOutput.close();
			}
		} finally {
			myInput.close();
		}
	}

	/**
	 * 获取存储的数据库版本
	 * 
	 */
	private int getStoredVersion() {
		// "version" defaults to 1 when it was never saved.
		SharedPreferences sp = context.getSharedPreferences("db_ver", Context.MODE_PRIVATE);
		return sp.getInt("version", 1);
	}
	
	public void close(){
		if(db != null){
			db.close();
		}
	}
	
	public SQLiteDatabase getDatabase(){
		return db;
	}

	public SQLiteDatabase openDatabase() {
		String path = extractDir + "Huangli";
		try {
			// Any failure, such as a missing file, is caught and leaves db null.
			db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			db = null;
		}
		return db;
	}

	/**
	 * 保存数据库版本
	 * 
	 */
	private void saveVersion(int version) {
		SharedPreferences sp = context.getSharedPreferences("db_ver", Context.MODE_PRIVATE);
		// commit writes synchronously, so the version is stored before prepareDatabase returns.
		sp.edit().putInt("version", version).commit();
	}

	/**
	 * 解压缩zip文件
	 * 
	 */
	private void extractZip(File zipFile, String descDir) throws IOException {
		File pathFile = new File(descDir);
		if (!pathFile.exists()) {
			pathFile.mkdirs();
		}
		ZipFile zip = new ZipFile(zipFile);
		try {
			for (Enumeration<?> entries = zip.entries(); entries.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) entries.nextElement();
				InputStream in = zip.getInputStream(entry);
				try {
					// Every entry is written to the same file named Huangli, so with several
					// entries the last one read is what remains.
					String outPath = (descDir + File.separator + "Huangli");
					// 判断路径是否存在,不存在则创建文件路径
					String extract = new String((outPath).getBytes("8859_1"), "GB2312");
					File file = new File(extract);
					if (!file.exists()) {
						File parentPath = file.getParentFile();
						if (!parentPath.exists()) {
							parentPath.mkdirs();
						}
						file.createNewFile();
					}
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buf1 = new byte[1024];
						int len;
						while ((len = in.read(buf1)) > 0) {
							out.write(buf1, 0, len);
						}
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}

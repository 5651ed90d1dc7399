/*
 * Singleton that gives read-only query access to a festival SQLite file in the app's databases
 * directory. A download leaves a zip beside that file. ensureOpen unpacks the zip, deletes it, and
 * reopens the database whenever none is open or stale has been set. query opens the database
 * lazily and returns null when no usable file exists. Opening and querying are synchronized on the
 * instance, while download only posts work to the main thread and reports through the callback.
 */
package com.sollerix.coco.d.a.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.tencent.bugly.crashreport.CrashReport;
import com.sollerix.coco.manager.StartUpManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FestivalDatabase {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile FestivalDatabase instance;
    Context context;
    private SQLiteDatabase database;
    // set after a new file has been downloaded, forces a reopen
    volatile boolean stale;
    // the app's own databases directory, where the download lands
    final String dir;

    private FestivalDatabase(Context context) {
        this.context = context;
        // Parent of the path the platform gives for festival.db; both the database and its zip are
        // kept here.
        dir = context.getDatabasePath("festival.db").getParent();
    }

    private synchronized void ensureOpen() {
        if(database == null || stale) {

            String path = dir + File.separator + "festival.db";
            String pathZip = dir + File.separator + "festival.db.zip";
            File file = new File(pathZip);

            if(file.exists()) {
                try {
                    // Entries are written into dir under their own names, replacing any files that
                    // already have those names.
                    unzip(pathZip, dir);

                } catch (IOException e) {
                    // If unpacking fails, syncBootInfo is triggered and the error is reported; the
                    // zip is still deleted below, so later opens do not try it again.
                    new StartUpManager(context)
                            .syncBootInfo();

                    CrashReport.postCatchedException(e);
                }
                file.delete();
            }

            file = new File(path);

            if(file.exists()) {
                try {
                    // If the file is missing, any old handle stays open and stale stays set.
                    if(database != null) {
                        database.close();
                    }
                    database = SQLiteDatabase.openDatabase(path,null, SQLiteDatabase.OPEN_READONLY);
                    stale = false;
                } catch(Exception e) {
                    database = null;
                    CrashReport.postCatchedException(e);
                }
            }
        }
    }

    public synchronized Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy) {

        // A database that is still null after ensureOpen means no file could be opened.
        if(database == null || stale) {
            ensureOpen();
            if(database == null) {
                return null;
            }
        }

        return database.query(table, columns, selection, selectionArgs, null, null, orderBy);

    }

    /**
     * Keeps the application context, so the singleton never holds an Activity.
     */
    public static FestivalDatabase getInstance(Context context) {
        if(instance == null) {
            synchronized (FestivalDatabase.class) {
                if(instance == null) {
                    instance = new FestivalDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * True when either the database or its not-yet-unpacked zip is present; neither is checked for
     * readability.
     */
    public synchronized boolean hasDatabase() {
        String path = dir + File.separator + "festival.db";
        String pathZip = dir + File.separator + "festival.db.zip";

        {
            File file = new File(path);
            if(file.exists()) {
                return true;
            }
        }

        {
            File file = new File(pathZip);
            if(file.exists()) {
                return true;
            }
        }



        return false;
    }

    public interface FestivalCallback {
        void onResult(boolean result);
    }

    public void download(FestivalCallback callback) {
        // Posting to the main looper starts the download on the main thread even when called from
        // another thread.
        Handler handler = new Handler(context.getMainLooper());
        handler.post(new DownloadStarter(this, callback));
    }

    private static void unzip(String zipFile, String unzipFileLocation) throws IOException {
        FileInputStream fisStream;
        ZipInputStream zisStream;

        fisStream = new FileInputStream(zipFile);// 得到文件输入流
        zisStream = new ZipInputStream(fisStream);// 得到zip文件的输入流
        BufferedInputStream bufferedInputStream = new BufferedInputStream(zisStream);
        try {

        ZipEntry ze;
        // 读取zip中的内容，遇到目录条目即停止
        while( (ze = zisStream.getNextEntry()) != null && !ze.isDirectory() )
        {
            File uf = new File(unzipFileLocation, ze.getName());

            // skip entries that would land outside the target directory
            if( !uf.getCanonicalPath().startsWith(new File(unzipFileLocation).getCanonicalPath() + File.separator) )
            {
                continue;
            }

            if( !uf.exists() )
            {
                File parent = new File(uf.getParent());
                parent.mkdirs();
            }

            FileOutputStream fosStream = new FileOutputStream(uf);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fosStream);
            try {
                int readByte;
                // Reads one byte at a time through the buffered wrapper of the zip stream, which
                // returns -1 at the end of the current entry.
                while( (readByte=bufferedInputStream.read())!=-1 )
                {
                    bufferedOutputStream.write(readByte);
                }
            } finally {
                bufferedOutputStream.close();
                fosStream.close();
            }
            System.out.println(uf + "解压成功");
        }
        } finally {
            bufferedInputStream.close();
            zisStream.close();
        }

    }
}

package com.sollerix.android.calendar365.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sollerix.coco.LoopbackServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.common.utils.storage.CacheDirHelper;

/** UpdateService, started as its callers start it, downloads the APK that a link names and says so in its notification. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    private final Context app = RuntimeEnvironment.getApplication();

    /** Starts the service with the extras CacheDownloadClickListener/HuangLiAdDownloadListener put; returns its last notification. */
    private Notification download(String url) throws Exception {
        Intent intent = new Intent(app, UpdateService.class).putExtra("title", "日历新版").putExtra("filename", "coco")
                .putExtra("url", url).putExtra("icon", android.R.drawable.stat_sys_download_done).putExtra("from", "cache");
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<Notification> all = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    @Test
    public void downloadsServedApkAndOffersInstall() throws Exception {
        byte[] apk = "PK-coco-apk".getBytes(StandardCharsets.UTF_8);
        loopback.server.putFile("coco.apk", apk);

        Notification done = download(loopback.base + "/dl/file?name=coco.apk");

        assertEquals("下载完成,点击安装。", done.extras.getString(Notification.EXTRA_TEXT));
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        File[] saved = CacheDirHelper.getDir(app, "coco_cache").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("coco_\\d+\\.apk"));
        assertArrayEquals(apk, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void missingFileOffersRetry() throws Exception {
        Notification failed = download(loopback.base + "/dl/file?name=gone.apk");

        assertEquals("下载失败，点击重新下载。", failed.extras.getString(Notification.EXTRA_TEXT));
        Intent retry = shadowOf(failed.contentIntent).getSavedIntent();
        assertEquals(UpdateService.class.getName(), retry.getComponent().getClassName());
        assertEquals(loopback.base + "/dl/file?name=gone.apk", retry.getStringExtra("url"));
    }
}

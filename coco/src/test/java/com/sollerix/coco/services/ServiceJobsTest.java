package com.sollerix.coco.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.CalendarSetup;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.NotifyPrefs;
import com.sollerix.coco.preferences.SyncPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The notify service and the week-view notification service, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    /** Notify pass of a signed-in user with nothing to sync: it runs in the foreground, records the sync time and stops. */
    @Test
    public void notifyPassWithNothingToSyncRecordsTheTime() throws Exception {
        Account account = new Account();
        account.setUserId(42);
        new AccountManager(app).saveAccount(account);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // the birthday database is one static handle, so rows of earlier tests may still stand in it
        app.getContentResolver().delete(android.net.Uri.parse("content://com.sollerix.coco.birthday.provider.database/name/birthday"), null, null);

        NotifyService service = Robolectric.buildService(NotifyService.class, new Intent("coco.action.GET_NOTIFY"))
                .create().startCommand(0, 1).get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(new SyncPrefs(app).getSyncTime() > 0);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A start without the notify action stops at once and syncs nothing. */
    @Test
    public void otherStartStopsWithoutAPass() {
        NotifyService service = Robolectric.buildService(NotifyService.class, new Intent()).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0, new SyncPrefs(app).getSyncTime());
    }

    /** Week view: the settings switch starts the service that keeps the week notification up. */
    @Test
    public void settingsSwitchShowsTheWeekNotification() {
        new NotifyPrefs(app).setNotifyWeekCalendar(false);
        CalendarSetup setup = Robolectric.buildActivity(CalendarSetup.class).setup().get();
        setup.findViewById(R.id.quick_toggle).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmService.class.getName(), started.getComponent().getClassName());

        AlarmService service = Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(new NotifyPrefs(app).isNotifyWeekCalendar());
    }
}

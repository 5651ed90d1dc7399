package com.sollerix.android.calendar365.provider;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sollerix.coco.mvp.calendaralarm.OpenTimeStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's database provider: a table gone missing is made again on the failing call. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseProviderTest {
    @Test
    public void missingTableIsRecreatedAndTheOpenTimeKept() {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseProvider provider = (DatabaseProvider) app.getContentResolver()
                .acquireContentProviderClient("com.sollerix.coco.provider.database").getLocalContentProvider();
        provider.getDatabase().execSQL("drop table open_time");

        new OpenTimeStore(app).saveOpenTime(1_797_600_000_000L); // as MainTab records each opening

        assertEquals(1_797_600_000_000L, new OpenTimeStore(app).loadOpenTime());
    }
}

package com.sollerix.coco.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationManagerProxy;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.AllEdit;
import com.sollerix.coco.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A location found by searching its name on the map screen is saved with the schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationSearchJobTest.Places.class)
public class LocationSearchJobTest {
    /** The device's geocoder (which the AMap stand-in asks) knows one place. */
    @Implements(Geocoder.class)
    public static class Places {
        static List<Address> known = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return known;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return known;
        }
    }

    @After
    public void forget() {
        LocationManagerProxy.setLocation(null);
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    @Test
    public void locationFoundBySearchIsSaved() throws Exception {
        Address clinic = new Address(Locale.CHINA);
        clinic.setFeatureName("Smile Clinic");
        clinic.setLocality("Beijing");
        clinic.setLatitude(39.9);
        clinic.setLongitude(116.4);
        Places.known = Collections.singletonList(clinic);
        AMapLocation here = new AMapLocation("lbs");
        here.setLatitude(39.8);
        here.setLongitude(116.3);
        LocationManagerProxy.setLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        AllEdit edit = CreateScheduleJobTest.openEditorFromDayView();
        ((EditText) edit.findViewById(2131232405)).setText("dentist");
        edit.findViewById(2131232217).performClick(); // the location row
        CreateScheduleJobTest.through(edit, map -> {
            map.findViewById(R.id.edit_top).performClick();
            try {
                CreateScheduleJobTest.through(map, search -> {
                    ((EditText) search.findViewById(R.id.search_input)).setText("smile");
                    ListView results = search.findViewById(R.id.result_list);
                    waitFor(() -> results.getAdapter().getCount() == 1);
                    results.performItemClick(null, 0, 0);
                    waitFor(search::isFinishing);
                });
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            map.findViewById(R.id.save).performClick();
        });
        edit.findViewById(R.id.rightButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Smile Clinic@39.9,116.4", new CalendarScheduleStore(edit).searchSchedules("dentist").get(0).getLocation());
    }

    @Test
    public void clearEmptiesTheBoxAndCancelCloses() {
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search_input);
        box.setText("smile");
        search.findViewById(R.id.edit_clear).performClick();
        assertEquals("", box.getText().toString());
        search.findViewById(R.id.confirm_button).performClick();
        assertTrue(search.isFinishing());
    }
}

package com.sollerix.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sollerix.coco.InfoList.InfoListItemAdapter;
import com.sollerix.coco.InfoList.RichInfoItem;
import com.sollerix.coco.nd.PersonalListView;
import com.sollerix.coco.schedule.CreateScheduleJobTest;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherForecastCondition;
import com.sollerix.coco.weather.entities.WeatherSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The settings' weather switch takes the weather off the day view's summary card. */
@RunWith(RobolectricTestRunner.class)
public class DisplayTogglesTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();

    private static PersonalListView find(View v) {
        if (v instanceof PersonalListView) return (PersonalListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            PersonalListView found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The day view's summary card (type 3) as its list holds it now (its row layout is flat, so the card is read, not the screen). */
    private static RichInfoItem summaryCard() {
        InfoListItemAdapter cards = (InfoListItemAdapter) find(CreateScheduleJobTest.tab.getSupportFragmentManager().findFragmentByTag("android:switcher:0").getView()).getAdapter();
        for (int i = 0; i < cards.getItemCount(); i++)
            if (cards.getItem(i).getType() == 3) return (RichInfoItem) cards.getItem(i);
        return null;
    }

    @Test
    public void weatherSwitchHidesTheDayViewWeather() {
        WeatherSet weather = new WeatherSet();
        weather.setCityCode("101010100");
        weather.setCityCn("北京");
        weather.setCurrentMillis(System.currentTimeMillis());
        WeatherForecastCondition today = new WeatherForecastCondition();
        today.setIconName("0");
        today.setCondition("晴转多云");
        today.setTemperature("3~12℃");
        today.setWindCondition("北风3级");
        weather.addWeatherForecastConditions(today);
        LocationWeatherStore.saveLocationWeather(RuntimeEnvironment.getApplication(), weather);
        CreateScheduleJobTest.startApp();
        CreateScheduleJobTest.layout();
        assertTrue(summaryCard().isVisible());
        assertEquals("3~12℃", summaryCard().getHeading());

        CalendarSetup setup = Robolectric.buildActivity(CalendarSetup.class).setup().get();
        setup.findViewById(R.id.show_weather).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(summaryCard().isVisible());
    }

    @Test
    public void displayOnlySetupIsTitledDisplaySettings() {
        CalendarSetup setup = Robolectric.buildActivity(CalendarSetup.class, new android.content.Intent(RuntimeEnvironment.getApplication(), CalendarSetup.class).putExtra("mode", 2)).setup().get();
        assertEquals("显示设置", ((android.widget.TextView) setup.findViewById(R.id.title_text_button)).getText().toString());
    }
}

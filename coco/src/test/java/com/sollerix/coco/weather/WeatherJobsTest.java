package com.sollerix.coco.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.LoopbackServer;
import com.sollerix.coco.R;
import com.sollerix.coco.weather.entities.LocationWeatherStore;
import com.sollerix.coco.weather.entities.WeatherRepository;
import com.sollerix.coco.weather.entities.WeatherSet;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cities added from the downloaded city database, their weather and forecast from the server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherJobsTest {
    @Rule public final LoopbackServer loopback = new LoopbackServer();
    private Application app;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String weather(String condition, String temperature) {
        return "{\"current_conditions\":{\"icon\":\"0\",\"condition\":\"" + condition + "\",\"humidity\":\"30%\","
                + "\"wind_condition\":\"北风3级\",\"tempurature\":\"" + temperature + "\"},"
                + "\"forecast_information\":{\"forecast_date\":\"" + System.currentTimeMillis() / 1000 + "\",\"postal_code\":\"\"},"
                + "\"forecast_conditions\":[{\"icon\":\"0\",\"condition\":\"晴\",\"tempurature\":\"-2℃~8℃\",\"wind_condition\":\"北风\",\"day_index\":\"0\"},"
                + "{\"icon\":\"7\",\"condition\":\"小雪\",\"tempurature\":\"-5℃~1℃\",\"wind_condition\":\"北风\",\"day_index\":\"1\"}]}";
    }

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        com.sollerix.coco.CocoApp.initImageLoader(app); // as the main screen does at start
        // The city database the app downloads: made here, served by the server.
        File cities = File.createTempFile("weathercity", ".db");
        cities.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(cities, null);
        db.execSQL("CREATE TABLE WeatherCity (id INTEGER PRIMARY KEY, city TEXT, cityId TEXT,"
                + " province TEXT, cityPinyin TEXT, provincePinyin TEXT)");
        db.execSQL("INSERT INTO WeatherCity (city, cityId, province, cityPinyin, provincePinyin) VALUES"
                + " ('北京', '101010100', '北京', 'beijing', 'beijing'), ('上海', '101020100', '上海', 'shanghai', 'shanghai')");
        db.close();
        loopback.server.putFile("weathercity", Files.readAllBytes(cities.toPath()));
        cities.delete();
        loopback.server.putCity("101010100", "北京", "北京", 39.9, 116.4);
        loopback.server.putCity("101020100", "上海", "上海", 31.2, 121.5);
        loopback.server.putWeather("101010100", weather("晴", "3℃"));
        loopback.server.putWeather("101020100", weather("多云", "9℃"));
    }

    /** The manager's add cell, then the add screen's search for pinyin, and its first result. */
    private void addCity(WeatherCityManager manager, String pinyin) throws Exception {
        RecyclerView grid = manager.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.add_city_area).performClick();
        Intent open = shadowOf(manager).getNextStartedActivityForResult().intent;
        WeatherAddCity add = Robolectric.buildActivity(WeatherAddCity.class, open).setup().get();
        ((EditText) add.findViewById(R.id.search_edit)).setText(pinyin);
        shadowOf(add.searchListView).performItemClick(0);
        assertTrue(add.isFinishing());
        shadowOf(manager).receiveResult(open, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void citiesAreAddedAndShowTheirWeatherAndForecast() throws Exception {
        WeatherCityManager manager = Robolectric.buildActivity(WeatherCityManager.class).setup().get();
        waitFor(() -> app.getDatabasePath("weathercity").length() > 0);

        addCity(manager, "bei"); // the first city is the location city
        waitFor(() -> LocationWeatherStore.loadLocationWeather(app) != null);
        shadowOf(Looper.getMainLooper()).idle();
        addCity(manager, "shang");
        waitFor(() -> WeatherRepository.loadWeatherList(app).size() == 1);
        WeatherSet shanghai = WeatherRepository.loadWeatherList(app).get(0);
        assertEquals("多云", shanghai.getWeatherCurrentCondition().getCondition());
        assertEquals(2, shanghai.getWeatherForecastConditionsSize());

        // The manager's grid: tapping the saved city opens its weather page.
        manager = Robolectric.buildActivity(WeatherCityManager.class).setup().get();
        RecyclerView grid = manager.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(1).performClick();
        Weather pages = Robolectric.buildActivity(Weather.class, shadowOf(manager).getNextStartedActivity()).setup().get();
        androidx.viewpager.widget.ViewPager pager = pages.findViewById(R.id.weather_view_pager);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < pager.getChildCount(); i++) {
            android.view.View page = pager.getChildAt(i);
            shown.append(((TextView) page.findViewById(R.id.weather_city_label)).getText()).append(' ')
                    .append(((TextView) page.findViewById(R.id.weather_view_center_current_weather_conditions)).getText()).append(';');
        }
        assertTrue(shown.toString(), shown.toString().contains("上海 多云;"));

        Intent detail = new Intent(app, WeatherDetail.class).putExtra("city", "101020100").putExtra("cityname", "上海");
        WeatherDetail page = Robolectric.buildActivity(WeatherDetail.class, detail).setup().get();
        assertEquals("多云", ((TextView) page.findViewById(R.id.weather_detail_current_weather)).getText().toString());
        assertEquals("9'", ((TextView) page.findViewById(R.id.weather_detail_current_temperature)).getText().toString());
        // the second forecast lands in tomorrow's slot
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, 1);
        TextView tomorrow = page.findViewById(R.id.weather_detail_weekday2).findViewById(R.id.item_content);
        assertEquals(String.format("%d/%02d", day.get(java.util.Calendar.MONTH) + 1, day.get(java.util.Calendar.DAY_OF_MONTH)),
                tomorrow.getText().toString());
    }

    /** Back on the weather pages opened from the city manager, then back on the manager: the manager closes too (Mend CocoApplication.java). */
    @Test
    public void backOnThePagesThenOnTheManagerClosesBoth() {
        WeatherCityManager manager = Robolectric.buildActivity(WeatherCityManager.class).setup().get();
        Weather pages = Robolectric.buildActivity(Weather.class, new Intent(app, Weather.class).putExtra("isFromManager", true)).setup().get();
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        pages.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(pages.isFinishing());
        manager.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertTrue(manager.isFinishing());
    }

    /** The three-hourly alarm refreshes the saved cities; a new location city gets its weather. */
    @Test
    public void scheduledUpdateAndLocationChangeFetchWeather() throws Exception {
        assertTrue(WeatherRepository.updateWeather(app, java.util.Arrays.asList("101020100"), java.util.Arrays.asList("上海"), null));
        loopback.server.putWeather("101020100", weather("小雨", "7℃"));
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE);
        Intent update = null;
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent i = shadowOf(alarm.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().endsWith(".receiver.WeatherReceiver")) update = i;
        }
        // three hours later the alarm goes off
        com.sollerix.coco.weather.entities.UpdateScheduler.setLastUpdateTime(app,
                System.currentTimeMillis() - com.sollerix.coco.weather.entities.UpdateScheduler.UPDATE_INTERVAL - 1000);
        app.sendBroadcast(update);
        waitFor(() -> "小雨".equals(WeatherRepository.loadWeatherList(app).get(0).getWeatherCurrentCondition().getCondition()));
        assertEquals("小雨", WeatherRepository.loadWeatherList(app).get(0).getWeatherCurrentCondition().getCondition());

        // The info list's city choice stores the location city and announces it; the receiver fetches its weather.
        Intent choose = new Intent(app, WeatherAddCity.class).putExtra("info_list", true);
        WeatherAddCity add = Robolectric.buildActivity(WeatherAddCity.class, choose).setup().get();
        waitFor(() -> app.getDatabasePath("weathercity").length() > 0);
        ((EditText) add.findViewById(R.id.search_edit)).setText("bei");
        shadowOf(add.searchListView).performItemClick(0);
        waitFor(() -> LocationWeatherStore.loadLocationWeather(app) != null);
        assertEquals("晴", LocationWeatherStore.loadLocationWeather(app).getWeatherCurrentCondition().getCondition());
    }

    /** The manager's sort mode; a city dragged up keeps its place in the saved order. */
    @Test
    public void citiesAreReorderedInTheManager() throws Exception {
        loopback.server.putCity("101280101", "广州", "广东", 23.1, 113.3);
        loopback.server.putWeather("101280101", weather("阴", "18℃"));
        for (String[] city : new String[][] {{"101010100", "北京"}, {"101020100", "上海"}, {"101280101", "广州"}}) {
            assertTrue(WeatherRepository.updateWeather(app, java.util.Arrays.asList(city[0]), java.util.Arrays.asList(city[1]), null));
        }
        java.util.List<String> order = new java.util.ArrayList<>();
        for (WeatherSet set : WeatherRepository.loadWeatherList(app)) order.add(set.getCityCn());
        assertEquals(java.util.List.of("北京", "上海", "广州"), order);
        WeatherCityManager manager = Robolectric.buildActivity(WeatherCityManager.class).setup().get();
        manager.findViewById(R.id.right_button).performClick(); // 修改排序
        RecyclerView grid = manager.findViewById(R.id.recycler_view);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        // the drag of the third city onto the second, as the grid's touch helper reports it
        RecyclerView.ViewHolder guangzhou = grid.findViewHolderForAdapterPosition(2);
        new com.sollerix.coco.weather.entities.WeatherTouchHelperCallback(manager.cityAdapter)
                .onMove(grid, guangzhou, grid.findViewHolderForAdapterPosition(1));
        // the moved row opens its own city (Mend ManageCityRecyclerViewAdapter.java)
        guangzhou.itemView.performClick();
        assertEquals("广州", shadowOf(manager).getNextStartedActivity().getStringExtra("cityCode"));
        manager.findViewById(R.id.right_button).performClick(); // 保存
        order.clear();
        for (WeatherSet set : WeatherRepository.loadWeatherList(app)) order.add(set.getCityCn());
        assertEquals(java.util.List.of("北京", "广州", "上海"), order);
    }

    // Weather screens.

    /** A forecast dated days ahead of today, as the page and detail screens read it. */
    private static com.sollerix.coco.weather.entities.WeatherForecastCondition forecast(int days, String condition) {
        com.sollerix.coco.weather.entities.WeatherForecastCondition f = new com.sollerix.coco.weather.entities.WeatherForecastCondition();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DATE, days);
        f.setDate(day.getTime());
        f.setCondition(condition);
        f.setIconName("7");
        f.setTemperature("-5℃~1℃");
        return f;
    }

    private static String pageCondition(android.view.View page, int slot) {
        int[] days = {R.id.weather_layout_day_1, R.id.weather_layout_day_2, R.id.weather_layout_day_3};
        return ((TextView) page.findViewById(days[slot]).findViewById(R.id.day_item_description_view)).getText().toString();
    }

    /** Forecasts from tomorrow on keep their slots; the empty slot of today gets its date (Mend WeatherPageView.java). */
    @Test
    public void pageWithoutTodaysForecastKeepsTheLaterOnes() {
        WeatherSet set = new WeatherSet();
        set.setForecast_date(String.valueOf(System.currentTimeMillis() / 1000));
        set.addWeatherForecastConditions(forecast(1, "小雪"));
        set.addWeatherForecastConditions(forecast(2, "阴"));
        android.view.View page = new com.sollerix.coco.weather.b.WeatherPageView(app, set);
        assertEquals("阴", pageCondition(page, 2));
        java.util.Calendar today = java.util.Calendar.getInstance();
        assertEquals(String.format("%d/%02d", today.get(java.util.Calendar.MONTH) + 1, today.get(java.util.Calendar.DAY_OF_MONTH)),
                ((TextView) page.findViewById(R.id.weather_layout_day_1).findViewById(R.id.day_item_date_view)).getText().toString());
    }

    /** A missing forecast entry leaves the following days bound (Mend WeatherPageView.java). */
    @Test
    public void pageBindsTheForecastsAfterAMissingOne() {
        WeatherSet set = new WeatherSet();
        set.setForecast_date(String.valueOf(System.currentTimeMillis() / 1000));
        set.addWeatherForecastConditions(null);
        set.addWeatherForecastConditions(forecast(1, "小雪"));
        assertEquals("小雪", pageCondition(new com.sollerix.coco.weather.b.WeatherPageView(app, set), 1));
    }

    /** The detail screen of a city that has no stored weather opens with its title (Mend WeatherDetail.java). */
    @Test
    public void detailOfACityWithoutStoredWeatherOpens() {
        Intent detail = new Intent(app, WeatherDetail.class).putExtra("city", "101020100").putExtra("cityname", "上海天气");
        WeatherDetail page = Robolectric.buildActivity(WeatherDetail.class, detail).setup().get();
        assertEquals("上海" + app.getString(R.string.weather_title), ((TextView) page.findViewById(R.id.title_btn)).getText().toString());
    }

    /** A wind range whose low has two digits shows both in the range, none in the condition (Mend WeatherDetail.java). */
    @Test
    public void detailShowsATwoDigitLowWindForce() {
        loopback.server.putWeather("101020100", weather("多云", "9℃").replace("北风\",\"day_index\":\"0", "北风10-12级\",\"day_index\":\"0"));
        assertTrue(WeatherRepository.updateWeather(app, java.util.Arrays.asList("101020100"), java.util.Arrays.asList("上海"), null));
        Intent detail = new Intent(app, WeatherDetail.class).putExtra("city", "101020100").putExtra("cityname", "上海天气");
        android.view.View today = Robolectric.buildActivity(WeatherDetail.class, detail).setup().get().findViewById(R.id.weather_detail_weekday1);
        assertEquals("10-12级", ((TextView) today.findViewById(R.id.list_detai_day_mindt)).getText().toString());
        assertEquals("北风", ((TextView) today.findViewById(R.id.item_subject)).getText().toString());
    }

    // ---- Weather data (entities) ----

    /** A city whose weather the server lacks is saved anyway, and the add reports success (Mend AddWeatherCityTask.java). */
    @Test
    public void cityWithoutWeatherIsAddedAsSuccess() throws Exception {
        assertTrue(WeatherRepository.updateWeather(app, java.util.Arrays.asList("101020100"), java.util.Arrays.asList("上海"), null));
        Integer[] result = {null};
        new com.sollerix.coco.weather.entities.AddWeatherCityTask(app, false, new com.sollerix.coco.weather.entities.AddWeatherCityTask.SaveCallback() {
            public void onError(Integer error) { result[0] = error; }
            public void onSuccess(Boolean saved) { result[0] = 0; }
        }).execute("广州", "广东", "101280101");
        waitFor(() -> result[0] != null);
        assertEquals(Integer.valueOf(0), result[0]);
        assertTrue(WeatherRepository.hasWeatherCity(app, "101280101"));
    }

    /** The stored and the location city both fail to update: the update time stays 0, so the alarm retries (Mend WeatherRepository.java, LocationWeatherStore.java). */
    @Test
    public void failedRefreshIsRetried() {
        assertTrue(WeatherRepository.updateWeather(app, java.util.Arrays.asList("101020100"), java.util.Arrays.asList("上海"), null));
        loopback.server.putWeather("101020100", "{}");
        WeatherSet location = new WeatherSet();
        location.setCityCode("101280101"); // no weather on the server
        location.setCityCn("广州");
        LocationWeatherStore.saveLocationWeather(app, location);
        WeatherRepository.refreshWeather(app);
        assertTrue(com.sollerix.coco.weather.entities.UpdateScheduler.neverUpdated(app));
    }

    /** A temp file left by a failed city database download no longer blocks the next download (Mend CityDatabaseInitializer.java). */
    @Test
    public void leftoverTempFileDoesNotBlockTheCityDatabase() throws Exception {
        File tmp = app.getDatabasePath("weathercity_tmp");
        tmp.getParentFile().mkdirs();
        assertTrue(tmp.createNewFile());
        com.sollerix.coco.weather.entities.CityDatabaseInitializer.ensureCityDatabase(app);
        waitFor(() -> app.getDatabasePath("weathercity").length() > 0);
        assertTrue(app.getDatabasePath("weathercity").length() > 0);
    }
}

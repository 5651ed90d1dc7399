package com.sollerix.coco.weather.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.sollerix.coco.weather.entities.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Weather: finding a city to add in the downloaded "weathercity" database. */
@RunWith(RobolectricTestRunner.class)
public class CityDaoTest {

    @Test
    public void citiesAreFoundByPinyinOrNamePrefix() {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(new CityDao().findByPinyin(app, "bei")); // no city database yet

        app.getDatabasePath("weathercity").getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("weathercity"), null);
        db.execSQL("CREATE TABLE WeatherCity (id INTEGER PRIMARY KEY, city TEXT, cityId TEXT,"
                + " province TEXT, cityPinyin TEXT, provincePinyin TEXT)");
        db.execSQL("INSERT INTO WeatherCity (city, cityId, province, cityPinyin, provincePinyin) VALUES"
                + " ('北京', '101010100', '北京', 'beijing', 'beijing'),"
                + " ('北安', '101050606', '黑龙江', 'beian', 'heilongjiang'),"
                + " ('淮北', '101220801', '安徽', 'huaibei', 'anhui')");
        db.close();

        CityDao dao = new CityDao();
        List<CityInfo> byPinyin = dao.findByPinyin(app, "bei");
        assertEquals(2, byPinyin.size()); // huaibei holds "bei" but does not start with it
        // the city name travels as cityCode and its id as cityCn, as CityListAdapter reads them
        assertEquals("北京", byPinyin.get(0).getCityCode());
        assertEquals("101010100", byPinyin.get(0).getCityCn());
        assertEquals("黑龙江", byPinyin.get(1).getProvinceCn());

        List<CityInfo> byName = dao.findByCityName(app, "淮");
        assertEquals(1, byName.size());
        assertEquals("101220801", byName.get(0).getCityCn());
        assertEquals(0, dao.findByCityName(app, "上海").size());
    }
}

package com.sollerix.huangli.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import com.sollerix.coco.entities.LunarConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Almanac: the lunar and stem-branch names a huangli day shows. */
@RunWith(RobolectricTestRunner.class)
public class HuangliDayTest {

    private static HuangliDay day(int yyyymmdd) {
        HuangliDay d = new HuangliDay();
        d.setDay(yyyymmdd);
        return d;
    }

    @Test
    public void springFestivalDayShowsItsYearMonthDayAndNaYin() {
        HuangliDay d = day(20240210); // 甲辰年正月初一, a 甲辰 day
        assertEquals("岁次甲辰", d.getSuiCi());
        assertEquals("正月", d.getYueLi());
        assertEquals("初一", d.getYueLiByTian());
        assertEquals("覆灯火", d.getNaYin());
    }

    @Test
    public void lunarYearAndLeapMonthBoundaries() {
        // New Year's Eve still belongs to the old lunar year (癸卯, 腊月三十), a 癸卯 day.
        HuangliDay eve = day(20240209);
        assertEquals("岁次癸卯", eve.getSuiCi());
        assertEquals("腊月", eve.getYueLi());
        assertEquals("三十", eve.getYueLiByTian());
        assertEquals("金箔金", eve.getNaYin());
        // 2000-01-01 was a 戊午 day; 2024-03-01 is 正月廿一.
        assertEquals("天上火", day(20000101).getNaYin());
        assertEquals("廿一", day(20240301).getYueLiByTian());
        // 2023 has a leap second month from 2023-03-22: 2023-04-10 is 闰二月二十.
        HuangliDay leap = day(20230410);
        assertEquals("闰二月", leap.getYueLi());
        assertEquals("二十", leap.getYueLiByTian());
        assertArrayEquals(new int[]{2023, 2, 1, 1}, LunarConverter.convert(2023, 3, 22));
        // Back to solar: the leap month (month + 12 form) and the ordinary month of the same number.
        assertArrayEquals(new int[]{2023, 4, 10}, LunarConverter.lunarToSolar(2023, 14, 20));
        assertArrayEquals(new int[]{2023, 3, 11}, LunarConverter.lunarToSolar(2023, 2, 20));
    }
}

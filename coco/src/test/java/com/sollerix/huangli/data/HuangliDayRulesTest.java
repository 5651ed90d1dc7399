package com.sollerix.huangli.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The day rules that the daily almanac alert (HuangliAlert) shows: 冲, 煞, 建除 and 值神.
 */
public class HuangliDayRulesTest {

    private static HuangliDay day(int yyyymmdd) {
        HuangliDay day = new HuangliDay();
        day.setDay(yyyymmdd);
        return day;
    }

    @Test
    public void chongAndShaFollowTheDayBranch() {
        // 2024-02-10 is a 甲辰 day: it clashes with 庚戌 (狗), and 辰 days have their 煞 in the south.
        HuangliDay day = day(20240210);
        assertEquals("狗(庚戌)", day.getChong());
        assertEquals("南", day.getSha());
        // 2024-02-03 is a 丁酉 day: 酉 days have their 煞 in the east.
        assertEquals("东", day(20240203).getSha());
    }

    @Test
    public void jianChuAndZhiShenChangeMonthAtTheSolarTerm() {
        // 2024-02-03 (丁酉) is still in the 丑 month; 立春 falls on 2024-02-04 (戊戌), which starts
        // the 寅 month, so the two days share 成.
        assertEquals("成", day(20240203).getJianChu());
        assertEquals("成", day(20240204).getJianChu());
        // In the 寅 month 建 is on 寅 days: 甲辰 is 满, and 青龙 on 子 days makes 辰 金匮.
        assertEquals("满", day(20240210).getJianChu());
        assertEquals("金匮", day(20240210).getZhiShen());
        // 惊蛰 on 2024-03-05 starts the 卯 month: 丁卯 (03-04) and 戊辰 (03-05) both get 除.
        assertEquals("除", day(20240304).getJianChu());
        assertEquals("除", day(20240305).getJianChu());
    }
}

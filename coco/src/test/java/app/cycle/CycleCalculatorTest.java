package app.cycle;

import static org.junit.Assert.assertEquals;

import app.reminder.DayInfo;

import org.junit.Test;

import java.util.Calendar;

/** Safe-period calendar: day types and counts of a 28-day cycle with a 5-day period from 2025-01-01. */
public class CycleCalculatorTest {

    private static Calendar at(int y, int m1, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m1 - 1, d, 9, 0, 0);
        return c;
    }

    private static CycleCalculator cycle() {
        return new CycleCalculator(2025, Calendar.JANUARY, 1, 28, 5);
    }

    @Test
    public void dayTypesAndDescriptionsOfOneCycle() {
        CycleCalculator calc = cycle();
        assertEquals("Y", calc.getDayType(at(2025, 1, 3)));
        assertEquals("月经期第3天", calc.getDayDescription(at(2025, 1, 3)));
        assertEquals("S", calc.getDayType(at(2025, 1, 7)));
        assertEquals("D", calc.getDayType(at(2025, 1, 12)));
        assertEquals("危险期第3天", calc.getDayDescription(at(2025, 1, 12)));
        assertEquals("P", calc.getDayType(at(2025, 1, 15)));
        assertEquals("安全期第3天", calc.getDayDescription(at(2025, 1, 22)));
    }

    @Test
    public void otherCyclesShortCyclesAndNextChange() {
        CycleCalculator calc = cycle();
        // the next cycle starts on Jan 29, the one before on Dec 4
        assertEquals("Y", calc.getDayType(at(2025, 2, 1)));
        assertEquals("月经期第4天", calc.getDayDescription(at(2025, 2, 1)));
        assertEquals("S", calc.getDayType(at(2024, 12, 31)));
        assertEquals("Y", calc.getDayType(at(2024, 12, 4)));
        // 21/5: danger follows the period straight away and ends 9 days before the next one
        CycleCalculator shortCycle = new CycleCalculator(2025, Calendar.JANUARY, 1, 21, 5);
        assertEquals("D", shortCycle.getDayType(at(2025, 1, 6)));
        assertEquals("P", shortCycle.getDayType(at(2025, 1, 8)));
        assertEquals("S", shortCycle.getDayType(at(2025, 1, 13)));
        // from the 3rd period day the next change is the first safe day, Jan 6, with its tip
        DayInfo info = cycle().getDayInfo(at(2025, 1, 3));
        assertEquals("S", info.type);
        assertEquals(6, info.date.get(Calendar.DAY_OF_MONTH));
        assertEquals("今天安全期第一天~", info.tip);
    }

    /** CycleCalculator: a midnight calendar on the early safe stretch's first day counts as its day 1. */
    @Test
    public void earlySafeStretchCountsFromOneAtMidnight() {
        Calendar midnight = at(2025, 1, 6);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        assertEquals("安全期第1天", cycle().getDayDescription(midnight));
    }
}

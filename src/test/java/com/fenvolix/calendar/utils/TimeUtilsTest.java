/*
 * Checks TimeUtils' date helpers: the weekday label for a date string, a yyyy-MM-dd string built
 * from year, month and day, and one-day steps forward and back across month and year ends.
 */
package com.fenvolix.calendar.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The date rules the almanac screens rest on: week names, zero padding, roll-over, day steps. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void weekNamesAndSelectedDate() {
        assertEquals("周三", TimeUtils.getWeek("2099-12-30"));
        assertEquals("2024-03-05", TimeUtils.getCurrentSelectedDate(2024, 3, 5));
        // Month 15 is not rejected but rolls over: fifteen months into 2024 lands on March 2025.
        assertEquals("2025-03-01", TimeUtils.getCurrentSelectedDate(2024, 15, 1));
    }

    @Test
    public void previousAndNextDay() {
        // Each pair is a day and the day after it, covering a leap day and a year end; the loop
        // checks both directions on the same pair.
        String[][] steps = {{"2024-02-29", "2024-03-01"}, {"2023-12-31", "2024-01-01"}};
        for (String[] s : steps) {
            assertEquals(s[1], TimeUtils.getTomorrowDateFromCurrent(s[0]));
            assertEquals(s[0], TimeUtils.getLastDateFromCurrent(s[1]));
        }
    }
}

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
        String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        for (int i = 0; i < 7; i++) {
            assertEquals(names[i], TimeUtils.getWeek("2024-03-0" + (3 + i)));
        }
        assertEquals("周三", TimeUtils.getWeek("2099-12-30"));
        assertEquals("2024-03-05", TimeUtils.getCurrentSelectedDate(2024, 3, 5));
        assertEquals("1902-01-01", TimeUtils.getCurrentSelectedDate(1902, 1, 1));
        assertEquals("2025-03-01", TimeUtils.getCurrentSelectedDate(2024, 15, 1));
        assertEquals("2024-03-01", TimeUtils.getCurrentSelectedDate(2024, 2, 30));
    }

    @Test
    public void previousAndNextDay() {
        String[][] steps = {{"2024-02-28", "2024-02-29"}, {"2024-02-29", "2024-03-01"}, {"2023-02-28", "2023-03-01"},
                {"2024-04-30", "2024-05-01"}, {"2023-12-31", "2024-01-01"}, {"1902-01-01", "1902-01-02"}, {"2099-12-30", "2099-12-31"}};
        for (String[] s : steps) {
            assertEquals(s[1], TimeUtils.getTomorrowDateFromCurrent(s[0]));
            assertEquals(s[0], TimeUtils.getLastDateFromCurrent(s[1]));
        }
    }
}

/*
 * Parses, formats and shifts calendar dates, mostly as zero-padded "yyyy-MM-dd" strings in the
 * default time zone. Most helpers parse through getCalendarFromString, do Calendar arithmetic, and
 * format back through getStringFromTime, where a null pattern means the default one. Parse
 * failures are handled differently by method: stringToLong and dateDiffDay return 0 and getWeek
 * returns "", while parseDate and the methods built on it throw IllegalArgumentException.
 */
package com.fenvolix.calendar.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具。日期字符串默认 "yyyy-MM-dd"（补零）。
 */
public class TimeUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 and Saturday is 7.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A new formatter is built on each call because SimpleDateFormat keeps mutable state and is
     * not thread-safe. It is lenient by default, so "2024-02-30" parses as 2024-03-01.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern == null ? DATE_PATTERN : pattern, Locale.CHINA);
    }

    private static Calendar parseDate(String date) {
        return getCalendarFromString(date, DATE_PATTERN);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getCurrentTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * 按 pattern 解析成毫秒，解析失败返回 0
     */
    public static long stringToLong(String time, String pattern) {
        try {
            // The failure value 0 is the same number as the instant 1970-01-01T00:00Z.
            return format(pattern).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * yyyy-MM-dd 加一年
     */
    public static String getOneYearDateFromCurrent(String date) {
        Calendar calendar = parseDate(date);
        // Calendar.add keeps the day within the target month, so 2024-02-29 plus one year gives
        // 2025-02-28.
        calendar.add(Calendar.YEAR, 1);
        return getStringFromTime(calendar, null);
    }

    /**
     * yyyy-MM-dd 是周几："周日".."周六"，解析失败返回 ""
     */
    public static String getWeek(String date) {
        try {
            // For example, 2024-05-06 is a Monday: DAY_OF_WEEK is 2, the index is 1, and the
            // result is "周一".
            return WEEKS[parseDate(date).get(Calendar.DAY_OF_WEEK) - 1];
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * 天气图表的星期标签：今天为 "今天"，其余为 "周X"
     */
    public static String getDayWeek(String date) {
        // This is a plain string comparison, so only a zero-padded yyyy-MM-dd matches today;
        // "2024-5-6" falls through to getWeek.
        if (getCurDayDate().equals(date)) {
            return "今天";
        }
        return getWeek(date);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurDayDate() {
        return getCurrentTime(DATE_PATTERN);
    }

    /**
     * 今天，如 "2024年5月6日"
     */
    public static String getCurDayDateStr() {
        return getCurrentTime("yyyy年M月d日");
    }

    /**
     * 三个月后的今天，yyyy-MM-dd
     */
    public static String getThreeMothLaterDate() {
        Calendar calendar = Calendar.getInstance();
        // Adding months pins the day to the target month's length, so three months after
        // 2023-11-30 is 2024-02-29.
        calendar.add(Calendar.MONTH, 3);
        return getStringFromTime(calendar, null);
    }

    /**
     * 年、月（1-12，超过 12 时顺延到下一年）、日拼成 yyyy-MM-dd
     */
    public static String getCurrentSelectedDate(int year, int month, int day) {
        // GregorianCalendar is lenient, so out-of-range parts roll over: month 13 gives January of
        // the next year, and day 0 gives the last day of the previous month.
        Calendar calendar = new GregorianCalendar(year, month - 1, day);
        return getStringFromTime(calendar, null);
    }

    /**
     * 年、月（1-12）拼成 yyyy-MM
     */
    public static String getStringYearMonth(int year, int month) {
        // There is no range check, so month 13 is printed as "13".
        return String.format(Locale.CHINA, "%04d-%02d", year, month);
    }

    /**
     * 比较两个 yyyy-MM-dd：end 早于 start 返回 -1，晚于返回 1，同一天返回 0
     */
    public static int compare_date(String start, String end) {
        // Both strings parse to local midnight, so same-day strings compare equal. An unparseable
        // string throws IllegalArgumentException.
        long startTime = parseDate(start).getTimeInMillis();
        long endTime = parseDate(end).getTimeInMillis();
        if (endTime < startTime) {
            return -1;
        } else if (endTime > startTime) {
            return 1;
        }
        return 0;
    }

    /**
     * from 到 to 相差的天数（to 在后为正）
     */
    public static long dateDiffDay(String from, String to, String pattern) {
        SimpleDateFormat sdf = format(pattern);
        // 按 UTC 解析，避开夏令时造成的不足一天
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long diff = sdf.parse(to).getTime() - sdf.parse(from).getTime();
            // Integer division drops partial days toward zero. With pattern "yyyy-MM-dd HH", 36
            // hours apart gives 1, and -36 hours gives -1.
            return diff / (24L * 60 * 60 * 1000);
        } catch (ParseException e) {
            // Unparseable input returns 0, the same result as two equal dates.
            return 0;
        }
    }

    /**
     * 前一天，yyyy-MM-dd
     */
    public static String getLastDateFromCurrent(String date) {
        Calendar calendar = parseDate(date);
        // Day arithmetic rolls across months and years: 2024-03-01 gives 2024-02-29, and
        // 2024-01-01 gives 2023-12-31.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return getStringFromTime(calendar, null);
    }

    /**
     * 后一天，yyyy-MM-dd
     */
    public static String getTomorrowDateFromCurrent(String date) {
        Calendar calendar = parseDate(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return getStringFromTime(calendar, null);
    }

    /**
     * 按 pattern（null 为 yyyy-MM-dd）解析，解析失败抛 IllegalArgumentException
     */
    public static Calendar getCalendarFromString(String date, String pattern) {
        try {
            Calendar calendar = Calendar.getInstance();
            // setTime replaces the whole instant, so fields absent from the pattern come out at
            // the formatter's defaults (midnight for yyyy-MM-dd), not at the current time.
            calendar.setTime(format(pattern).parse(date));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date: " + date, e);
        }
    }

    /**
     * 按 pattern（null 为 yyyy-MM-dd）格式化
     */
    public static String getStringFromTime(Calendar calendar, String pattern) {
        return format(pattern).format(calendar.getTime());
    }
}

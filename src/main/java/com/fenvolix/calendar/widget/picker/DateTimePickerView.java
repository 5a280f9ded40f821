/*
 * Lays out up to six wheel columns side by side and keeps them consistent with one selected
 * Calendar. The type decides which columns show: one combined date column, or separate year, month
 * and day columns, optionally followed by hour and minute. Whenever a column settles on a new
 * item, its listener reads every column into selectedDate, and updateColumns rebuilds all adapters
 * so the month and day ranges follow the chosen year and month. setEndDate and setSelectedDate
 * first clamp the date into [startDate, endDate]; each setter that changes state ends in
 * updateColumns.
 */
package com.fenvolix.calendar.widget.picker;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvolix.calendar.model.NameAndValueBean;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间选择器：几列 PickerView 并排，列与列联动（年变了月和日的范围跟着变）。
 * 类型：1 = 日期列 + 时 + 分；2 = 年/月/日/时/分；其他（默认）= 年/月/日。
 * 可选日期从 1902-01-01 到 setEndDate 给的日期；时、分不受范围限制。
 */
public class DateTimePickerView extends LinearLayout {

    public static final int TYPE_DATE_HOUR_MINUTE = 1;
    public static final int TYPE_YEAR_MONTH_DAY_HOUR_MINUTE = 2;
    public static final int TYPE_YEAR_MONTH_DAY = 3;

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final PickerView yearPickerView;
    private final PickerView monthPickerView;
    private final PickerView dayPickerView;
    /**
     * The combined date column has one item per day from startDate to endDate, is shown only for
     * TYPE_DATE_HOUR_MINUTE, and gets double width weight.
     */
    private final PickerView datePickerView;
    private final PickerView hourPickerView;
    private final PickerView minutePickerView;

    private int type = TYPE_YEAR_MONTH_DAY;
    /**
     * Step of the minute column; a position maps to the minute position × minutesInterval.
     */
    private int minutesInterval = 1;
    /**
     * Fixed lower bound of the range; no setter changes it.
     */
    private final Calendar startDate = new GregorianCalendar(1902, Calendar.JANUARY, 1);
    private Calendar endDate = new GregorianCalendar(2099, Calendar.DECEMBER, 31);
    /**
     * Seconds and milliseconds are zeroed wherever this is set, so only the date, hour and minute
     * matter.
     */
    private Calendar selectedDate = Calendar.getInstance();

    public DateTimePickerView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        yearPickerView = addColumn(context, 1);
        monthPickerView = addColumn(context, 1);
        dayPickerView = addColumn(context, 1);
        datePickerView = addColumn(context, 2);
        hourPickerView = addColumn(context, 1);
        minutePickerView = addColumn(context, 1);
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);
        // Visibility is set first, then the current time is pulled into range before the columns
        // are filled for the first time.
        applyType();
        clampSelectedDate();
        updateColumns();
    }

    private PickerView addColumn(Context context, float weight) {
        PickerView pickerView = new PickerView(context);
        addView(pickerView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        // PickerView calls this only when a scroll or tap settles on a different item.
        // setSelectedItemPosition inside updateColumns does not call it, so rebuilding the columns
        // does not loop back here.
        pickerView.setOnSelectedItemChangedListener((view, previousPosition, selectedItemPosition) -> {
            selectedDate = readColumns();
            updateColumns();
        });
        return pickerView;
    }

    public void setType(int type) {
        // Changes only which columns are visible; selectedDate is not clamped again.
        this.type = type;
        applyType();
        updateColumns();
    }

    private void applyType() {
        boolean dateColumn = type == TYPE_DATE_HOUR_MINUTE;
        boolean time = type == TYPE_DATE_HOUR_MINUTE || type == TYPE_YEAR_MONTH_DAY_HOUR_MINUTE;
        yearPickerView.setVisibility(dateColumn ? View.GONE : View.VISIBLE);
        monthPickerView.setVisibility(dateColumn ? View.GONE : View.VISIBLE);
        dayPickerView.setVisibility(dateColumn ? View.GONE : View.VISIBLE);
        datePickerView.setVisibility(dateColumn ? View.VISIBLE : View.GONE);
        hourPickerView.setVisibility(time ? View.VISIBLE : View.GONE);
        minutePickerView.setVisibility(time ? View.VISIBLE : View.GONE);
    }

    public void setEndDate(Calendar endDate) {
        // Cloned so later changes to the caller's Calendar don't move the bound. An end before
        // startDate is treated as startDate by the range helpers.
        this.endDate = (Calendar) endDate.clone();
        clampSelectedDate();
        updateColumns();
    }

    public void setMinutesInterval(int minutesInterval) {
        // Non-positive steps are ignored, since updateColumns and NumberAdapter divide by this
        // value.
        if (minutesInterval > 0) {
            this.minutesInterval = minutesInterval;
            updateColumns();
        }
    }

    public void setSelectedDate(Calendar date) {
        selectedDate = (Calendar) date.clone();
        selectedDate.set(Calendar.SECOND, 0);
        selectedDate.set(Calendar.MILLISECOND, 0);
        clampSelectedDate();
        updateColumns();
    }

    /**
     * 按各列当前居中的项算出的日期时间
     */
    public Calendar getSelectedDate() {
        // Computed from the columns rather than from selectedDate, so during a scroll it reflects
        // the nearest item of the moving column.
        return readColumns();
    }

    public PickerView getYearPickerView() {
        return yearPickerView;
    }

    public PickerView getMonthPickerView() {
        return monthPickerView;
    }

    public PickerView getDayPickerView() {
        return dayPickerView;
    }

    public PickerView getDatePickerView() {
        return datePickerView;
    }

    public PickerView getHourPickerView() {
        return hourPickerView;
    }

    public PickerView getMinutePickerView() {
        return minutePickerView;
    }

    // ---------------------------------------------------------------------------------------

    /**
     * 日期部分限制在 [startDate, endDate] 内，时分不变
     */
    private void clampSelectedDate() {
        // Compares day numbers so the time of day doesn't affect the check, and hours and minutes
        // survive the move: 1900-06-01 10:30 becomes 1902-01-01 10:30.
        long day = dayNumber(selectedDate);
        long min = dayNumber(startDate);
        // max is raised to min when endDate is before startDate, which shrinks the range to a
        // single day.
        long max = Math.max(min, dayNumber(endDate));
        if (day < min) {
            setDay(selectedDate, min);
        } else if (day > max) {
            setDay(selectedDate, max);
        }
    }

    private int minYear() {
        return startDate.get(Calendar.YEAR);
    }

    private int maxYear() {
        return Math.max(minYear(), endDate.get(Calendar.YEAR));
    }

    private int minMonth(int year) {
        // Month and day bounds narrow only in the first and last years of the range. With endDate
        // 2030-06-15, year 2030 offers months 1 to 6, and June 2030 offers days 1 to 15.
        return year == minYear() ? startDate.get(Calendar.MONTH) + 1 : 1;
    }

    private int maxMonth(int year) {
        return year == maxYear() ? endDate.get(Calendar.MONTH) + 1 : 12;
    }

    private int minDay(int year, int month) {
        return year == minYear() && month == minMonth(year) ? startDate.get(Calendar.DAY_OF_MONTH) : 1;
    }

    private int maxDay(int year, int month) {
        // Gives the real month length, for example 29 for February 2024 and 28 for February 2023.
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear() && month == maxMonth(year)) {
            return Math.min(days, endDate.get(Calendar.DAY_OF_MONTH));
        }
        return days;
    }

    /**
     * 把 selectedDate 写回到各列（换数据并定位）
     */
    private void updateColumns() {
        // Columns are refilled in dependency order: the month range depends on the year, and the
        // day range depends on both year and month. Each position is an offset from its adapter's
        // first value.
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH) + 1;
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);

        final int minYear = minYear();
        yearPickerView.setAdapter(new NumberAdapter(minYear, maxYear(), 1, "%d年"));
        // For example, year 2024 with minYear 1902 is position 122.
        yearPickerView.setSelectedItemPosition(year - minYear);

        final int minMonth = minMonth(year);
        monthPickerView.setAdapter(new NumberAdapter(minMonth, maxMonth(year), 1, "%02d月"));
        monthPickerView.setSelectedItemPosition(month - minMonth);

        final int minDay = minDay(year, month);
        dayPickerView.setAdapter(new NumberAdapter(minDay, maxDay(year, month), 1, "%02d日"));
        dayPickerView.setSelectedItemPosition(day - minDay);

        final long firstDay = dayNumber(startDate);
        final long lastDay = Math.max(firstDay, dayNumber(endDate));
        // Items are built on demand in getItem, so the 72,319 days of the default range from
        // 1902-01-01 to 2099-12-31 are never held in a list.
        datePickerView.setAdapter(new PickerView.Adapter<NameAndValueBean>() {
            @Override
            public int getItemCount() {
                return (int) (lastDay - firstDay + 1);
            }

            @Override
            public NameAndValueBean getItem(int index) {
                Calendar calendar = Calendar.getInstance();
                setDay(calendar, firstDay + index);
                String text = String.format(Locale.CHINA, "%d年%d月%d日 %s", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
                // The value is the index counted from startDate, not a date string.
                return new NameAndValueBean(text, String.valueOf(index));
            }
        });
        datePickerView.setSelectedItemPosition((int) (dayNumber(selectedDate) - firstDay));

        hourPickerView.setAdapter(new NumberAdapter(0, 23, 1, "%02d时"));
        hourPickerView.setSelectedItemPosition(selectedDate.get(Calendar.HOUR_OF_DAY));

        minutePickerView.setAdapter(new NumberAdapter(0, 59, minutesInterval, "%02d分"));
        // Integer division floors to the step: with interval 5, minute 37 goes to position 7,
        // which readColumns turns back into 35.
        minutePickerView.setSelectedItemPosition(selectedDate.get(Calendar.MINUTE) / minutesInterval);
    }

    /**
     * 按各列当前位置算日期；日超出当月天数时取当月最后一天，整体再限制在范围内
     */
    private Calendar readColumns() {
        // Starts from a copy of selectedDate, so any field not set below keeps its current value.
        Calendar calendar = (Calendar) selectedDate.clone();
        if (type == TYPE_DATE_HOUR_MINUTE) {
            setDay(calendar, dayNumber(startDate) + datePickerView.getSelectedItemPosition());
        } else {
            int year = minYear() + yearPickerView.getSelectedItemPosition();
            // The month column was built for selectedDate's year, so its position is added to that
            // year's minimum month and then clamped to the range of the newly chosen year.
            int month = Math.min(maxMonth(year), Math.max(minMonth(year),
                    minMonth(selectedDate.get(Calendar.YEAR)) + monthPickerView.getSelectedItemPosition()));
            // The day is handled the same way: it is an offset from the minimum for selectedDate's
            // year and month, then clamped to the new month. Day 31 with the month moved to
            // February 2023 becomes 28.
            int day = minDay(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) + 1)
                    + dayPickerView.getSelectedItemPosition();
            day = Math.min(maxDay(year, month), Math.max(minDay(year, month), day));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month - 1);
            // The day is already within this month's length here, so setting it does not roll into
            // the next month.
            calendar.set(Calendar.DAY_OF_MONTH, day);
        }
        // The hour position equals the hour, since that column runs from 0 to 23 with step 1.
        calendar.set(Calendar.HOUR_OF_DAY, hourPickerView.getSelectedItemPosition());
        calendar.set(Calendar.MINUTE, minutePickerView.getSelectedItemPosition() * minutesInterval);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 日期（不含时分）对应的天序号，用 UTC 计算以避开夏令时
     */
    private static long dayNumber(Calendar calendar) {
        // Counts days since 1970-01-01 for the calendar's local year, month and day. A DST shift
        // in the source zone therefore cannot change the count.
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // UTC midnight is an exact multiple of a day, so this gives 0 for 1970-01-01 and negative
        // numbers for earlier dates such as 1902-01-01.
        return Math.floorDiv(utc.getTimeInMillis(), DAY_MILLIS);
    }

    /**
     * 把 calendar 的年月日设为天序号 dayNumber 那天，时分不变
     */
    private static void setDay(Calendar calendar, long dayNumber) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        // Inverse of dayNumber: the UTC date at dayNumber × DAY_MILLIS supplies the year, month
        // and day copied below.
        utc.setTimeInMillis(dayNumber * DAY_MILLIS);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, utc.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, utc.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, utc.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * from 到 to 的整数列，步长 step
     */
    private static class NumberAdapter extends PickerView.Adapter<NameAndValueBean> {
        private final int from;
        private final int to;
        private final int step;
        private final String format;

        NumberAdapter(int from, int to, int step, String format) {
            this.from = from;
            this.to = to;
            this.step = step;
            this.format = format;
        }

        @Override
        public int getItemCount() {
            // For example, 0 to 59 with step 5 gives 12 items (0 to 55), and a range with to below
            // from gives no items.
            return to < from ? 0 : (to - from) / step + 1;
        }

        @Override
        public NameAndValueBean getItem(int index) {
            int number = from + index * step;
            // The text uses the column's format, while the value is the plain number.
            return new NameAndValueBean(String.format(Locale.CHINA, format, number), String.valueOf(number));
        }
    }
}

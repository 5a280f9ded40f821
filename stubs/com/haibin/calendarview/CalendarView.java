/** Stand-in for the CalendarView library's CalendarView: a month grid that marks the scheme days, selects a day and reports it (replacement written from this app's callers). */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.heqiao2010.lunar.LunarCalendar;

import java.util.HashMap;
import java.util.Map;

/**
 * 一个月的日历：上面一行星期（周日开头），下面6行x7列的日期格子。
 * 非本月的日子灰色显示，点中会翻到那个月；有标记的日子在数字下面画标记文字或小圆点，没有标记的画农历日。
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * 选中的日子超出范围（本日历不限范围，不会回调）
         */
        void onCalendarOutOfRange(Calendar calendar);

        /**
         * @param isClick true 是点击选中，false 是翻月或回到今天选中的
         */
        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH = 0xFFBBBBBB;
    private static final int COLOR_WEEK = 0xFF999999;
    private static final int COLOR_SELECTED = 0xFFF25348;
    private static final int COLOR_SCHEME = 0xFF40DB25;

    //正在显示的年、月（月 1..12）
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemeDates = new HashMap<>();

    private OnCalendarSelectListener mOnCalendarSelectListener;
    private OnYearChangeListener mOnYearChangeListener;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final float mWeekBarHeight;
    private final float mRowHeight;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // Attributes set in XML beyond the View's own are not read in this stub, so colors, sizes
        // and the week bar are fixed here. The library's CalendarView takes those, and its month
        // view class, from its XML attributes.
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        mWeekBarHeight = 32 * mDensity;
        mRowHeight = 48 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * mDensity);
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setTextSize(9 * mDensity);
        mFillPaint.setStyle(Paint.Style.FILL);
        mShowYear = getCurYear();
        mShowMonth = getCurMonth();
        mSelected = buildDay(mShowYear, mShowMonth, getCurDay());
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    /**
     * 今天的月份，1..12
     */
    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mOnCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mOnYearChangeListener = listener;
    }

    /**
     * 换掉全部标记，key 是 Calendar.toString()（yyyyMMdd）
     */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemeDates = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        mSelected = buildDay(mSelected.getYear(), mSelected.getMonth(), mSelected.getDay());
        invalidate();
    }

    /**
     * 翻到上个月，选中它的1号（那个月是本月时选中今天）
     */
    public void scrollToPre(boolean smoothScroll) {
        // smoothScroll is ignored in this stub, and the month changes at once. The library's
        // CalendarView animates the page turn when it is true.
        moveMonth(-1);
    }

    /**
     * 翻到下个月，选中它的1号（那个月是本月时选中今天）
     */
    public void scrollToNext(boolean smoothScroll) {
        // smoothScroll is ignored here as well, unlike the library, which animates the turn to the
        // next month when it is true.
        moveMonth(1);
    }

    /**
     * 回到本月并选中今天
     */
    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
        select(buildDay(getCurYear(), getCurMonth(), getCurDay()), false);
    }

    private void moveMonth(int delta) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        c.add(java.util.Calendar.MONTH, delta);
        int year = c.get(java.util.Calendar.YEAR);
        int month = c.get(java.util.Calendar.MONTH) + 1;
        showMonth(year, month);
        int day = year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
        select(buildDay(year, month, day), false);
    }

    private void showMonth(int year, int month) {
        int oldYear = mShowYear;
        mShowYear = year;
        mShowMonth = month;
        invalidate();
        if (oldYear != year && mOnYearChangeListener != null) {
            mOnYearChangeListener.onYearChange(year);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        mSelected = calendar;
        invalidate();
        if (mOnCalendarSelectListener != null) {
            mOnCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /**
     * 某一天，带上 setSchemeDate 给它的标记
     */
    private Calendar buildDay(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = mSchemeDates.get(calendar.toString());
        if (scheme != null) {
            calendar.mergeScheme(scheme);
        }
        return calendar;
    }

    /**
     * 第 index 个格子（0..41）的日子，第一个格子是本月1号所在那周的周日
     */
    private Calendar dayAt(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mShowYear, mShowMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, index - offset);
        return buildDay(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * mRowHeight), widthMeasureSpec);
        int height = resolveSize((int) (mWeekBarHeight + 6 * mRowHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = (getHeight() - mWeekBarHeight) / 6f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;

        mTextPaint.setColor(COLOR_WEEK);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEKS[i], cellWidth * i + cellWidth / 2, mWeekBarHeight / 2 + textOffset, mTextPaint);
        }

        Calendar today = buildDay(getCurYear(), getCurMonth(), getCurDay());
        float radius = Math.min(cellWidth, rowHeight) * 0.42f;
        for (int i = 0; i < 42; i++) {
            Calendar day = dayAt(i);
            float cx = cellWidth * (i % 7) + cellWidth / 2;
            float cy = mWeekBarHeight + rowHeight * (i / 7) + rowHeight / 2;
            boolean selected = day.equals(mSelected);
            boolean inMonth = day.getMonth() == mShowMonth;
            if (selected) {
                mFillPaint.setColor(COLOR_SELECTED);
                canvas.drawCircle(cx, cy, radius, mFillPaint);
                mTextPaint.setColor(0xFFFFFFFF);
            } else if (!inMonth) {
                mTextPaint.setColor(COLOR_OTHER_MONTH);
            } else if (day.equals(today)) {
                mTextPaint.setColor(COLOR_SELECTED);
            } else {
                mTextPaint.setColor(COLOR_TEXT);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + textOffset, mTextPaint);

            if (!mSchemeDates.containsKey(day.toString())) {
                // 没有标记：数字下面画农历日
                mSchemeTextPaint.setColor(selected ? 0xFFFFFFFF : (inMonth ? COLOR_WEEK : COLOR_OTHER_MONTH));
                java.util.Calendar solar = java.util.Calendar.getInstance();
                solar.set(day.getYear(), day.getMonth() - 1, day.getDay());
                canvas.drawText(LunarCalendar.getDayName(LunarCalendar.solar2Lunar(solar).getLdate()), cx, cy + radius * 0.8f, mSchemeTextPaint);
                continue;
            }
            int color = day.getSchemeColor() != 0 ? day.getSchemeColor() : COLOR_SCHEME;
            if (!TextUtils.isEmpty(day.getScheme())) {
                // 有标记文字：画在数字下面
                mSchemeTextPaint.setColor(selected ? 0xFFFFFFFF : (inMonth ? color : COLOR_OTHER_MONTH));
                canvas.drawText(day.getScheme(), cx, cy + radius * 0.8f, mSchemeTextPaint);
            } else {
                // 没有文字：数字下面一个小圆点
                mFillPaint.setColor(selected ? 0xFFFFFFFF : (inMonth ? color : COLOR_OTHER_MONTH));
                canvas.drawCircle(cx, cy + radius * 0.65f, 2.5f * mDensity, mFillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This stub has no paging by swipe. A gesture only counts at ACTION_UP, as a tap on the
        // cell under the finger, while the library's month pager also turns with a horizontal
        // swipe.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                float y = event.getY() - mWeekBarHeight;
                if (y >= 0 && getWidth() > 0) {
                    float rowHeight = (getHeight() - mWeekBarHeight) / 6f;
                    int col = Math.min(6, Math.max(0, (int) (event.getX() / (getWidth() / 7f))));
                    int row = Math.min(5, (int) (y / rowHeight));
                    Calendar day = dayAt(row * 7 + col);
                    // 点中上个月/下个月的日子时先翻到那个月
                    showMonth(day.getYear(), day.getMonth());
                    select(day, true);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }
}

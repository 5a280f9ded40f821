/*
 * Shows a month calendar with the selected day's solar and lunar date, marks the days that have
 * schedules, and lists the schedules of the selected day. Selecting a day updates the header. It
 * then reloads the month's schedule dates when the year-month changes, or only that day's list
 * when it does not. A month reply rebuilds the calendar marks and then requests the day list, so
 * both requests depend on the shared mCurrentSelectedDate. A successful ResultEvent from the RxBus
 * repeats the month load.
 */
package com.fenvolix.calendar.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.github.heqiao2010.lunar.LunarCalendar;
import com.haibin.calendarview.CalendarView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.adapter.ScheduleAdapter;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.event.ResultEvent;
import com.fenvolix.calendar.model.ScheduleBean;
import com.fenvolix.calendar.model.UserAllScheduleBeBean;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxBusUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScheduleFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    TextView mTvYearMonth;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_day_lunar)
    TextView mTvDayLunar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    private ScheduleAdapter mAdapter;
    /**
     * Backs the adapter; starts empty, so the list shows nothing until the first day reply
     * replaces it.
     */
    private List<ScheduleBean.ScheduleListBean> mList = new ArrayList<>();
    /**
     * Year-month of the data last requested with getYearMonthData; onCalendarSelect compares
     * against it to choose between a month reload and a day reload.
     */
    private String mYearMonth = "";
    //当前选择日期
    private String mCurrentSelectedDate = "";

    //数据源
    private List<UserAllScheduleBeBean.CalendarScheduleListBean> mCalendarList = new ArrayList<>();

    @Override
    protected int getViewId() {
        // Registers on the RxBus whenever the base class asks for the layout; the matching
        // unregister is in onDestroy, so events posted in between reach onDataChange.
        RxBusUtil.register(this);
        return R.layout.fragment_schedule;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Subscribe()
    public void onDataChange(ResultEvent event) {
        // Only a successful event triggers the reload, which fetches the month again for the
        // current selection and then its day list.
        if (event.isSuccess()) {
            getYearMonthData(mCurrentSelectedDate);
        }
    }

    @Override
    protected void init(View view) {
        initData();
        initRv();
    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setNestedScrollingEnabled(false);
        mAdapter = new ScheduleAdapter(getActivity(), mList);
        mRv.setAdapter(mAdapter);
    }

    private void initData() {
        // Reads today's date from the calendar view, which counts months from 1.
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int day = mCalendarView.getCurDay();
        Calendar date = Calendar.getInstance();
        // java.util.Calendar months start at 0, so the 1-based month is shifted: month 3 from the
        // view becomes index 2 before the lunar conversion.
        date.set(year, month - 1, day);
        LunarCalendar tempLunar = LunarCalendar.solar2Lunar(date);
        mCalendarView.scrollToCurrent();
        mTvYearMonth.setText(year + "年" + month + "月");
        mTvDay.setText(String.valueOf(day));
        mTvDayLunar.setText("农历" + tempLunar.getLunar(true));
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        // Seeding mYearMonth with today's month means a later selection inside this month reloads
        // only the day list.
        mYearMonth = TimeUtils.getStringYearMonth(year, month);
        mCurrentSelectedDate = TimeUtils.getCurrentSelectedDate(year, month, day);
        getYearMonthData(mCurrentSelectedDate);
    }

    /**
     * 获取某月的日程数据
     *
     * @param date
     */
    private void getYearMonthData(String date) {
        LogUtil.d("参数：" + date);
        ApiUtil.getApi().getUserAllSchedule(SpUtil.getUserId(), date).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<UserAllScheduleBeBean>(context, false) {
                    @Override
                    public void receiveResult(UserAllScheduleBeBean result) {
                        LogUtil.d("数据：" + JSON.toJSONString(result));
                        mCalendarList = result.getCalendarScheduleList();
                        //处理日历数据
                        initSchemeData();
                        //处理日历当日的日程数据
                        getDayScheduleData();
                    }
                });
    }

    //获取当前选择的日期是否有日程
    private String getScheduleId() {
        String scheduleId = "";
        for (UserAllScheduleBeBean.CalendarScheduleListBean bean :
                mCalendarList) {
            if (bean.getScheduleDate().equals(mCurrentSelectedDate)) {
                scheduleId = bean.getScheduleId();
            }
        }
        return scheduleId;
    }

    /**
     * Turns each schedule date of the form year-month-day into a marked calendar cell and hands
     * them all to the view in one setSchemeDate call after the loop. A date that does not split
     * into exactly three parts on "-" is skipped. Each part must be numeric: "05" parses to 5, and
     * a non-numeric part makes Integer.parseInt throw. The map key is the toString of a second
     * cell built from the same values, so repeated dates end up as one entry.
     */
    private void initSchemeData() {
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (UserAllScheduleBeBean.CalendarScheduleListBean bean : mCalendarList) {
            String[] split = bean.getScheduleDate().split("-");
            if (split.length != 3) {
                continue;
            }
            map.put(getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]), 0xff40db25,
                    "", "").toString(), getSchemeCalendar(Integer.parseInt(split[0]), Integer.parseInt(split[1]),
                    Integer.parseInt(split[2]), 0xff40db25, "", ""));
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * 根据参数得到一个Calendar
     *
     * @param year
     * @param month
     * @param day
     * @param color
     * @param lunar
     * @return
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String lunar,
            String scheme) {
        // Builds a cell with the given date, color, lunar text and scheme text, then appends three
        // sub-schemes: an empty one and two with a fixed color and the labels "假" and "节";
        // initSchemeData passes the same color and empty texts for every date.
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setLunar(lunar);
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(scheme);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addScheme(0xFF008800, "假");
        calendar.addScheme(0xFF008800, "节");
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    /**
     * Updates the header for the chosen day and sets mCurrentSelectedDate, then picks the reload.
     * Moving from a day in one month to a day in the next changes the year-month string, so the
     * method records it and calls getYearMonthData, whose reply also loads the day list. Picking
     * another day in the same month runs only getDayScheduleData.
     */
    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        Log.e("onDateSelected", "  -- " + calendar.getYear() +
                "  --  " + calendar.getMonth() +
                "  -- " + calendar.getDay() +
                "  --  " + isClick + "  --   " + calendar.getScheme());
        Calendar date = Calendar.getInstance();
        date.set(year, month - 1, day);
        LunarCalendar tempLunar = LunarCalendar.solar2Lunar(date);

        mTvYearMonth.setText(year + "年" + month + "月");
        mTvDay.setText(String.valueOf(day));
        mTvDayLunar.setText("农历" + tempLunar.getLunar(true));
        mCurrentSelectedDate = TimeUtils.getCurrentSelectedDate(year, month, day);
        String tempMonth = TimeUtils.getStringYearMonth(year, month);
        if (!mYearMonth.equals(tempMonth)) {
            mYearMonth = tempMonth;
            getYearMonthData(mCurrentSelectedDate);
        } else {
            getDayScheduleData();
        }
    }

    @Override
    public void onYearChange(int year) {

    }

    /**
     * Routes the four header buttons by view id: the arrows and the today button only scroll the
     * calendar view, the add button opens AddScheduleActivity, and no branch requests data
     * directly.
     */
    @OnClick({R.id.iv_last_month, R.id.iv_next_month, R.id.iv_add, R.id.iv_to_today})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last_month:
                mCalendarView.scrollToPre(false);
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext(true);
                break;
            case R.id.iv_add:
                AddScheduleActivity.startMe(context);
                break;
            case R.id.iv_to_today:
                mCalendarView.scrollToCurrent();
                break;
        }
    }

    /**
     * Loads the schedule list for mCurrentSelectedDate and swaps it into the adapter.
     */
    private void getDayScheduleData() {
        LogUtil.d("参数:" + mCurrentSelectedDate);
        // Requests are not cancelled when the selection changes; a reply for a day that is no
        // longer selected is dropped, so a slow one cannot overwrite the list for a later day.
        String date = mCurrentSelectedDate;
        ApiUtil.getApi().getOneDayUserScheduleList(SpUtil.getUserId(), date)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<ScheduleBean>(context, false) {
                    @Override
                    public void receiveResult(ScheduleBean bean) {
                        LogUtil.d("数据：" + JSON.toJSONString(bean));
                        if (!date.equals(mCurrentSelectedDate)) {
                            return;
                        }
                        // The field and the adapter are pointed at the new reply list together, so
                        // mList keeps matching what the adapter shows.
                        mList = bean.getScheduleList();
                        mAdapter.setNewData(mList);
                    }
                });
    }

}

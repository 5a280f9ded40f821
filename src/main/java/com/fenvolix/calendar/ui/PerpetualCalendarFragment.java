/*
 * Shows a month calendar and details for the selected day. selectDay runs once on start and again
 * on each selection from the calendar view. It fills the header, weekday and lunar text at once,
 * and it fetches the year's holiday and rest marks and the month's per-day data only when the year
 * or the year-month differs from the ones already loaded. Both requests are asynchronous. Their
 * callbacks record the loaded key, and the month callback reruns showDayMessage, which looks up
 * the selected date in the cached month list.
 */
package com.fenvolix.calendar.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.heqiao2010.lunar.LunarCalendar;
import com.haibin.calendarview.CalendarView;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.model.AllYearRestBean;
import com.fenvolix.calendar.model.CalendarBean;
import com.fenvolix.calendar.shijie.common.base.event.HomeSwitchTabEvent;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 万年历: the month grid with the year's holidays and rest days marked, and the chosen day's
 * lunar date, gan-zhi and 宜/忌.
 */
public class PerpetualCalendarFragment extends BaseFragment implements CalendarView.OnCalendarSelectListener {
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_year_month)
    TextView mTvYearMonth;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_lunar)
    TextView mTvLunar;
    @BindView(R.id.tv_gan_zhi)
    TextView mTvGanZhi;
    @BindView(R.id.tv_yi)
    TextView mTvYi;
    @BindView(R.id.tv_ji)
    TextView mTvJi;

    //已加载的年、月
    private String mYear = "";
    /**
     * Both keys start empty, so the first selection triggers both requests. They are set only
     * inside the result callbacks, so a request that brings no result is tried again on the next
     * selection in that year or month.
     */
    private String mYearMonth = "";
    //当前选择日期
    private String mCurrentSelectedDate = "";
    /**
     * Holds the per-day data of the last loaded month. It starts empty, so showDayMessage leaves
     * the fields blank until data arrives.
     */
    private List<CalendarBean.MonthDateMessageBean> mMonthList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_perpetual_calendar;
    }

    @Override
    protected void init(View view) {
        mCalendarView.setOnCalendarSelectListener(this);
        // The listener is registered before the first selection, and today is selected so the
        // fragment opens with its data loading.
        selectDay(mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // isClick is ignored, so a selection made in code reloads exactly like a tap.
        selectDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
    }

    private void selectDay(int year, int month, int day) {
        // This value is compared with each calendarDateId in the month data, and its first seven
        // characters serve as the year-month key.
        mCurrentSelectedDate = TimeUtils.getCurrentSelectedDate(year, month, day);
        mTvYearMonth.setText(year + "年" + month + "月");
        mTvDay.setText(year + "年" + month + "月" + day + "日 " + TimeUtils.getWeek(mCurrentSelectedDate));
        Calendar date = Calendar.getInstance();
        // java.util.Calendar months are zero-based, hence month - 1; for example, a selection of
        // month 2 becomes index 1.
        date.set(year, month - 1, day);
        mTvLunar.setText("农历" + LunarCalendar.solar2Lunar(date).getLunar(true));
        // Only a new year triggers the holiday request; moving between months of the same year
        // keeps the marks already set.
        if (!mYear.equals(String.valueOf(year))) {
            getYearRest(String.valueOf(year));
        }
        String yearMonth = mCurrentSelectedDate.substring(0, 7);
        if (!mYearMonth.equals(yearMonth)) {
            getMonthData(yearMonth);
        }
        // Runs right away against the cached list. When the month has changed, no entry matches
        // and the fields are cleared; they are filled again when getMonthData's callback calls
        // this method.
        showDayMessage();
    }

    /**
     * 获取某年的节假日，在日历上标出
     */
    private void getYearRest(String year) {
        ApiUtil.getApi().getYearAllRest(year).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<AllYearRestBean>(context, false) {
                    @Override
                    public void receiveResult(AllYearRestBean result) {
                        mYear = year;
                        // A fresh map is built on each result, so the whole year's marks go to the
                        // calendar view in one setSchemeDate call.
                        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
                        // 阳历节日和农历节日（春节、中秋……）都标出
                        for (List<AllYearRestBean.HolidayListBean> list : Arrays.asList(result.getHolidayList(), result.getLunarHolidayList())) {
                            if (list != null) {
                                for (AllYearRestBean.HolidayListBean bean : list) {
                                    // Only entries flagged to show on the calendar are marked.
                                    if (bean.isShowCalendar()) {
                                        putScheme(map, bean.getCalendarDateId(), 0xFFD23F31, bean.getCalendarName());
                                    }
                                }
                            }
                        }
                        if (result.getRestDateList() != null) {
                            for (AllYearRestBean.RestDateListBean bean : result.getRestDateList()) {
                                // getIfRest() == 1 marks a day off with 休 in green; any other
                                // value marks the day 班 in grey.
                                putScheme(map, bean.getCalendarDateId(), bean.getIfRest() == 1 ? 0xFF008800 : 0xFF626262,
                                        bean.getIfRest() == 1 ? "休" : "班");
                            }
                        }
                        mCalendarView.setSchemeDate(map);
                    }
                });
    }

    /**
     * Expects a date id of three numeric, dash-separated parts in year, month, day order. Fewer
     * parts throw ArrayIndexOutOfBoundsException, and non-numeric parts throw
     * NumberFormatException. The month is used as-is, matching the 1-based months that
     * onCalendarSelect reads from the view.
     */
    private void putScheme(Map<String, com.haibin.calendarview.Calendar> map, String date, int color, String text) {
        String[] split = date.split("-");
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(Integer.parseInt(split[0]));
        calendar.setMonth(Integer.parseInt(split[1]));
        calendar.setDay(Integer.parseInt(split[2]));
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        map.put(calendar.toString(), calendar);
    }

    /**
     * 获取某月每天的宜忌、干支
     */
    private void getMonthData(String yearMonth) {
        ApiUtil.getApi().getMessageByYearMonth(yearMonth).compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<CalendarBean>(context, false) {
                    @Override
                    public void receiveResult(CalendarBean result) {
                        // The key and the list are stored together. showDayMessage then redraws
                        // for the currently selected date, which may have changed since the
                        // request was sent.
                        mYearMonth = yearMonth;
                        mMonthList = result.getMonthDateMessage();
                        showDayMessage();
                    }
                });
    }

    private void showDayMessage() {
        // Clearing first makes a date with no entry, or a month not yet loaded, show blank fields
        // instead of the previous day's text.
        mTvGanZhi.setText("");
        mTvYi.setText("");
        mTvJi.setText("");
        for (CalendarBean.MonthDateMessageBean bean : mMonthList) {
            if (mCurrentSelectedDate.equals(bean.getCalendarDateId())) {
                // The pipe is escaped because split takes a regex. The first three parts are shown
                // before 年, 月 and 日; with fewer than three parts that line stays blank.
                String[] split = bean.getSuici().split("\\|");
                if (split.length >= 3) {
                    mTvGanZhi.setText(split[0] + "年 " + split[1] + "月 " + split[2] + "日 【属" + bean.getAnimalsYear() + "】");
                }
                // Html.fromHtml turns &nbsp; into a non-breaking space after the label and renders
                // any markup in the yi and ji text.
                mTvYi.setText(Html.fromHtml("宜&nbsp;" + bean.getYi()));
                mTvJi.setText(Html.fromHtml("忌&nbsp;" + bean.getJi()));
            }
        }
    }

    @OnClick({R.id.iv_last_month, R.id.iv_next_month, R.id.iv_to_today, R.id.ll_yi_ji})
    public void onViewClicked(View view) {
        // All four bound click targets arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_last_month:
                mCalendarView.scrollToPre(false);
                break;
            case R.id.iv_next_month:
                mCalendarView.scrollToNext(true);
                break;
            case R.id.iv_to_today:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.ll_yi_ji:
                // 宜忌 opens the almanac tab.
                HomeSwitchTabEvent event = new HomeSwitchTabEvent();
                event.type = HomeSwitchTabEvent.CALENDAR_TAB;
                EventBus.getDefault().post(event);
                break;
        }
    }
}

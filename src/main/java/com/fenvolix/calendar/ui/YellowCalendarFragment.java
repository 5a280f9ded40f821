/*
 * Shows the almanac page inside a fragment. It starts on today's date and lets the user move one
 * day at a time or pick any date from a bottom-sheet picker. The selected day lives in
 * mCurrentSelectedDate as a string. Every later change goes through getSelectedDayData(), which
 * rewrites the header date and lunar line and then calls getDetailData(). That request's result
 * fills the week line, and initData() then writes the bean into the bound views. onResume()
 * repeats the request for the stored date when the base-class flags allow it.
 */
package com.fenvolix.calendar.ui;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.heqiao2010.lunar.LunarCalendar;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.model.YellowCalendarBean;
import com.fenvolix.calendar.utils.BottomSheetDialogHelper;
import com.fenvolix.calendar.utils.HtmlUtils;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.calendar.utils.Utils;
import com.fenvolix.common.base.BaseFragment;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.widget.MyTextView;

import java.util.Calendar;
import java.util.List;

public class YellowCalendarFragment extends BaseFragment {

    @BindView(R.id.tv_select_date)
    MyTextView mTvSelectDate;
    @BindView(R.id.tv_lunar)
    TextView mTvLunar;
    @BindView(R.id.tv_week_num)
    TextView mTvWeekNum;
    @BindView(R.id.tv_should)
    MyTextView mTvYi;
    @BindView(R.id.tv_esbxx)
    TextView mTvEsbxx;
    @BindView(R.id.tv_esbxx_value)
    TextView mTvEsbxxValue;
    TextView mTvXingXiu;
    @BindView(R.id.tv_fear)
    MyTextView mTvJi;
    @BindView(R.id.ll_sc_container)
    LinearLayout mLLScContainer;
    @BindView(R.id.tv_wx)
    TextView mTvWx;
    @BindView(R.id.tv_zs)
    TextView mTvZs;
    @BindView(R.id.tv_pzbj)
    TextView mTvPzbj;
    @BindView(R.id.tv_csha)
    TextView mTvCsha;
    @BindView(R.id.tv_jsyq)
    TextView mTvJsyq;
    @BindView(R.id.tv_jrts)
    TextView mTvJrts;
    @BindView(R.id.tv_jcses)
    TextView mTvJcses;
    @BindView(R.id.tv_jcses_value)
    TextView mTvJcsesVaue;
    @BindView(R.id.tv_xsyj)
    TextView mTvXsyj;
    @BindView(R.id.tv_shichen)
    TextView mTvShiChen;

    /**
     * Starts empty and is set in init(). The picker, the day steps and onResume() all read or
     * replace it.
     */
    private String mCurrentSelectedDate = "";
    private BaseBottomSheetDialog mTimePicker;

    @Override
    protected int getViewId() {
        return R.layout.fragment_yellow_calendar;
    }

    @Override
    protected void init(View view) {
        // The first display uses the current time for the header, the lunar line and the request.
        // Later dates come through getSelectedDayData().
        String curDayDateStr = TimeUtils.getCurDayDateStr();
        mTvSelectDate.setText(curDayDateStr);

        Calendar mDate = Calendar.getInstance();
        int year = mDate.get(Calendar.YEAR);
        int month = mDate.get(Calendar.MONTH) + 1;//我们定义了1 2 3...
        int day = mDate.get(Calendar.DAY_OF_MONTH);

        LunarCalendar lunar = LunarCalendar.solar2Lunar(mDate);
        mTvLunar.setText(lunar.getLunar(true));

        mCurrentSelectedDate = TimeUtils.getCurrentSelectedDate(year, month, day);
        getDetailData(mCurrentSelectedDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when the base class reports isFirst false and isVisible true. Otherwise
        // the data comes from init()'s request or from a later date change.
        if (!isFirst && isVisible) {
            getDetailData(mCurrentSelectedDate);
        }
    }

    /**
     * The suici text, split on the escaped pipe, needs at least three segments to fill the week
     * line, and initData() runs either way. For "a|b|c" the line starts a年 b月 c日.
     */
    private void getDetailData(String currentDate) {
        ApiUtil.getApi().getYellowCalendarData(currentDate)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<YellowCalendarBean>(context, false) {
                    @Override
                    public void receiveResult(YellowCalendarBean result) {
                        YellowCalendarBean.CalendarDateMessageBean calendarDateMessage = result.getCalendarDateMessage();
                        String suici = calendarDateMessage.getSuici();
                        String[] split = suici.split("\\|");
                        if (split.length >= 3) {

                            mTvWeekNum.setText(Html.fromHtml(split[0] + "年&nbsp;" + split[1] + "月&nbsp;" + split[2] + "日&nbsp;【属" +
                                    calendarDateMessage.getAnimalsYear() + "】" + TimeUtils.getWeek(currentDate) + "&emsp;第" + result.getWeekNumber() +
                                    "周"));
                        }
                        initData(result);
                    }
                });
    }

    private void initData(YellowCalendarBean bean) {
        YellowCalendarBean.CalendarDateMessageBean calendarDateMessage = bean.getCalendarDateMessage();
        String yi = calendarDateMessage.getYi();
        mTvYi.setText(Html.fromHtml(yi));

        String ji = calendarDateMessage.getJi();
        mTvJi.setText(Html.fromHtml(ji));

        mTvEsbxx.setText("二十八星宿");
        mTvEsbxxValue.setText(bean.getStarsName() + "宿星");

        mTvShiChen.setText(Html.fromHtml("时辰<br/>宜忌"));
        List<String> shichenList = bean.getShichenList();
        if (shichenList != null && shichenList.size() != 0) {
            // Old rows are removed only when the new list has entries, so a null or empty list
            // leaves the previous rows showing.
            mLLScContainer.removeAllViews();
            for (String s :
                    shichenList) {
                // The bean's getShichen() value picks which row gets the accent color.
                mLLScContainer.addView(getShiChen(bean.getShichen(), s));
            }

        }

        mTvWx.setText(HtmlUtils.getHLHorizalShow("五行", Utils.StringFormat(calendarDateMessage.getWuxing())));
        mTvZs.setText(HtmlUtils.getHLHorizalShow("值神", Utils.StringFormat(calendarDateMessage.getZhiri())));
        mTvPzbj.setText(HtmlUtils.getHLShow("彭祖百忌", calendarDateMessage.getBaiji()));
        mTvCsha.setText(HtmlUtils.getHLHorizalShow("冲煞", calendarDateMessage.getDangRiShengXiao() + "日冲" + calendarDateMessage.getBeiChongShengXiao()
                + "&nbsp;煞" + calendarDateMessage.getXiongShaFangWei()));
        mTvJsyq.setText(HtmlUtils.getHLShow("吉神宜趋", calendarDateMessage.getJishen()));
        mTvJrts.setText(HtmlUtils.getHLShow("今日胎神", calendarDateMessage.getTaishen()));
        mTvJcses.setText("建除十二神");
        mTvJcsesVaue.setText(Utils.StringFormat(calendarDateMessage.getJiri()) + "日");
        mTvXsyj.setText(HtmlUtils.getHLShow("凶神宜忌", calendarDateMessage.getXiongshen()));
    }

    private View getShiChen(String current, String name) {
        // attachToRoot is false, so the row takes the container's layout params and is added only
        // by the caller.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shichen, mLLScContainer, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);
        if (name.equals(current)) {
            tvName.setTextColor(Color.parseColor("#C18141"));
        } else {
            tvName.setTextColor(Color.parseColor("#626262"));
        }

        return view;
    }

    @OnClick({R.id.iv_select_date, R.id.tv_select_date, R.id.rl_module_para, R.id.tv_see, R.id.iv_good_day_query, R.id.iv_last_day, R.id.iv_next_day
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last_day:
                // The bounds compare whole strings, so stepping stops only when the stored date is
                // written exactly in this form. The forward step stops at its own end value in the
                // same way.
                if (!"1902-01-01".equals(mCurrentSelectedDate)) {
                    mCurrentSelectedDate = TimeUtils.getLastDateFromCurrent(mCurrentSelectedDate);
                    getSelectedDayData();
                }
                break;

            case R.id.iv_next_day:
                if (!"2099-12-31".equals(mCurrentSelectedDate)) {
                    mCurrentSelectedDate = TimeUtils.getTomorrowDateFromCurrent(mCurrentSelectedDate);
                    getSelectedDayData();
                }
                break;

            case R.id.iv_good_day_query:
                YiJiActivity.startMe(context);
                break;

            // Both the date text and its icon open the picker.
            case R.id.tv_select_date:
            case R.id.iv_select_date:
                showTimePicker();
                break;

            case R.id.rl_module_para:
            case R.id.tv_see:
                gotoPara();
                break;

            default:
                break;
        }
    }


    private void gotoPara() {
        ModernWritingActivity.startMe(context, mCurrentSelectedDate);
    }

    private void showTimePicker() {
        // The picker starts from the stored date. Its callback replaces mCurrentSelectedDate with
        // the chosen string and refreshes through getSelectedDayData().
        mTimePicker = BottomSheetDialogHelper.getTimePicker(context, result -> {
            LogUtil.d("result:" + result);
            mCurrentSelectedDate = result;
            getSelectedDayData();
        }, mCurrentSelectedDate);
        mTimePicker.show();
    }

    private void getSelectedDayData() {
        // An empty date skips the header update but still sends the request. Any other string must
        // have three numeric parts, because parseInt or split[2] throws otherwise.
        if (!mCurrentSelectedDate.isEmpty()) {
            String[] split = mCurrentSelectedDate.split("-");
            int year = Integer.parseInt(split[0]);
            int month = Integer.parseInt(split[1]);
            int day = Integer.parseInt(split[2]);
            // The parts are shown as parsed ints, so "03" appears as 3. The month is lowered by
            // one below because Calendar months are zero-based.
            mTvSelectDate.setText(year + "年" + month + "月" + day + "日");

            //存放公历日期
            Calendar mDate = Calendar.getInstance();
            mDate.set(year, month - 1, day);
            //将公历日期转换成农历
            LunarCalendar lunar = LunarCalendar.solar2Lunar(mDate);
            //设置农历
            mTvLunar.setText(lunar.getLunar(true));
        }

        getDetailData(mCurrentSelectedDate);
    }
}

/*
 * Shows the almanac page for one date passed in by the launching screen, and lets the user step to
 * the previous or next day. The date string arrives as an intent extra and is stored in
 * mCurrentSelectedDate. Every refresh runs through showDay(), which updates the title and lunar
 * line locally and then asks the API for that day's data. The server response is written into the
 * bound views by initData(), including one row per time period built by getShiChen().
 */
package com.fenvolix.calendar.ui;

import android.content.Context;
import android.content.Intent;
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
import com.fenvolix.calendar.model.YellowCalendarBean;
import com.fenvolix.calendar.utils.HtmlUtils;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.calendar.utils.Utils;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.widget.MyActionBar;
import com.fenvolix.common.widget.MyTextView;

import java.util.Calendar;
import java.util.List;

public class YellowCalendarActivity extends BackActivity {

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
    @BindView(R.id.tv_title)
    MyActionBar myActionBar;
    @BindView(R.id.tv_shichen)
    TextView mTvShiChen;
    /**
     * Holds the day currently shown as a string split on "-"; the day-step buttons replace it and
     * the paragraph screen receives it.
     */
    private String mCurrentSelectedDate = "";

    @Override
    protected int getLayoutId() {
        // The date extra is read here rather than in init(), so showDay() sees whatever
        // getLayoutId() stored. A missing extra gives null, which showDay() skips for the header
        // but still passes to the request.
        mCurrentSelectedDate = getIntent().getStringExtra("data");
        isImmersive = true;
        return R.layout.activity_yellow_calendar_new;
    }

    @Override
    protected void init() {
        super.init();
        showDay();
    }

    /**
     * Shows mCurrentSelectedDate: the title, the lunar line and the day's data.
     */
    private void showDay() {
        // With a null or empty date, or one that does not split into exactly three parts, the
        // title and lunar line keep their previous text, but the data request below still runs.
        if (mCurrentSelectedDate != null && mCurrentSelectedDate.length() > 0) {
            //每天的标题中 对应的数据
            String dateParts[] = mCurrentSelectedDate.split("-");
            if (dateParts.length == 3) {
                // The title uses the parts as written, so a month written as "03" keeps its
                // leading zero.
                myActionBar.setTitleStr(dateParts[0] + "年" + dateParts[1] + "月" + dateParts[2] + "日");
                //存放公历日期
                Calendar mDate = Calendar.getInstance();
                // Calendar months are zero-based, so month text "03" parses to 3 and is set as 2.
                // Integer.parseInt throws on any non-numeric part. Only the date fields change;
                // the time of day stays as getInstance() left it.
                mDate.set(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1,
                        Integer.parseInt(dateParts[2]));
                //将公历日期转换成农历
                LunarCalendar lunar = LunarCalendar.solar2Lunar(mDate);
                //设置农历
                mTvLunar.setText(lunar.getLunar(true));
            }
        }

        getDetailData(mCurrentSelectedDate);
    }

    /**
     * Callers pass the date as "yyyy-MM-dd", which showDay() splits on "-".
     */
    public static void startMe(Context context, String currentDate) {
        Intent intent = new Intent(context, YellowCalendarActivity.class);
        intent.putExtra("data", currentDate);
        context.startActivity(intent);
    }

    private void getDetailData(String currentDate) {
        // The answer is handled in receiveResult: the week line is built first, and initData()
        // then fills the rest of the page from the same bean.
        ApiUtil.getApi().getYellowCalendarData(currentDate)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<YellowCalendarBean>(context, false) {
                    @Override
                    public void receiveResult(YellowCalendarBean result) {
                        YellowCalendarBean.CalendarDateMessageBean calendarDateMessage = result.getCalendarDateMessage();
                        String suici = calendarDateMessage.getSuici();
                        // split takes a regex, so the pipe is escaped. With fewer than three
                        // segments the week line keeps its old text while initData() still runs.
                        // For "a|b|c" the line starts a年 b月 c日, followed by the zodiac, the
                        // weekday and the week number.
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

    /**
     * Writes the bean's fields into the views. The yi and ji text is parsed as HTML, and several
     * sections go through HtmlUtils with a heading and a value.
     */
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
            // The container is cleared only when the new list has entries, so a null or empty list
            // leaves the previous day's rows in place.
            mLLScContainer.removeAllViews();
            for (String s :
                    shichenList) {
                // Each entry becomes one row, coloured differently when it equals the bean's
                // getShichen() value.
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
        // Inflating against the container with attachToRoot false gives the row the container's
        // layout params without adding it; the caller adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shichen, mLLScContainer, false);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setText(name);
        // name must be non-null; current may be null.
        if (name.equals(current)) {
            tvName.setTextColor(Color.parseColor("#C18141"));
        } else {
            tvName.setTextColor(Color.parseColor("#626262"));
        }

        return view;
    }

    @OnClick({R.id.rl_module_para, R.id.tv_see, R.id.iv_good_day_query, R.id.iv_last_day, R.id.iv_next_day
    })
    public void onViewClicked(View view) {
        // The day steps change the stored date through TimeUtils and reload through showDay(). The
        // module area and the see link both open the paragraph screen for the same date.
        switch (view.getId()) {
            case R.id.iv_last_day:
                mCurrentSelectedDate = TimeUtils.getLastDateFromCurrent(mCurrentSelectedDate);
                showDay();
                break;

            case R.id.iv_next_day:
                mCurrentSelectedDate = TimeUtils.getTomorrowDateFromCurrent(mCurrentSelectedDate);
                showDay();
                break;

            case R.id.iv_good_day_query:
                YiJiActivity.startMe(context);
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
}

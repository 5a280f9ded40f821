/*
 * Shows the days in a date range on which a searched item is marked 宜 (type 1) or 忌 (any other
 * type), as returned by the searchYiOrJi request. startMe passes type, display name and query name
 * as extras, which getLayoutId reads into fields that init then uses. init sets the range from
 * today to three months later, fills both date labels, builds the list and sends the first
 * request. Each response replaces mList, and showData draws it, either whole or filtered to
 * weekend days when the checkbox is on. Picking a new start or end date resets the labels and
 * queries again.
 */
package com.fenvolix.calendar.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.heqiao2010.lunar.LunarCalendar;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.adapter.AuspiciousDayDetailAdapter;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.model.AuspiciousBean;
import com.fenvolix.calendar.utils.BottomSheetDialogHelper;
import com.fenvolix.calendar.utils.HtmlUtils;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述:近期宜/忌某事项的日子
 */
public class AuspiciousDayDetailActivity extends BackActivity {
    @BindView(R.id.rv)
    RecyclerView mRv;
    private AuspiciousDayDetailAdapter mAdapter;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_start_date)
    TextView mTvStartDate;
    @BindView(R.id.tv_end_date)
    TextView mTvEndDate;
    @BindView(R.id.tv_tip_days)
    TextView mTvTipDays;

    /**
     * Flipped by the checkbox; when true, showData keeps only entries whose weekday is 星期六 or 星期天.
     * The filter runs on the client over mList, so toggling it sends no request.
     */
    private boolean isWeekEnd;

    /**
     * Both dates are kept as yyyy-MM-dd strings: the reset methods split them on "-" into three
     * parts, and setEndTime measures them with that pattern.
     */
    private String mStartDate;//开始时间
    private String mEndDate;//结束时间

    private String mTypeTips = ""; //宜,忌
    private String mSelectName = ""; //传过来的显示名称
    /**
     * Holds the last response unfiltered. Each response replaces it rather than appending to it,
     * so showData can filter it again at any time.
     */
    private List<AuspiciousBean.ListBean> mList = new ArrayList<>();

    private String mQueryName;//传过来的查询对象

    private int mType;


    /**
     * A type of 1 shows 宜 and any other value shows 忌. selectName appears only in the count text,
     * while queryName is sent as searchValue.
     */
    public static void startMe(Context context,int type,String selectName,String queryName) {
        Intent intent = new Intent(context, AuspiciousDayDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selectName", selectName);
        intent.putExtra("queryName", queryName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        isImmersive = true;
        // init reads mType, mSelectName and mQueryName, so they are taken from the intent here,
        // before init runs.
        mType = getIntent().getIntExtra("type", 1);
        mSelectName = getIntent().getStringExtra("selectName");
        mQueryName = getIntent().getStringExtra("queryName");
        return R.layout.activity_auspicious_day_detail;
    }

    @Override
    protected void init() {
        super.init();
        mTypeTips = mType == 1 ? "宜" : "忌";
        // Default range, as computed by TimeUtils: today through three months from today.
        mStartDate = TimeUtils.getCurDayDate();
        mEndDate = TimeUtils.getThreeMothLaterDate();
        resetStartDate(mStartDate);
        resetEndDate(mEndDate);

        // The adapter must exist before the first response reaches showData, so the list is built
        // before the request is sent.
        initRv();
        getDetailData();

    }

    private void initRv() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new AuspiciousDayDetailAdapter(mList);
        mRv.setAdapter(mAdapter);
        // Tapping a row opens YellowCalendarActivity with that row's calendarDateId.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AuspiciousBean.ListBean bean = mAdapter.getItem(position);
            YellowCalendarActivity.startMe(context,bean.getCalendarDateId());
        });
    }

    @OnClick({R.id.checkbox, R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Flips isWeekEnd and forces the checkbox to match it, then redraws from the cached
            // mList without a new request.
            case R.id.checkbox:
                if (isWeekEnd) {
                    isWeekEnd = false;
                    mCheckbox.setChecked(false);
                } else {
                    isWeekEnd = true;
                    mCheckbox.setChecked(true);
                }
                LogUtil.d("isWeekEnd:" + isWeekEnd);
                showData(isWeekEnd);

                break;
            case R.id.tv_start_date:
                showSelectStartTimePicker();
                break;
            case R.id.tv_end_date:
                showSelectEndTimePicker();

                break;
        }
    }

    /*
    传递不同的参数也可以获取不同的数据
     */
    private void getDetailData() {
        // The request carries the type, the query name and the current range. It is rebuilt from
        // the fields on each call, so the fields must be updated before the call.
        final Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(mType));
        map.put("searchValue", mQueryName);
        map.put("startDate", mStartDate);
        map.put("endDate", mEndDate);
        map.put("ifWeekend", String.valueOf(1));
        ApiUtil.getApi().searchYiOrJi(map)
                .compose(RxUtil.io_main(lifeSubject))
                .subscribe(new BaseObserver<AuspiciousBean>(context, false) {
                    @Override
                    public void receiveResult(AuspiciousBean result) {
                        // Re-applying the current isWeekEnd keeps the weekend filter in force
                        // after a new date range is fetched.
                        mList = result.getList();
                        showData(isWeekEnd);
                    }
                });

    }

    /*
    设置数据
     */
    private void showData(boolean isWeekEnd) {
        // For example, if mList has 10 entries and 3 of them fall on 星期六 or 星期天, the checked state
        // shows 3 rows and the count 3, and the unchecked state shows 10 rows and 10.
        if (isWeekEnd) {
            List<AuspiciousBean.ListBean> list = new ArrayList<>();
            for (AuspiciousBean.ListBean bean : mList) {
                if (bean.getWeekday().equals("星期六") || bean.getWeekday().equals("星期天")) {
                    list.add(bean);
                }
            }
            mAdapter.setNewData(list);
            // The count is the middle argument to HtmlUtils.getStrong, placed between the sentence
            // prefix and "天".
            mTvTipDays.setText(HtmlUtils.getStrong("近期" + mTypeTips + mSelectName + "的日子共有", "" + list.size(), "天"));
        } else {
            mAdapter.setNewData(mList);
            mTvTipDays.setText(HtmlUtils.getStrong("近期" + mTypeTips + mSelectName + "的日子共有", "" + mList.size(), "天"));
        }
    }

    /*
    显示时间选择器
     */
    private void showSelectStartTimePicker() {
        // The picker opens on the current start date. The callback ignores an empty result and
        // leaves the range unchanged.
        BottomSheetDialogHelper.getTimePicker(context,date -> {
            mStartDate = date;
            if (!mStartDate.isEmpty()) {
                String[] dateParts = date.split("-");
                int year = Integer.parseInt(dateParts[0]);
                int month = Integer.parseInt(dateParts[1]);
                int day = Integer.parseInt(dateParts[2]);
                // The new end date is built from the same year and day, with 3 added to the month
                // number. For example, month 5 day 10 gives month 8 day 10, and both dates pass
                // through TimeUtils.getCurrentSelectedDate.
                int endMonth = Integer.parseInt(dateParts[1]);
                endMonth += 3;
                mStartDate = TimeUtils.getCurrentSelectedDate(year, month, day);
                mEndDate = TimeUtils.getCurrentSelectedDate(year, endMonth, day);

                // Choosing a start date also replaces any end date picked earlier, then refreshes
                // both labels and queries again.
                resetStartDate(mStartDate);
                resetEndDate(mEndDate);
                getDetailData();

            }
        },mStartDate
        ).show();
    }

    private void showSelectEndTimePicker() {
        BottomSheetDialogHelper.getTimePicker(context,date -> setEndTime(date),mEndDate).show();
    }

    private void setEndTime(String time) {
        //判断结束日期是否早于开始日期
        if(TextUtils.isEmpty(mStartDate)||TextUtils.isEmpty(time)){
            return;
        }
        // A result of -1 from compare_date(start, end) is taken to mean the end is earlier, so the
        // choice is rejected with a toast and mEndDate is kept.
        if(TimeUtils.compare_date(mStartDate,time)==-1){
            ToastUtil.showShortToast("结束日期不能早于开始日期");
            return;
        }
        long diffDay = TimeUtils.dateDiffDay(mStartDate, time, "yyyy-MM-dd");
        LogUtil.d("相差："+diffDay);
        // The range is capped at 3*365 = 1095 days, without allowing for leap days. A span of 1096
        // days is rejected.
        if(diffDay>3*365){
            ToastUtil.showShortToast("抱歉,只能查询3年内的信息");
            return;
        }
        // The end date is only stored, shown and queried after both checks pass.
        mEndDate = time;

        resetEndDate(time);
        getDetailData();
    }

    /**
     * 重新设置时间数据
     */
    private void resetStartDate(String startDate) {
        // Nothing happens unless the string splits into exactly three parts. The label shows the
        // date with dots, its weekday from TimeUtils and the lunar date from LunarCalendar.
        String[] date = startDate.split("-");
        if (date.length == 3) {
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            final Calendar calendar = Calendar.getInstance();
            // Calendar months count from zero, so month 1 is stored as 0.
            calendar.set(year, month - 1, day);
            LunarCalendar lunarCalendar = LunarCalendar.solar2Lunar(calendar);
            mTvStartDate.setText(startDate.replaceAll("-", ".") + "  " + TimeUtils.getWeek(startDate) + " " + lunarCalendar.getLunar(true));

        }
    }


    /**
     * 重新设置时间数据
     */
    private void resetEndDate(String endDate) {
        // Works the same way as resetStartDate, but writes to the end-date label.
        String[] date = endDate.split("-");
        if (date.length == 3) {
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            final Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, day);
            LunarCalendar lunarCalendar = LunarCalendar.solar2Lunar(calendar);
            mTvEndDate.setText(endDate.replaceAll("-", ".") + "  " + TimeUtils.getWeek(endDate) + " " + lunarCalendar.getLunar(true));

        }
    }


}

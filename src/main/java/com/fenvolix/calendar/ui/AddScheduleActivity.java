/*
 * Lets the user create a schedule reminder from content, a reminder time, an advance-reminder
 * minute count and a repeat type. It builds an iCalendar recurrence rule, writes an event to the
 * device calendar, then saves the schedule to the server. init seeds the time and builds both
 * bottom-sheet pickers, and clicks either open a picker or submit. Picker callbacks and RxBus
 * events update the shared fields for the time parts, minutes, repeat type and weekdays, which
 * submitData and addData read. addData runs after the permission request resolves, granted or not;
 * on success it posts a ResultEvent and finishes.
 */
package com.fenvolix.calendar.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.kyle.calendarprovider.calendar.CalendarEvent;
import com.kyle.calendarprovider.calendar.CalendarProviderManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.api.ApiUtil;
import com.fenvolix.calendar.base.BaseBottomSheetDialog;
import com.fenvolix.calendar.event.ResultEvent;
import com.fenvolix.calendar.utils.BottomSheetDialogHelper;
import com.fenvolix.calendar.utils.CustomDataHelper;
import com.fenvolix.calendar.utils.TimeUtils;
import com.fenvolix.common.base.BackActivity;
import com.fenvolix.common.base.BaseObserver;
import com.fenvolix.common.util.LogUtil;
import com.fenvolix.common.util.RxBusUtil;
import com.fenvolix.common.util.RxUtil;
import com.fenvolix.common.util.SpUtil;
import com.fenvolix.common.util.ToastUtil;
import com.fenvolix.common.widget.MyTextView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddScheduleActivity extends BackActivity {
    @BindView(R.id.tv_tip_time)
    MyTextView mTvTipTime;
    @BindView(R.id.edt_content)
    EditText mEdtContent;
    @BindView(R.id.tv_pre_minute)
    MyTextView mTvPreMinute;
    /**
     * Full date-time in yyyy-MM-dd HH:mm form; it is the time picker's initial value and is split
     * into mYearMonthDay and mHourMinute.
     */
    private String mCurrentSelectedTime = "";
    private BaseBottomSheetDialog mPrePicker;
    private String mYearMonthDay = "";
    private String mHourMinute = "";
    /**
     * Advance-reminder minutes parsed from the picker id; it stays 0 until a choice is made and
     * goes into both the calendar event and the server request.
     */
    private int mPreMinute;
    /**
     * Values 1 to 6 pick the rule branch in submitData; 6 also shows mLLRepeatWeek and needs
     * mSelectedWeekStr to be non-empty.
     */
    private int mRepeatType = 1;//默认不重复
    private String userId;
    private String mContent;
    @BindView(R.id.ll_repeat_week)
    LinearLayout mLLRepeatWeek;
    @BindView(R.id.tv_repeat)
    MyTextView mTvRepeat;
    @BindView(R.id.tv_repeat_week)
    MyTextView mTvRepeatWeek;
    private BaseBottomSheetDialog mRepeatPicker;
    /**
     * Comma-separated weekday names taken from a ResultEvent; only read when mRepeatType is 6.
     */
    private String mSelectedWeekStr = "";

    public static void startMe(Context context) {
        Intent intent = new Intent(context, AddScheduleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Registers with RxBus during layout setup so onDataChange can receive events; onDestroy
        // undoes it.
        isImmersive = true;
        RxBusUtil.register(this);
        return R.layout.activity_add_schedule;
    }

    @Subscribe
    public void onDataChange(ResultEvent data) {
        // Any non-null ResultEvent replaces the weekday selection with its type string, which case
        // 6 of submitData later splits on commas.
        if (data != null) {
            mSelectedWeekStr = data.getType();
            mTvRepeatWeek.setText(mSelectedWeekStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBusUtil.unRegister(this);
    }

    @Override
    protected void init() {
        super.init();
        // Asks for calendar access up front with request code 1; submitData asks again, so a
        // refusal here does not stop saving.
        if (ContextCompat.checkSelfPermission(AddScheduleActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AddScheduleActivity.this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                    1);
        }
        userId = SpUtil.getValue("userId");
        // Seeds the time with now, so mYearMonthDay and mHourMinute have values even if the time
        // picker is never opened.
        mCurrentSelectedTime = TimeUtils.getCurrentTime("yyyy-MM-dd HH:mm");
        setSplitTime(mCurrentSelectedTime);
        // Both pickers are built once here and reused; onViewClicked shows them only when they
        // exist.
        selectPreDialog();
        selectRepeatDialog();
    }

    @OnClick({R.id.tv_tip_time, R.id.tv_pre_minute, R.id.tv_repeat, R.id.ll_repeat_week,R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tip_time:
                showTimePicker();
                break;
            case R.id.tv_pre_minute:
                if (mPrePicker != null)
                    mPrePicker.show();
                break;
            case R.id.tv_repeat:
                if (mRepeatPicker != null)
                    mRepeatPicker.show();
                break;
            case R.id.ll_repeat_week:
                //选择重复的周几
                SelectRepeatWeekActivity.startMe(context);
                break;
            case R.id.tv_confirm:
                submitData();
                break;
        }
    }

    private void showTimePicker() {
        // A new picker is built on each open, starting from mCurrentSelectedTime. Its callback
        // updates the field, the label that submitData reads, and the split date and time parts.
        BaseBottomSheetDialog dialog = BottomSheetDialogHelper.getTimePickerAll(context, time -> {
            mCurrentSelectedTime = time;
            mTvTipTime.setText(time);
            setSplitTime(mCurrentSelectedTime);
        }, mCurrentSelectedTime);
        dialog.show();
    }

    private void setSplitTime(String time) {
        // Expects "yyyy-MM-dd HH:mm"; input that does not split into exactly two parts leaves the
        // previous date and time parts unchanged.
        String[] split = time.split(" ");
        if (split.length == 2) {
            mYearMonthDay = split[0];
            mHourMinute = split[1];
        }
    }

    private void selectPreDialog() {
        List preMinuteList = CustomDataHelper.getPreMinuteList();
        mPrePicker = BottomSheetDialogHelper.getSinglePicker(context, "选择提醒时间", preMinuteList, (id, label) -> {
            mTvPreMinute.setText(label);
            // The picker id must be an integer string, or parseInt throws NumberFormatException.
            mPreMinute = Integer.parseInt(id);
        });

    }

    private void selectRepeatDialog() {
        List scheduleRepeatList = CustomDataHelper.getScheduleRepeatList();
        mRepeatPicker = BottomSheetDialogHelper.getSinglePicker(context, "选择重复类型", scheduleRepeatList, (id, label) -> {
            mTvRepeat.setText(label);
            mRepeatType = Integer.parseInt(id);//重复类型
            // Only type 6 shows the weekday row, and any other type hides it again.
            // mSelectedWeekStr keeps its old value, but addData sends it only for type 6.
            if (mRepeatType == 6) {
                mLLRepeatWeek.setVisibility(View.VISIBLE);
            } else {
                mLLRepeatWeek.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Checks run in this order: content, then the time label, then a weekday choice for type 6.
     * The first failure shows a toast and returns before anything is written.
     */
    private void submitData() {
        mContent = mEdtContent.getText().toString().trim();
        // The time comes from the label text, which the time picker callback sets.
        final String time = mTvTipTime.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            ToastUtil.showShortToast("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(time)) {
            ToastUtil.showShortToast("请选择提醒时间");
            return;
        }
        if (mRepeatType == 6) {//自定义
            if (TextUtils.isEmpty(mSelectedWeekStr)) {
                ToastUtil.showShortToast("请选择自定义周几提醒");
                return;
            }
        }

        // split[0] is the yyyy-MM-dd date part; it feeds the month, day, weekday and UNTIL values
        // below.
        String[] split = time.split(" ");
        //开始时间
        long start = TimeUtils.stringToLong(time, "yyyy-MM-dd HH:mm");
        //结束时间(开始时间+1小时)
        long end = start + 60 * 60 * 1000;
        LogUtil.d("start:" + start);
        LogUtil.d("end:" + end);
        String mRule = "";

        // Assumes the yyyy-MM-dd layout: a month part "03" and day part "05" parse to 3 and 5,
        // giving BYMONTH=3 and BYMONTHDAY=5 in the yearly and monthly rules.
        String[] dateParts = split[0].split("-");
        String monthStr = dateParts[1];//月
        String dayStr = dateParts[2];//日

        int month = Integer.parseInt(monthStr);
        int day = Integer.parseInt(dayStr);


        // UNTIL is the date returned for the chosen day with its dashes removed plus T235959Z, so
        // a returned yyyy-MM-dd becomes yyyyMMddT235959Z, the compact UTC form an RRULE uses.
        String oneYearDateFromCurrent = TimeUtils.getOneYearDateFromCurrent(split[0]);

        oneYearDateFromCurrent = oneYearDateFromCurrent.replaceAll("-", "");
        String until = oneYearDateFromCurrent + "T235959Z";
        LogUtil.d("截止时间：" + until);

        // 一般仅RRule（重复规则）是需要拼接的
        switch (mRepeatType) {
            case 1://不重复
                mRule = null;
                break;
            case 2://每年
                mRule = "FREQ=YEARLY;" + "UNTIL=" + until + ";WKST=SU;" + "BYMONTH=" + month + ";BYMONTHDAY=" + day;
                break;
            case 3://每月
                mRule = "FREQ=MONTHLY;" + "UNTIL=" + until + ";WKST=SU;" + "BYMONTHDAY=" + day;
                break;
            case 4://周
                // Weekly repeats on the weekday of the chosen date; the name TimeUtils.getWeek
                // returns is mapped to its two-letter BYDAY code.
                String week = TimeUtils.getWeek(split[0]);
                switch (week) {
                    case "周日":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=SU";
                        break;
                    case "周一":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=MO";
                        break;
                    case "周二":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=TU";
                        break;
                    case "周三":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=WE";
                        break;
                    case "周四":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=TH";
                        break;
                    case "周五":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=FR";
                        break;
                    case "周六":
                        mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=SA";
                        break;
                }
                break;
            case 5://每天
                mRule = "FREQ=DAILY;" + "UNTIL=" + until;
                break;
            case 6://自定义
                //SU,MO,TU
                mRule = "FREQ=WEEKLY;" + "UNTIL=" + until + ";WKST=SU;BYDAY=";
                // Each recognised name adds its code plus a comma, and the trailing comma is
                // trimmed afterwards: "周一,周三" ends as ...;BYDAY=MO,WE.
                String[] weekNames = mSelectedWeekStr.split(",");
                for (int i = 0; i < weekNames.length; i++) {
                    if (weekNames[i].equals("周日")) {
                        mRule = mRule + "SU,";
                    } else if (weekNames[i].equals("周一")) {
                        mRule = mRule + "MO,";
                    } else if (weekNames[i].equals("周二")) {
                        mRule = mRule + "TU,";
                    } else if (weekNames[i].equals("周三")) {
                        mRule = mRule + "WE,";
                    } else if (weekNames[i].equals("周四")) {
                        mRule = mRule + "TH,";
                    } else if (weekNames[i].equals("周五")) {
                        mRule = mRule + "FR,";
                    } else if (weekNames[i].equals("周六")) {
                        mRule = mRule + "SA,";
                    }
                }
                if (mRule.endsWith(",")) {
                    mRule = mRule.substring(0, mRule.length() - 1);
                }
                break;

        }

        LogUtil.d("mRule:" + mRule);
        String title = mContent;
        final CalendarEvent calendarEvent = new CalendarEvent(title, title, "", start, end, mPreMinute, mRule);

        // RxPermissions emits true only when both calendar permissions are granted. addData runs
        // either way, so the server save does not depend on calendar access.
        Observable<Boolean> request = new RxPermissions(AddScheduleActivity.this).request(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        request.subscribe(new BaseObserver<Boolean>(context, false) {
            @Override
            public void receiveResult(Boolean result) {
                if (result) {   //如果接受权限
                    // Return codes 0, -1 and -2 show success, failure and no-permission toasts;
                    // any other value shows nothing.
                    int insert = CalendarProviderManager.addCalendarEvent(AddScheduleActivity.this,calendarEvent);
                    if (insert == 0) {
                        ToastUtil.showShortToast("插入成功");
                    } else if (insert == -1) {
                        ToastUtil.showShortToast("插入失败");
                    } else if (insert == -2) {
                        ToastUtil.showShortToast("没有权限");
                    }
                    addData();
                } else {
                    addData();//不提示了，直接保存数据
                }
            }
        });


    }

    private void addData() {
        // The fields come from state set by init, the pickers and submitData; mContent is only
        // filled in by submitData, which therefore must run first.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("scheduleContent", mContent);
        map.put("scheduleDate", mYearMonthDay);
        map.put("remindTime", mHourMinute);//提醒时间
        map.put("advanceRemind", String.valueOf(mPreMinute));//提前提醒时间
        map.put("repeatRemindType", String.valueOf(mRepeatType));
        if (mRepeatType == 6) {//repeatRemindType为6才需要有这个参数
            map.put("repeatWeeks", mSelectedWeekStr);
        }

        ApiUtil.getApi().addSchedule(map).compose(RxUtil.io_main(lifeSubject)).subscribe(new BaseObserver(context) {
            @Override
            public void receiveResult(Object data) {
                ToastUtil.showShortToast("保存成功");
                // Notifies RxBus subscribers that a schedule was saved before this screen closes.
                RxBusUtil.postEvent(new ResultEvent(true));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // Errors get only BaseObserver's default handling; finish is not called, so the
                // screen stays open.
                super.onError(e);

            }
        });
    }
}

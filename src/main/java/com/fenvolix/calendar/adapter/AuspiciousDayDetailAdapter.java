/*
 * Binds each auspicious-day record to one list row. The ten-character date is split into a dotted
 * year-month and a plain day number, and the row is tinted red for the two weekend strings and
 * yellow otherwise. Lunar, stem-branch and day-deity text is rendered as HTML. The signed day
 * difference becomes "today", "N days later" or "N days earlier" text.
 */
package com.fenvolix.calendar.adapter;

import android.graphics.PorterDuff;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.AuspiciousBean;
import com.fenvolix.calendar.utils.Utils;

import java.util.List;

/**
 * 显示吉日信息的列表Adapter
 */
public class AuspiciousDayDetailAdapter extends BaseQuickAdapter<AuspiciousBean.ListBean, BaseViewHolder> {

    public AuspiciousDayDetailAdapter(List<AuspiciousBean.ListBean> list) {
        super(R.layout.item_auspicious_day_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuspiciousBean.ListBean item) {
        TextView tv_year_month = helper.getView(R.id.tv_year_month);
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_week_day = helper.getView(R.id.tv_week_day);
        String weekDayStr = item.getWeekday();
        tv_week_day.setText(weekDayStr);
        String date = item.getCalendarDateId();
        // Only dates exactly ten characters long are split; any other length leaves the year-month
        // and day views unchanged.
        if (date.length() == 10) {
            String yearMonth = date.substring(0, 7);
            tv_year_month.setText(yearMonth.replace("-", "."));
            String dayOfMonth = date.substring(8);
            // Parsing drops a leading zero, so a day part of "09" shows as 9; a non-numeric day
            // part throws NumberFormatException.
            tv_day.setText(Integer.parseInt(dayOfMonth) + "");
        }
        // Only these two literal weekday strings get the red scheme; every other weekday value
        // falls to the yellow branch.
        if (weekDayStr.equals("星期六") || weekDayStr.equals("星期天")) {
            tv_year_month.setBackgroundResource(R.drawable.shape_white_lefttop_angle10);
            tv_year_month.getBackground().setColorFilter(mContext.getColor(R.color.borderRed), PorterDuff.Mode.DARKEN);
            tv_day.setTextColor(mContext.getColor(R.color.borderRed));
            tv_week_day.setTextColor(mContext.getColor(R.color.borderRed));
        } else {
            tv_year_month.setBackgroundResource(R.drawable.shape_white_lefttop_angle10);
            tv_year_month.getBackground().setColorFilter(mContext.getColor(R.color.yellow_text), PorterDuff.Mode.DARKEN);
            tv_day.setTextColor(mContext.getColor(R.color.yellow_text));
            tv_week_day.setTextColor(mContext.getColor(R.color.yellow_text));
        }

        String lunar = item.getLunar();
        String lunarDay = "";
        // Lunar text longer than five characters keeps only what follows the fifth character;
        // shorter text is shown whole.
        if (lunar.length() > 5) {
            lunarDay = lunar.substring(5);
        } else {
            lunarDay = lunar;
        }

        String suici = item.getSuici();
        // split takes a regex, so the pipe is escaped to split on a literal "|".
        String[] suiciString = suici.split("\\|");
        String suiciStr = "";
        // The zodiac line appears only when there are at least three pipe-separated parts (year,
        // month, day); with fewer, the second line is empty.
        if (suiciString.length >= 3) {
            suiciStr = suiciString[0] + "年&nbsp;" + suiciString[1]
                    + "月&nbsp;" + suiciString[2] + "日&nbsp;「属" + item.getAnimalsYear() + "」";
        }
        helper.setText(R.id.tv_lunar, Html.fromHtml("农历&nbsp;" + lunarDay + "<br/>" + suiciStr));
        String day = "值神：" + Utils.StringFormat(item.getZhiri()) +
                "&emsp;建除十二神：" + Utils.StringFormat(item.getJiri()) + "日" +
                "<br/>二十八星宿：" + Utils.StringFormat(item.getXingSuZhiRi()) + "宿星";
        helper.setText(R.id.tv2, Html.fromHtml(day));

        int dayDifference = item.getDayDifference();
        String str = "";
        // A positive difference means a future day and a negative one a past day; for example, -3
        // becomes "3天前".
        if (dayDifference == 0) {
            str = "今天";
        } else if (dayDifference > 0) {
            str = dayDifference + "天后";
        } else if (dayDifference < 0) {
            str = Math.abs(dayDifference) + "天前";
        }
        helper.setText(R.id.tv_day_later, str);
    }
}

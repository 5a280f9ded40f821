/*
 * Binds schedule entries to rows showing the content text, the reminder time, and a morning or
 * afternoon label taken from the time's hour. The content starts collapsed to three lines with a
 * "全文" marker, and each tap toggles between collapsed and full text.
 */
package com.fenvolix.calendar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.ScheduleBean;
import com.fenvolix.calendar.utils.TextViewSpanUtil;
import com.fenvolix.calendar.utils.Utils;

import java.util.List;

public class ScheduleAdapter extends BaseQuickAdapter<ScheduleBean.ScheduleListBean, BaseViewHolder> {

    /**
     * Passed to TextViewSpanUtil on every bind and click to format the collapsible text.
     */
    private Context context;

    public ScheduleAdapter(Context context, List<ScheduleBean.ScheduleListBean> list) {
        super(R.layout.item_schedule_list, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScheduleBean.ScheduleListBean item) {
        // A one-element array lets the click listener flip the flag, because an anonymous class
        // can only capture effectively final locals. The flag is created per bind, so a rebound
        // row starts collapsed again.
        final boolean[] isExpandDescripe = {false};
        final TextView textView = helper.getView(R.id.tv_text);
        TextViewSpanUtil.toggleEllipsize(context, textView, 3,
                Utils.StringFormat(item.getScheduleContent()),
                "全文", R.color.allText, isExpandDescripe[0]);
        String remindTime = item.getRemindTime();
        helper.setText(R.id.tv_time, Utils.StringFormat(remindTime));
        // The first two characters must be digits; for example, "14:30" gives hour 14 and the
        // afternoon label. Times of two characters or fewer leave the label as it was.
        if (remindTime.length()>2) {
            helper.setText(R.id.tv_time_tip, getTimeTipStr(Integer.parseInt(remindTime.substring(0, 2))));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and the line limit flip together, then the text is reformatted for the
                // new state.
                if (isExpandDescripe[0]) {
                    isExpandDescripe[0] = false;
                    textView.setMaxLines(3);
                } else {
                    isExpandDescripe[0] = true;
                    textView.setMaxLines(Integer.MAX_VALUE);
                }
                TextViewSpanUtil.toggleEllipsize(context, textView, 3,
                        Utils.StringFormat(item.getScheduleContent()),
                        "全文", R.color.allText, isExpandDescripe[0]);
            }
        });
    }

    /**
     * Hours from 12 count as afternoon. Every other hour returns morning.
     */
    private String getTimeTipStr(int hour) {
        if (hour >= 12) {
            return "下午";
        }
        return "上午";
    }
}

/*
 * Shows weekday names, each with a choose icon whose selected state follows the item's checked
 * flag. getSelectedWeek joins the checked names into one comma-separated string.
 */
package com.fenvolix.calendar.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.SelectWeekName;

import java.util.List;

public class SelectWeekAdapter extends BaseQuickAdapter<SelectWeekName, BaseViewHolder> {
    public SelectWeekAdapter(List<SelectWeekName> list) {
        super(R.layout.item_select_week, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectWeekName item) {
        helper.setText(R.id.tv_name, item.getWeekName());
        ImageView ivChoose = helper.getView(R.id.iv_choose);
        ivChoose.setSelected(item.isChecked());
    }

    public String getSelectedWeek() {
        if (getData().size() == 0) {
            return "";
        }
        // Each checked name is appended with a trailing comma, and the last comma is then removed;
        // for example, checked A and C give "A,C". With nothing checked, the result is "".
        StringBuilder sb = new StringBuilder();
        for (SelectWeekName week : getData()) {
            if (week.isChecked()) {
                sb.append(week.getWeekName());
                sb.append(",");
            }
        }
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

}

/*
 * Shows the words of one YiJi group in a grid: BaseQuickAdapter inflates item_yi_ji_text for each
 * string and calls convert, which writes the word into tv_name.
 */
package com.fenvolix.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;

import java.util.List;

/**
 * 宜忌一组里的事项（每格一个词）
 */
public class YiJiTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YiJiTextAdapter(List<String> list) {
        super(R.layout.item_yi_ji_text, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}

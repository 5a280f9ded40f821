/*
 * Lists paraphrase entries, one text line each, built by HtmlUtils.getGreenTitleBlackText from the
 * entry's key and value. It shares its row layout with ModernWritingYiJIAdapter and differs from
 * it only in that helper call.
 */
package com.fenvolix.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.ModernWritingBean;
import com.fenvolix.calendar.utils.HtmlUtils;

import java.util.List;

public class ModernWritingYiAdapter extends BaseQuickAdapter<ModernWritingBean.ListBean, BaseViewHolder> {
    public ModernWritingYiAdapter(List<ModernWritingBean.ListBean> list) {
        super(R.layout.item_modern_writing_yi_ji, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModernWritingBean.ListBean item) {
        helper.setText(R.id.tv_name, HtmlUtils.getGreenTitleBlackText(item.getParaphraseKey(),
                item.getParaphraseValue()));
    }
}

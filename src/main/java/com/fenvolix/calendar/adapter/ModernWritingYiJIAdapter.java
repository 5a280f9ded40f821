/*
 * Lists paraphrase entries like the Yi adapter, but formats each key and value through
 * getRedTitleBlackText. It is the child adapter that ModernWritingMainAdapter nests inside each
 * group.
 */
package com.fenvolix.calendar.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.ModernWritingBean;
import com.fenvolix.calendar.utils.HtmlUtils;

import java.util.List;

public class ModernWritingYiJIAdapter extends BaseQuickAdapter<ModernWritingBean.ListBean, BaseViewHolder> {
    public ModernWritingYiJIAdapter(List<ModernWritingBean.ListBean> list) {
        super(R.layout.item_modern_writing_yi_ji, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModernWritingBean.ListBean item) {
        helper.setText(R.id.tv_name, HtmlUtils.getRedTitleBlackText(item.getParaphraseKey(), item.getParaphraseValue()));
    }
}

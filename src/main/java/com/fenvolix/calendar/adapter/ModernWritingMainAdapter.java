/*
 * Shows one titled group per ModernWritingMainBean, each holding its own nested vertical list of
 * child entries drawn by ModernWritingYiJIAdapter.
 */
package com.fenvolix.calendar.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenvolix.calendar.R;
import com.fenvolix.calendar.model.ModernWritingBean;
import com.fenvolix.calendar.model.ModernWritingMainBean;
import com.fenvolix.calendar.utils.Utils;

import java.util.List;

public class ModernWritingMainAdapter extends BaseQuickAdapter<ModernWritingMainBean, BaseViewHolder> {
    public ModernWritingMainAdapter(List<ModernWritingMainBean> list) {
        super(R.layout.item_modern_writing_main_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModernWritingMainBean item) {
        helper.setText(R.id.tv_title, Utils.StringFormat(item.getTitle()));
        RecyclerView rvList = helper.getView(R.id.rv_list);
        List<ModernWritingBean.ListBean> list = item.getChildList();
        // A new child adapter and layout manager are built on every bind, so a recycled row shows
        // only the current group's children.
        ModernWritingYiJIAdapter adapter = new ModernWritingYiJIAdapter(list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(adapter);
    }
}
